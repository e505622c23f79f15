/*
 * Starts Play's in-app update flow for one update type and reports an impression once the flow has
 * started. start checks that an update is available and that this type is allowed. It registers a
 * download listener for flexible updates, launches the flow for a result with the given request
 * code, and then sends the impression stat for the SDK's current update info. All of this uses the
 * app-update module's shared AppUpdateManager.
 */
package updateflow;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.zoho.zennonix.appupdates.AppUpdateHelper;

import kotlin.ExceptionsKt;

import logging.AppticsLogger;
import updates.UpdateInfo;

/**
 * Starts Play's in-app update once the manager reports one: immediate updates with request code
 * 500, flexible ones with 501. A flexible update that has downloaded runs the download action
 * (AppUpdateHelper.updateDownloadedAction, where MainNavigationActivity puts its restart snackbar).
 */
public final class PlayUpdateFlow {
    private PlayUpdateFlow() {
    }

    public static void start(Activity activity, AppUpdateInfo appUpdateInfo, int updateType, int requestCode) {
        // If either check fails, start returns silently: no listener, no flow and no stat.
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE
                || !appUpdateInfo.isUpdateTypeAllowed(updateType)) {
            return;
        }
        final AppUpdateManager manager = AppUpdateHelper.appUpdateModule.getUpdateManager().manager;
        // The listener is registered before the flow starts, so it is already in place when the
        // download's state changes arrive.
        if (updateType == AppUpdateType.FLEXIBLE) {
            manager.registerListener(new InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(com.google.android.play.core.install.InstallState state) {
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        // It unregisters itself on the first DOWNLOADED state, so the downloaded
                        // action runs once per registration.
                        manager.unregisterListener(this);
                        AppUpdateHelper.updateDownloadedAction.invoke();
                    }
                }
            });
        }
        try {
            manager.startUpdateFlowForResult(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(updateType), requestCode);
        } catch (IntentSender.SendIntentException e) {
            AppticsLogger.log("ZennonixAppUpdate: \n ".concat(ExceptionsKt.stackTraceToString(e)));
            return;
        }
        // With no current update info, no stat is sent even though the flow has started.
        UpdateInfo updateInfo = AppUpdateHelper.appUpdateModule.getUpdateInfo();
        if (updateInfo != null) {
            AppUpdateHelper.sendStats(updateInfo.updateId, AppUpdateHelper.Stat.IMPRESSION);
        }
    }
}
