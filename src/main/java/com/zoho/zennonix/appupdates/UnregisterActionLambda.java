package com.zoho.zennonix.appupdates;

import r9.k_2;

/**
 * Default value of AppUpdateHelper.unregisterAction. Calls d() on the update manager and returns
 * e9.k_2.a.
 */
public final class UnregisterActionLambda extends k_2 implements q9.a_2 {

    public static final UnregisterActionLambda INSTANCE = new UnregisterActionLambda(0);

    public UnregisterActionLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object c() {
        AppUpdateHelper.appUpdateModule.getUpdateManager().d();
        return e9.k_2.a;
    }
}
