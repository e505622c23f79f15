// Stands for androidx.fragment.app.Fragment (minified name h1.g_2); each short member hands on to Fragment's own.
package h1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public abstract class g_2 extends Fragment {
    // mCalled, which is private in Fragment: onAttach(Activity) below sets the real one before F runs.
    public boolean H;

    // onCreate
    public void H(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        H(savedInstanceState);
    }

    // onAttach(Activity)
    public void F(android.app.Activity activity) {
    }

    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        F(activity);
    }

    // onAttach(Context)
    public void G(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Context context) {
        G(context);
    }

    // onGetLayoutInflater
    public LayoutInflater N(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return N(savedInstanceState);
    }

    // getContext
    public Context o() {
        return super.getContext();
    }

    @Override
    public Context getContext() {
        return o();
    }

    // getDefaultViewModelProviderFactory
    public androidx.lifecycle.w0_2 z() {
        // Unlike Fragment, which hands back its default factory itself, this returns a w0_2 that
        // passes each create call on to that factory, and a new wrapper is made on every call.
        return androidx.lifecycle.w0_2.of(super.getDefaultViewModelProviderFactory());
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return z();
    }

    // getDefaultViewModelCreationExtras
    public androidx.lifecycle.viewmodel.CreationExtras b() {
        return getDefaultViewModelCreationExtras();
    }

    // getViewModelStore
    public androidx.lifecycle.ViewModelStore q() {
        return getViewModelStore();
    }

    // onCreateView
    public View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return J(inflater, container, savedInstanceState);
    }

    // onViewCreated, without the saved state
    public void U(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike onViewCreated, U gets only the view: the saved state is not passed on.
        U(view);
    }

    // requireContext
    public final Context a0() {
        return requireContext();
    }

    // requireActivity
    public final FragmentActivity Y() {
        return requireActivity();
    }

    // getActivity
    public final FragmentActivity m() {
        return getActivity();
    }

    // getLayoutInflater
    public final LayoutInflater p() {
        return getLayoutInflater();
    }

    // getString
    public final String v(int resId) {
        return getString(resId);
    }

    // startActivity
    public final void f0(android.content.Intent intent) {
        startActivity(intent);
    }

    // getResources
    public final android.content.res.Resources u() {
        return getResources();
    }

    // getViewLifecycleOwner
    public final LifecycleOwner w() {
        return getViewLifecycleOwner();
    }
}
