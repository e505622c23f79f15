/*
 * A Play task success listener. Given update info, it asks PlayUpdateFlow to start an immediate
 * update for the held activity.
 */
package updateflow;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;

/**
 * Option "2" (no ignore) on Play: an immediate update, request code 500; cancelling it counts as
 * remind later in MainNavigationActivity.
 */
public final class AppInstallListener implements OnSuccessListener<AppUpdateInfo> {
    public final Activity activity;

    public AppInstallListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // PlayUpdateFlow starts nothing unless an update is available and immediate updates are
        // allowed; request code 500 identifies the result in the activity.
        PlayUpdateFlow.start(activity, appUpdateInfo, AppUpdateType.IMMEDIATE, 500);
    }
}
