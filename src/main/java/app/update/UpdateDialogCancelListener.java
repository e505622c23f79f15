/*
 * Runs when the dialog is cancelled, for example by back or a tap outside it, not when a button
 * dismisses it.
 */
package app.update;

import android.content.DialogInterface;

import com.zoho.zennonix.appupdates.AppUpdateHelper;

import updates.UpdateInfo;

/**
 * Cancelling the unsupported-version alert: it is not shown again, and the ignore stat is sent.
 */
public final class UpdateDialogCancelListener implements DialogInterface.OnCancelListener {
    public final UpdateInfo updateInfo;

    public UpdateDialogCancelListener(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The flag is written with apply, so it is saved in the background.
        AppUpdateHelper.appUpdateModule.getUpdatePreferences().edit()
                .putBoolean("nonSupportedUpdateAlertCancelled", true).apply();
        AppUpdateHelper.sendStats(updateInfo.updateId, AppUpdateHelper.Stat.NON_SUPPORTED_UPDATED_ALERT_IGNORED);
    }
}
