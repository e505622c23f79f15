/*
 * Follows the same click shape as UpdateActionListener, with mode 0 here matching that class's
 * remind-later branch and the other branch marking the update ignored instead of opening the
 * store; the button index is never read.
 */
package app.update;

import android.content.DialogInterface;

import com.zoho.zennonix.appupdates.AppUpdateHelper;
import com.zoho.zennonix.appupdates.AppUpdatePromptDialogFragment;

/**
 * Mode 0 records remind-later through incrementRemindLaterCount and any other mode records ignore through markUpdateIgnored. Each logs its
 * event and then calls h0(false, false).
 */
public final class UpdateReminderIgnoreListener implements DialogInterface.OnClickListener {

    public final AppUpdatePromptDialogFragment fragment;

    public UpdateReminderIgnoreListener(AppUpdatePromptDialogFragment appUpdatePromptDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = appUpdatePromptDialogFragment;
    }

    /**
     * Any value other than 0 selects the ignore branch, not only 1.
     */
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        switch (mode) {
            case 0:
                AppUpdatePromptDialogFragment appUpdatePromptDialogFragment = this.fragment;

                // Same steps, in the same order, as the default branch of UpdateActionListener.
                AppUpdateHelper.incrementRemindLaterCount();

                AppUpdateHelper.sendStats(appUpdatePromptDialogFragment.getUpdateData().updateId, AppUpdateHelper.Stat.REMIND_LATER_CLICKED);
                appUpdatePromptDialogFragment.h0(false, false);
                break;
            default:
                AppUpdatePromptDialogFragment appUpdatePromptDialogFragment2 = this.fragment;

                // The ignore is recorded before IGNORE_CLICKED is sent, so a failure while logging
                // cannot leave it unrecorded.
                AppUpdateHelper.markUpdateIgnored();

                AppUpdateHelper.sendStats(appUpdatePromptDialogFragment2.getUpdateData().updateId, AppUpdateHelper.Stat.IGNORE_CLICKED);
                appUpdatePromptDialogFragment2.h0(false, false);
                break;

        }

    }
}
