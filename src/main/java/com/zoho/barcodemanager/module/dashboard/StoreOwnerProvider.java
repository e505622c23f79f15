package com.zoho.barcodemanager.module.dashboard;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Casts the provided owner to ViewModelStoreOwner. Any other owner throws ClassCastException here.
 */
public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 $ownerProvider;

    public StoreOwnerProvider(OwnerProvider ownerProvider) {
        super(0);
        this.$ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.$ownerProvider.invoke();
    }
}
