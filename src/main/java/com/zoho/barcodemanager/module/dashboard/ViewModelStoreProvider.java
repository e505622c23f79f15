package com.zoho.barcodemanager.module.dashboard;

import androidx.lifecycle.a1_2;

import e9.b_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the shared lazy owner on each call and returns that owner's q() result.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final b_2 $ownerLazy$delegate;

    public ViewModelStoreProvider(b_2 lazy) {
        super(0);
        this.$ownerLazy$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        return ((a1_2) this.$ownerLazy$delegate.getValue()).q();
    }
}
