/*
 * Supplies the CreationExtras that the dashboard fragment's ViewModelLazy passes along when it
 * creates its view model. It reads the same lazy owner that the store and factory providers use.
 */
package com.zoho.barcodemanager.module.dashboard;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Owners that also implement HasDefaultViewModelProviderFactory supply their own extras through getDefaultViewModelCreationExtras(). All others get the fixed
 * CreationExtras.Empty value.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    /**
     * The Lazy is shared with the other providers, so all of them see one resolved owner.
     */
    public final Lazy $ownerLazy$delegate;

    public CreationExtrasProvider(Lazy lazy) {
        super(0);
        this.$ownerLazy$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        // The first getValue resolves the owner through StoreOwnerProvider, and later calls return
        // that cached owner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.$ownerLazy$delegate.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
