/*
 * Intercepts back presses on the creation screen with a non-cancelable dialog whose Leave button
 * runs a ConfirmLeaveListener bound to the fragment, while Stay only closes the dialog.
 */
package barcode.creation;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.update.ConfirmLeaveListener;

import androidx.activity.OnBackPressedCallback;

import com.zoho.barcodemanager.R;
import com.zoho.barcodemanager.module.creation.CreateBarcodeFragment;

public final class UnsavedChangesBackCallback extends OnBackPressedCallback {

    public final CreateBarcodeFragment fragment;

    public UnsavedChangesBackCallback(CreateBarcodeFragment fragment) {
        // Passing true enables the callback at once, so it takes every back press as soon as it is
        // registered.
        super(true);
        this.fragment = fragment;
    }

    // Asks for confirmation before leaving the creation screen
    @Override
    public final void handleOnBackPressed() {
        final Context context = fragment.requireContext();
        final String message = fragment.getString(R.string.creation_warning);
        final ConfirmLeaveListener listener = new ConfirmLeaveListener(1, fragment);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle("");
        builder.setMessage(message);
        final AlertDialog dialog = builder.create();
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. The negative button
        // has no listener, so pressing it only dismisses the dialog.
        dialog.setButton(-1, context.getString(R.string.leave), listener);
        dialog.setButton(-2, context.getString(R.string.stay), (DialogInterface.OnClickListener) null);
        // Back presses and outside touches cannot dismiss the dialog, so the user must pick one of
        // the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
