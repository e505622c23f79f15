/*
 * A success listener for the update-info request; once the info arrives, it starts an immediate
 * update flow for the activity.
 */
package app.update;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;

import updateflow.PlayUpdateFlow;
import updates.UpdateInfo;

/**
 * A forced update (option "3") on Play: an immediate update, request code 500.
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final Activity activity;
    public final int kind;
    public final UpdateInfo updateInfo;

    public UpdateInfoListener(Activity activity, int kind, UpdateInfo updateInfo) {
        this.activity = activity;
        this.kind = kind;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Passes the info from the request, the immediate type and request code 500.
        PlayUpdateFlow.start(activity, appUpdateInfo, AppUpdateType.IMMEDIATE, 500);
    }
}
