/*
 * Creates the application component lazily through the Hilt component manager and injects the app
 * once, before the framework's onCreate runs.
 */
package core;

import android.app.Application;

import com.zoho.barcodemanager.common.AppDelegate;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of AppDelegate on the Hilt runtime: it owns the application component, which every activity
 * and fragment component is built from.
 */
public abstract class BaseApplication
extends Application
implements GeneratedComponentManagerHolder {
    public boolean injected = false;
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new ApplicationComponent(this));

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag is set before the call, so a repeated onCreate never injects a second time. The
        // cast means that only an AppDelegate subclass can start; any other subclass fails here
        // with ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((AppInjector) generatedComponent()).injectAppDelegate((AppDelegate) this);
        }
        super.onCreate();
    }
}
