/*
 * Builds the update manager behind AppUpdateModuleImpl's lazy updateManager. It creates the shared
 * h5.d_2.c component once under a lock on that class, then takes the manager from it.
 */
package com.zoho.zennonix.appupdates;

import android.content.Context;

import core.j_2;

import coregraph.ZennonixContext;

import h5.i_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateManagerLambda extends Lambda implements Function0 {

    public static final UpdateManagerLambda INSTANCE = new UpdateManagerLambda(0);

    public UpdateManagerLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        Context context = ZennonixContext.getContext();
        i_2 component;
        // The shared component is created once and reused afterwards.
        synchronized (h5.d_2.class) {
            // The check and the assignment sit inside the lock, so concurrent first calls build
            // one component.
            if (h5.d_2.c == null) {
                Context applicationContext = context.getApplicationContext();
                // The application context is used when available, so the cached component does not
                // keep a shorter-lived context alive.
                j_2 module = new j_2(10, applicationContext != null ? applicationContext : context);
                h5.d_2.c = new i_2(module);
            }
            component = h5.d_2.c;
        }
        h5.b_2 manager = (h5.b_2) component.b.a();
        return manager;
    }
}
