package com.zoho.barcodemanager.module.dashboard;

import androidx.lifecycle.a1_2;

import r9.k_2;

/**
 * Casts the provided owner to a1_2. A non-a1_2 owner throws ClassCastException here.
 */
public final class StoreOwnerProvider extends k_2 implements q9.a_2 {
    public final q9.a_2 $ownerProvider;

    public StoreOwnerProvider(OwnerProvider ownerProvider) {
        super(0);
        this.$ownerProvider = ownerProvider;
    }

    @Override
    public final Object c() {
        return (a1_2) this.$ownerProvider.c();
    }
}
