package com.zoho.barcodemanager.module.dashboard;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the shared lazy owner on each call and returns that owner's getViewModelStore() result.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy $ownerLazy$delegate;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.$ownerLazy$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.$ownerLazy$delegate.getValue()).getViewModelStore();
    }
}
