package com.zoho.barcodemanager.module.dashboard;

import androidx.lifecycle.a1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Casts the provided owner to a1_2. A non-a1_2 owner throws ClassCastException here.
 */
public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 $ownerProvider;

    public StoreOwnerProvider(OwnerProvider ownerProvider) {
        super(0);
        this.$ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        return (a1_2) this.$ownerProvider.invoke();
    }
}
