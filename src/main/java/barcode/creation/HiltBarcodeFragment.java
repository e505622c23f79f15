/*
 * Fragment base that creates its own Context wrapper and a lazily built componentManager. It
 * routes context lookups, layout inflation and view-model factory lookups through them. The first
 * onAttach call, through either overload, casts the result of j() to BarcodeCreationComponent and
 * this to CreateBarcodeFragment, and the injected flag keeps that from repeating.
 * ensureComponentContext creates componentContext at most once for the other methods.
 */
package barcode.creation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragments.ToolbarFragment;

import b9.b_2;

import com.zoho.barcodemanager.module.creation.CreateBarcodeFragment;

import h5.d_2;

import y8.f_2;
import y8.g_2;

public abstract class HiltBarcodeFragment extends ToolbarFragment implements b_2 {

    /**
     * Declared volatile so the double-checked creation in j() hands a fully built object to other
     * threads.
     */
    public volatile f_2 componentManager;
    public final Object componentLock;
    public g_2 componentContext;
    public boolean hasHiltContext;
    public boolean injected;

    public HiltBarcodeFragment() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition is false only when componentContext already exists and f_2.b of it differs
        // from the activity now being attached.
        d_2.g(
                (componentContext == null) || (f_2.b(componentContext) == activity),
                "onAttach called multiple times with different Context! "
                        +
                        "Hilt Fragments should not be retained."
        );
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Checks the generated component and the fragment type once
            final BarcodeCreationComponent component = (BarcodeCreationComponent) j();
            final CreateBarcodeFragment fragment = (CreateBarcodeFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Checks the generated component and the fragment type once
            final BarcodeCreationComponent component = (BarcodeCreationComponent) j();
            final CreateBarcodeFragment fragment = (CreateBarcodeFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every inflater is cloned with a g_2 built from the parent inflater and this fragment, so
        // views inflated here get that context.
        return inflater.cloneInContext(new g_2(inflater, this));
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            final Context context = super.getContext();
            componentContext = new g_2(context, this);
            // hasHiltContext is captured only once, from the base context at the moment
            // componentContext is first created.
            hasHiltContext = u8.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object j() {
        // The unlocked check skips the lock after creation, and the locked check keeps two threads
        // from both creating an instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.j();
    }

    @Override
    public final Context getContext() {
        // While the base context is null, this returns null unless an earlier call has already
        // created componentContext and set hasHiltContext.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return x8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
