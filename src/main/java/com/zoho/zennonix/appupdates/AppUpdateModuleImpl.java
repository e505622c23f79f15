/*
 * Implements AppUpdateModule as a single shared ZennonixModule of type IN_APP_UPDATE. Update data
 * comes from the shared updates module: fetchUpdateInfo and fetchUpdateJson await its LiveData on
 * the main dispatcher through AwaitUpdate or AwaitJsonObject. fetchUpdateResponse instead asks
 * that module to fetch for this type. The update manager and preferences are built lazily, and the
 * current UpdateInfo is held in a static field set by setUpdateInfo.
 */
package com.zoho.zennonix.appupdates;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.InstallSourceInfo;
import android.os.Build;

import androidx.lifecycle.LiveData;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import core.AppInfo;
import zennonix.core.internal.ZennonixModule;

import coregraph.ZennonixContext;

import app.zennonix.engage.EngagementManager;

import moduleupdates.ZennonixModuleUpdates;

import org.json.JSONObject;

import app.update.AwaitJsonObject;
import app.update.AwaitUpdate;
import updates.UpdateEngagement;
import updates.UpdateInfo;

import kotlinx.coroutines.BuildersKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;

public final class AppUpdateModuleImpl extends ZennonixModule implements AppUpdateModule {

    public static final AppUpdateModuleImpl INSTANCE = new AppUpdateModuleImpl();

    /**
     * Each is built by its lambda on the first getValue and then reused; Kotlin's default lazy is
     * synchronized, so concurrent first calls still build only one value.
     */
    public static final Lazy updateManager = LazyKt.lazy(UpdateManagerLambda.INSTANCE);
    public static final Lazy preferences = LazyKt.lazy(AppUpdateFileNameLambda.INSTANCE);

    /**
     * Static and shared for the process; null until setUpdateInfo is called.
     */
    public static UpdateInfo updateInfo;

    private AppUpdateModuleImpl() {}

    @Override
    public LiveData<JSONObject> getUpdateLiveData() {
        return ((ZennonixModuleUpdates) ZennonixContext.updatesModule.getValue()).getLiveData();
    }

    @Override
    public String getInstallerPackage() {
        try {
            // API 30 and above use getInstallSourceInfo and older levels use
            // getInstallerPackageName; a null result sends openStore to the generic market link.
            if (Build.VERSION.SDK_INT >= 30) {
                InstallSourceInfo installSourceInfo = ZennonixContext.getContext()
                        .getPackageManager()
                        .getInstallSourceInfo(ZennonixContext.getContext().getPackageName());
                return installSourceInfo.getInstallingPackageName();
            } else {
                String installerPackageName = ZennonixContext.getContext()
                        .getPackageManager()
                        .getInstallerPackageName(ZennonixContext.getContext().getPackageName());
                return installerPackageName;
            }
        } catch (Throwable thrown) {
            // The checked NameNotFoundException from the package lookup passes through here
            // undeclared.
            throw rethrow(thrown);
        }
    }

    @Override
    public SharedPreferences getUpdatePreferences() {
        return (SharedPreferences) preferences.getValue();
    }

    @Override
    public Object fetchUpdateInfo(kotlin.coroutines.Continuation<? super UpdateInfo> continuation) {
        LiveData<JSONObject> liveData = getUpdateLiveData();
        // withContext returns either the awaited UpdateInfo or the suspension marker, and that
        // value goes straight back to the caller.
        return BuildersKt.withContext(AppUpdateHelper.dispatcher,
                new AwaitUpdate(liveData, null),
                continuation);
    }

    @Override
    public void sendUpdateStats(String updateId, AppUpdateHelper.Stat stat) {
        // lastSentTime is inherited module state; connection state and network type are filled in
        // after construction and before queuing.
        UpdateEngagement engagement = new UpdateEngagement(
                stat.label,
                lastSentTime,
                System.currentTimeMillis(),
                updateId);

        engagement.connectionState = ZennonixModule.Companion.getConnectionState();
        engagement.networkType = ZennonixModule.Companion.getNetworkType();

        ((EngagementManager) analyticsProvider.getValue()).enqueueBatch(engagement);
    }

    @Override
    public void setUpdateInfo(UpdateInfo updateInfo) {
        AppUpdateModuleImpl.updateInfo = updateInfo;
    }

    @Override
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    @Override
    public boolean hasPermission(Context context) {
        // True only when the availability check against GOOGLE_PLAY_SERVICES_VERSION_CODE returns
        // 0.
        return e3.d_2.c.b(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;
    }

    @Override
    public String getAppVersion() {
        return AppInfo.getVersion(ZennonixContext.getContext());
    }

    @Override
    public h5.b_2 getUpdateManager() {
        // Every call returns the same manager built by UpdateManagerLambda.
        return (h5.b_2) updateManager.getValue();
    }

    @Override
    public ZennonixModuleType getType() {
        return ZennonixModuleType.IN_APP_UPDATE;
    }

    @Override
    public void syncData() {
    }

    public Object fetchUpdateJson(Continuation<? super JSONObject> continuation) {
        LiveData<JSONObject> liveData = getUpdateLiveData();
        return BuildersKt.withContext(AppUpdateHelper.dispatcher,
                new AwaitJsonObject(liveData, null),
                continuation);
    }

    @Override
    public app.lifecycle.ActivityCallback getActivityCallback() {
        // This module supplies no lifecycle callbacks; all three getters return null.
        return null;
    }

    @Override
    public app.lifecycle.AppEventListener getAppEventListener() {
        return null;
    }

    @Override
    public app.lifecycle.FragmentCallback getFragmentCallback() {
        return null;
    }

    public Object fetchUpdateResponse(Continuation<? super JSONObject> continuation) {
        ZennonixModuleType type = getType();
        // Unlike fetchUpdateJson, this asks the updates module to fetch for IN_APP_UPDATE instead
        // of waiting on its LiveData.
        return ((ZennonixModuleUpdates) ZennonixContext.updatesModule.getValue())
                .fetchUpdate(type, continuation);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
