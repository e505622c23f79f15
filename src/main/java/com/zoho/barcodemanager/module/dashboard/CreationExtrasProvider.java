package com.zoho.barcodemanager.module.dashboard;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.i_2;

import e9.b_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Owners that also implement i_2 supply their own extras through b(). All others get the fixed
 * k1.a_2.a_3.b value.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final b_2 $ownerLazy$delegate;

    public CreationExtrasProvider(b_2 lazy) {
        super(0);
        this.$ownerLazy$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        a1_2 owner = (a1_2) this.$ownerLazy$delegate.getValue();
        i_2 factoryOwner = owner instanceof i_2 ? (i_2) owner : null;
        return factoryOwner != null ? factoryOwner.b() : k1.a_2.a_3.b;
    }
}
