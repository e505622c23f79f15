/*
 * Base for the dashboard fragment that builds two helper objects lazily and shares them across its
 * overrides. activityComponentManager is created once under componentLock and consulted by j().
 * componentManager is a Context built from super.o() and returned by o(). Both attach overrides,
 * F(Activity) and G(Context), build componentManager first and then cast the result of j() to
 * DashboardFragmentInjector once, guarded by injected. N returns the parent's inflater cloned with
 * a y8.g_2 wrapped around it as its context.
 */
package app.dashboard.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w0_2;

import app.fragments.ToolbarFragment;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

public abstract class GeneratedDashboardFragmentBase extends ToolbarFragment implements b9.b_2 {
    public volatile y8.f_2 activityComponentManager;
    public y8.g_2 componentManager;
    public boolean contextCheckEnabled;
    public boolean injected;
    public final Object componentLock;

    public GeneratedDashboardFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object j() {
        // Double-checked locking: the volatile field lets the unlocked first test see a fully
        // built object, and the second test inside the lock stops two threads from each creating
        // one.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new y8.f_2(this);
                }
            }
        }
        return this.activityComponentManager.j();
    }

    @Override
    public final Context o() {
        // Returns null only when super.o() is null and contextCheckEnabled is false. In every
        // other case componentManager is built if needed and returned.
        if (super.o() == null && !this.contextCheckEnabled) {
            return null;
        } else {
            initializeComponentContext();
            return componentManager;
        }
    }

    public final void initializeComponentContext() {
        // componentManager and contextCheckEnabled are set together on first use and never
        // reassigned afterwards, so later calls reuse the first super.o() value.
        if (this.componentManager == null) {
            componentManager = new y8.g_2(super.o(), this);
            contextCheckEnabled = u8.a_2.a(super.o());
        }
    }

    @Override
    public final w0_2 z() {
        return x8.a_2.a(this, super.z());
    }

    @Override
    public final void F(Activity activity) {
        H = true;
        y8.g_2 currentManager = this.componentManager;
        // The flag holds when nothing has been built yet, or when y8.f_2.b of the existing
        // componentManager is the same object as the activity now passed in.
        boolean sameContext = currentManager == null || y8.f_2.b(currentManager) == activity;
        h5.d_2.g(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // injected makes the injector cast run once, even though both attach overrides reach this
        // point.
        if (!this.injected) {
            this.injected = true;
            // only the casts of the component and of this fragment are left of the injection
            DashboardFragmentInjector injector = (DashboardFragmentInjector) j();
            DashboardFragment fragment = (DashboardFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void G(Context context) {
        super.G(context);
        initializeComponentContext();
        // This is the same one-time guard as in F; whichever attach override runs first performs
        // the cast.
        if (!this.injected) {
            this.injected = true;
            DashboardFragmentInjector injector = (DashboardFragmentInjector) j();
            DashboardFragment fragment = (DashboardFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater N(Bundle savedInstanceState) {
        LayoutInflater inflater = super.N(savedInstanceState);
        return inflater.cloneInContext(new y8.g_2(inflater, this));
    }
}
