// Stands for androidx.fragment.app.DialogFragment (minified name h1.e_2): j0() is onCreateDialog, S() onStart,
// Q() onResume; n0 is the dialog it made and i0 its cancelable flag (both private in the library, so kept here);
// the other short members hand on to Fragment's own.
package h1;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public abstract class e_2 extends DialogFragment {
    public Dialog n0;
    public boolean i0 = true;
    public boolean H;

    public abstract Dialog j0();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        n0 = j0();
        // The flag j0() leaves is the one in force, as DialogFragment keeps it.
        setCancelable(i0);
        return n0;
    }

    public void S() {
    }

    @Override
    public void onStart() {
        super.onStart();
        S();
    }

    public void Q() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Q();
    }

    public final Resources u() {
        return getResources();
    }

    public final Context a0() {
        return requireContext();
    }

    public final FragmentActivity Y() {
        return requireActivity();
    }

    public final Bundle Z() {
        return requireArguments();
    }

    public final void e0(Bundle arguments) {
        setArguments(arguments);
    }

    public final void m0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    // dismissInternal(allowStateLoss, fromOnDismiss), private in the library.
    public final void h0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
