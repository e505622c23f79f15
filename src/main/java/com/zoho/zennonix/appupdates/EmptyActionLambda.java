package com.zoho.zennonix.appupdates;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Does nothing and returns Unit.INSTANCE; held as AppUpdateHelper.emptyAction.
 */
public final class EmptyActionLambda extends Lambda implements q9.a_2 {

    public static final EmptyActionLambda INSTANCE = new EmptyActionLambda(0);

    public EmptyActionLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object c() {
        return Unit.INSTANCE;
    }
}
