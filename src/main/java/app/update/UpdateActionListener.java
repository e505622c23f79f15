/*
 * Handles a button click on the update prompt by a mode fixed at construction: mode 0 opens the
 * store with the fragment's activity and update data and logs UPDATE_CLICKED, and any other mode
 * bumps the remind-later count and logs REMIND_LATER_CLICKED.
 */
package app.update;

import android.content.DialogInterface;

import java.util.Objects;

import com.zoho.zennonix.appupdates.AppUpdateHelper;
import updates.UpdateInfo;
import com.zoho.zennonix.appupdates.AppUpdatePromptDialogFragment;

import androidx.fragment.app.FragmentActivity;

public final class UpdateActionListener implements DialogInterface.OnClickListener {

    public final AppUpdatePromptDialogFragment fragment;

    public UpdateActionListener(AppUpdatePromptDialogFragment appUpdatePromptDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = appUpdatePromptDialogFragment;
    }

    public final int mode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        // The which index passed by the dialog is ignored; only mode picks the branch, so each
        // listener instance is bound to a single action.
        switch (mode){
            case 0:
                AppUpdatePromptDialogFragment appUpdatePromptDialogFragment = this.fragment;

                FragmentActivity lifeCycleDispatcher = appUpdatePromptDialogFragment.Y();
                UpdateInfo updateInfo = appUpdatePromptDialogFragment.getUpdateData();

                AppUpdateHelper.openStore(lifeCycleDispatcher, updateInfo);

                AppUpdateHelper.sendStats(appUpdatePromptDialogFragment.getUpdateData().updateId, AppUpdateHelper.Stat.UPDATE_CLICKED);
                // h0(false, false) is skipped only when option is "3", which UpdateResponseHandler
                // sets once remind-later clicks reach their limit; a null option is not "3" and
                // takes the call.
                if (!Objects.equals(appUpdatePromptDialogFragment.getUpdateData().option, "3")) {
                    appUpdatePromptDialogFragment.h0(false, false);
                }
                break;
            default:
                AppUpdatePromptDialogFragment appUpdatePromptDialogFragment2 = this.fragment;

                AppUpdateHelper.incrementRemindLaterCount();

                AppUpdateHelper.sendStats(appUpdatePromptDialogFragment2.getUpdateData().updateId, AppUpdateHelper.Stat.REMIND_LATER_CLICKED);
                appUpdatePromptDialogFragment2.h0(false, false);
                break;
        }
    }
}
