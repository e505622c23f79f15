package app.update;

import android.content.DialogInterface;

import com.zoho.zennonix.appupdates.c_2;
import com.zoho.zennonix.appupdates.AppUpdatePromptDialogFragment;

/**
 * Mode 0 records remind-later through g and any other mode records ignore through d. Each logs its
 * event and then calls h0(false, false).
 */
public final class UpdateReminderIgnoreListener implements DialogInterface.OnClickListener {

    public final AppUpdatePromptDialogFragment fragment;

    public UpdateReminderIgnoreListener(AppUpdatePromptDialogFragment appUpdatePromptDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = appUpdatePromptDialogFragment;
    }

    public final int mode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        switch (mode) {
            case 0:
                AppUpdatePromptDialogFragment appUpdatePromptDialogFragment = this.fragment;

                c_2.g();

                c_2.f(appUpdatePromptDialogFragment.getUpdateData().updateId, c_2.a_2.REMIND_LATER_CLICKED);
                appUpdatePromptDialogFragment.h0(false, false);
                break;
            default:
                AppUpdatePromptDialogFragment appUpdatePromptDialogFragment2 = this.fragment;

                c_2.d();

                c_2.f(appUpdatePromptDialogFragment2.getUpdateData().updateId, c_2.a_2.IGNORE_CLICKED);
                appUpdatePromptDialogFragment2.h0(false, false);
                break;

        }

    }
}
