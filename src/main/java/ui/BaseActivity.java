/*
 * Builds the activity's Hilt component lazily and injects MainNavigationActivity once. A
 * context-available listener calls inject, which takes the generated component from
 * componentManager and casts it to ActivityInjector. The manager is created under double-checked
 * locking. View models come from Hilt's activity factory, which is given the default factory as
 * well.
 */
package ui;

import androidx.lifecycle.ViewModelProvider;

import activities.ActivityInjector;

import com.zoho.barcodemanager.MainNavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of MainNavigationActivity on the Hilt runtime: its activity component is built from the
 * application's once a context is available, and its view models come from Hilt's factory.
 */
public abstract class BaseActivity
extends activities.BaseActivity
implements GeneratedComponentManagerHolder {
    /**
     * volatile, so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject so a second call does nothing.
     */
    public boolean injected = false;

    public BaseActivity() {
        // Injection waits until the activity has a context instead of running in the constructor.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a call made during injection does nothing.
            this.injected = true;
            ((ActivityInjector) generatedComponent()).injectMainNavigationActivity((MainNavigationActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from the superclass is passed along with the activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
