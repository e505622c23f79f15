/*
 * Handles a click on one of the update alert's two buttons, chosen by the mode fixed at
 * construction, and reports the choice as a stat against the update id, which is read from the
 * fragment at click time.
 */
package updates;

import android.view.View;

import com.zoho.zennonix.appupdates.AppUpdateAlertDialogFragment;
import com.zoho.zennonix.appupdates.AppUpdateHelper;

/**
 * The custom alert's buttons: mode 0 Update (opens the store; a forced update, option "3", keeps
 * the alert), mode 1 Remind later (counted and dated).
 */
public final class AlertClickListener implements View.OnClickListener {
    public final AppUpdateAlertDialogFragment fragment;
    public final int mode;

    public AlertClickListener(AppUpdateAlertDialogFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        UpdateInfo updateInfo = fragment.getUpdateData();
        // Any mode other than 0 takes the remind-later branch.
        if (mode == 0) {
            AppUpdateHelper.openStore(fragment.requireActivity(), updateInfo);
            AppUpdateHelper.sendStats(updateInfo.updateId, AppUpdateHelper.Stat.UPDATE_CLICKED);
            // For option "3" the alert is not dismissed after the store opens, so it is still
            // there when the user comes back; every other option closes it.
            if (!"3".equals(updateInfo.option)) {
                fragment.dismiss();
            }
        } else {
            AppUpdateHelper.incrementRemindLaterCount();
            AppUpdateHelper.sendStats(updateInfo.updateId, AppUpdateHelper.Stat.REMIND_LATER_CLICKED);
            fragment.dismiss();
        }
    }
}
