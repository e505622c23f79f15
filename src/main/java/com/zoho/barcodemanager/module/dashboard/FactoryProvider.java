package com.zoho.barcodemanager.module.dashboard;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.w0_2;

import e9.b_2;

import h1.g_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Prefers the owner's factory when the owner implements i_2 and returns one.
 */
public final class FactoryProvider extends Lambda implements Function0 {
    public final g_2 $this_viewModels;
    public final b_2 $ownerLazy$delegate;

    public FactoryProvider(g_2 fragment, b_2 lazy) {
        super(0);
        this.$this_viewModels = fragment;
        this.$ownerLazy$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        a1_2 owner = (a1_2) this.$ownerLazy$delegate.getValue();
        i_2 factoryOwner = owner instanceof i_2 ? (i_2) owner : null;
        w0_2 defaultFactory;
        if (factoryOwner != null) {
            defaultFactory = factoryOwner.z();
            if (defaultFactory != null) {
                return defaultFactory;
            }
        }
        // Used when the owner is not an i_2 or returns null. Either way, the fragment's own z() is
        // the fallback.
        defaultFactory = this.$this_viewModels.z();
        return defaultFactory;
    }
}
