package com.zoho.zennonix.appupdates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default value of AppUpdateHelper.unregisterAction. Calls d() on the update manager and returns
 * Unit.INSTANCE.
 */
public final class UnregisterActionLambda extends Lambda implements Function0 {

    public static final UnregisterActionLambda INSTANCE = new UnregisterActionLambda(0);

    public UnregisterActionLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        AppUpdateHelper.appUpdateModule.getUpdateManager().d();
        return Unit.INSTANCE;
    }
}
