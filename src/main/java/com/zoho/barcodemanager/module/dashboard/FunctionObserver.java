package com.zoho.barcodemanager.module.dashboard;

import androidx.lifecycle.z_2;

import q9.l_2;

import r9.f_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a function to the observer interface. Every emitted value goes straight to the wrapped
 * function.
 */
public final class FunctionObserver implements z_2, f_2 {
    public final l_2 function;

    public FunctionObserver(l_2 function) {
        this.function = function;
    }

    @Override
    public final l_2 a() {
        return this.function;
    }

    @Override
    public final void b(Object obj) {
        this.function.n(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality follows the wrapped function, so two wrappers of one function match. hashCode
        // uses the same function.
        if (!(obj instanceof z_2) || !(obj instanceof f_2)) {
            return false;
        }
        return Intrinsics.areEqual(this.function, ((f_2) obj).a());
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
