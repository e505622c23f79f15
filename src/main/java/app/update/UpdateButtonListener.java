/*
 * Handles the positive button. It finds the activity behind the dialog, opens the store page for
 * the given update, and then records the click.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.zoho.zennonix.appupdates.AppUpdateHelper;

import updates.UpdateInfo;

/**
 * The update button of the unsupported-version alert (status "5"): opens the store and sends the
 * download stat.
 */
public final class UpdateButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final UpdateInfo updateInfo;

    public UpdateButtonListener(int kind, UpdateInfo updateInfo) {
        this.kind = kind;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog's context wraps the activity that showed it.
        Context context = ((Dialog) dialogInterface).getContext();
        // Unwraps ContextWrapper layers until it finds a FragmentActivity or the chain ends. For
        // example, a ContextThemeWrapper around the activity takes one step.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // When no activity is found the store is not opened, but the click stat is still sent.
        if (context instanceof FragmentActivity) {
            AppUpdateHelper.openStore((FragmentActivity) context, updateInfo);
        }
        AppUpdateHelper.sendStats(updateInfo.updateId, AppUpdateHelper.Stat.UPDATE_CLICKED);
    }
}
