/*
 * Receives the Play update check's result and hands it to PlayUpdateFlow.start with the held
 * activity, the flexible type and request code 501; it runs only when the check succeeds, so a
 * failed check starts nothing.
 */
package callbacks;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;

import updateflow.PlayUpdateFlow;

/**
 * Option "1" on Play (kind 1): a flexible update, request code 501, downloading in the
 * background until the restart snackbar completes it.
 */
public final class ActivityTaskListener implements OnSuccessListener<AppUpdateInfo> {
    public final int kind;
    public final Activity activity;

    public ActivityTaskListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        PlayUpdateFlow.start(activity, appUpdateInfo, AppUpdateType.FLEXIBLE, 501);
    }
}
