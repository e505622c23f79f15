/*
 * A coroutine body that, when run, takes the fragment's DashboardVM and launches a
 * DeleteBarcodeItemCoroutine for the stored option index. The delete is launched in the view
 * model's scope, and the body returns without waiting for it. create builds a fresh instance
 * carrying the same fragment and index. invoke makes that copy and runs its body with Unit.
 */
package com.zoho.barcodemanager.module.dashboard;

import androidx.lifecycle.ViewModelKt;

import app.dashboard.actions.DeleteBarcodeItemCoroutine;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class DashboardMoreOptionsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardFragment fragment;
    public final int optionIndex;

    public DashboardMoreOptionsLambda(DashboardFragment fragment, int optionIndex, Continuation<? super DashboardMoreOptionsLambda> completion) {
        // The arity of 2 matches the two-argument Function2 form of invoke.
        super(2, (Continuation) completion);
        this.fragment = fragment;
        this.optionIndex = optionIndex;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; only the fragment and the index carry over into the new
        // instance.
        return new DashboardMoreOptionsLambda(this.fragment, this.optionIndex, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        // The scope is cast but never used by the body, which launches into the view model's own
        // scope instead.
        return ((DashboardMoreOptionsLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // Resuming with a failed result rethrows here, before any delete is started.
        ResultKt.throwOnFailure(result);

        DashboardVM viewModel = this.fragment.getViewModel();

        int index = this.optionIndex;

        DeleteBarcodeItemCoroutine coroutine = new DeleteBarcodeItemCoroutine(viewModel, index);

        // Uses viewModelScope, so the launched delete is tied to the view model's lifetime rather
        // than to the scope this body runs in.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);

        // Finishes right away and does not suspend on the launched job.
        return Unit.INSTANCE;
    }
}
