package com.zoho.barcodemanager.module.dashboard;

import androidx.lifecycle.ViewModelKt;

import app.dashboard.actions.DeleteBarcodeItemCoroutine;

import e9.f_2;
import e9.k_2;

import h9.d_2;

import j9.g_2;

import q9.p;

import z9.i_2;
import z9.z_2;

/**
 * Coroutine body run from the more-options dialog. It carries the fragment and the chosen option
 * index.
 */
public final class DashboardMoreOptionsLambda extends g_2 {
    public final DashboardFragment fragment;
    public final int optionIndex;

    public DashboardMoreOptionsLambda(DashboardFragment fragment, int optionIndex, d_2<? super DashboardMoreOptionsLambda> completion) {
        super(2, (d_2) completion);
        this.fragment = fragment;
        this.optionIndex = optionIndex;
    }

    // Each run gets a fresh instance holding the same fragment and index.
    @Override
    public final d_2 g(d_2 completion, Object value) {
        return new DashboardMoreOptionsLambda(this.fragment, this.optionIndex, completion);
    }

    @Override
    public final Object m(Object coroutineScope, Object continuation) {
        z_2 scope = (z_2) coroutineScope;
        return ((DashboardMoreOptionsLambda) g((d_2) continuation, scope)).q(k_2.a);
    }

    @Override
    public final Object q(Object result) {

        f_2.b(result);

        DashboardVM viewModel = this.fragment.getViewModel();

        int index = this.optionIndex;

        // The delete coroutine is bound to the view model's scope, not the dialog's, so it keeps
        // its own lifetime once the dialog is gone.
        DeleteBarcodeItemCoroutine coroutine = new DeleteBarcodeItemCoroutine(viewModel, index);

        i_2.b(ViewModelKt.getViewModelScope(viewModel), null, coroutine, 3);

        return k_2.a;
    }
}
