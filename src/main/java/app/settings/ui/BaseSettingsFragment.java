/*
 * Base fragment that gives SettingsFragment its dependency-injection component. The y8.f_2 manager
 * behind j() is created once, on first demand, under componentLock. initComponentManager wraps the
 * host context in a y8.g_2 bound to this fragment the first time it finds none; o() returns that
 * wrapper, and N() clones the inflater with a fresh one. Whichever of F(Activity) and G(Context)
 * runs first performs the cast of j() to SettingsFragmentInjector and of this to SettingsFragment,
 * and injected makes the other call skip it.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0_2;

import app.fragments.ToolbarFragment;
import com.zoho.barcodemanager.module.settings.SettingsFragment;

public abstract class BaseSettingsFragment extends ToolbarFragment implements b9.b_2 {
    public y8.g_2 componentContext;
    public boolean contextRetrieved;
    public volatile y8.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void F(Activity activity) {
        this.H = true;
        y8.g_2 contextWrapper = this.componentContext;
        h5.d_2.g(contextWrapper == null || y8.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing is injected; the casts only check the component and the fragment type.
        SettingsFragmentInjector injector = (SettingsFragmentInjector) j();
        SettingsFragment fragment = (SettingsFragment) this;
        injector.getClass();
    }

    @Override
    public final void G(Context context) {
        super.G(context);
        initComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        SettingsFragmentInjector injector = (SettingsFragmentInjector) j();
        SettingsFragment fragment = (SettingsFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater N(Bundle bundle) {
        LayoutInflater inflater = super.N(bundle);
        return inflater.cloneInContext(new y8.g_2(inflater, this));
    }

    public final void initComponentManager() {
        if (this.componentContext == null) {
            this.componentContext = new y8.g_2(super.o(), this);
            this.contextRetrieved = u8.a_2.a(super.o());
        }
    }

    @Override
    public final Object j() {
        // Double-checked creation: if two threads both see null, only the one that gets the lock
        // first builds the manager, and the second finds it set on the recheck.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new y8.f_2(this);
                }
            }
        }
        return this.componentManager.j();
    }

    @Override
    public final Context o() {
        // Returns null only when super.o() is null and no context was recorded as retrieved;
        // otherwise the wrapper is created if needed and returned.
        if (super.o() == null && !this.contextRetrieved) {
            return null;
        }
        initComponentManager();
        return this.componentContext;
    }

    @Override
    public final w0_2 z() {
        return x8.a_2.a(this, super.z());
    }
}
