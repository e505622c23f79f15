package com.zoho.barcodemanager.module.dashboard;

import h1.g_2;

import r9.k_2;

/**
 * Always returns the fragment given at construction, making it the view model owner.
 */
public final class OwnerProvider extends k_2 implements q9.a_2 {
    public final g_2 $this_viewModels;

    public OwnerProvider(g_2 fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Object c() {
        return this.$this_viewModels;
    }
}
