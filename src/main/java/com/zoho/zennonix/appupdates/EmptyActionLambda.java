/*
 * Supplies the no-op default hook, so AppUpdateHelper can call updateDownloadedAction without a
 * null check.
 */
package com.zoho.zennonix.appupdates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Does nothing and returns Unit.INSTANCE; held as AppUpdateHelper.emptyAction.
 */
public final class EmptyActionLambda extends Lambda<Unit> implements Function0<Unit> {

    public static final EmptyActionLambda INSTANCE = new EmptyActionLambda(0);

    public EmptyActionLambda(int arity) {
        super(arity);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
