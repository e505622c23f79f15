package com.zoho.zennonix.appupdates;

import r9.k_2;

/**
 * Does nothing and returns e9.k_2.a; held as AppUpdateHelper.emptyAction.
 */
public final class EmptyActionLambda extends k_2 implements q9.a_2 {

    public static final EmptyActionLambda INSTANCE = new EmptyActionLambda(0);

    public EmptyActionLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object c() {
        return e9.k_2.a;
    }
}
