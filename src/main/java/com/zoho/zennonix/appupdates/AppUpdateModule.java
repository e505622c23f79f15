/*
 * Declares what the app-update flow needs from its module: update JSON as LiveData, an UpdateInfo
 * fetch in continuation form, the installer package, preferences, stat reporting, a held
 * UpdateInfo, version and availability checks, and the update manager.
 */
package com.zoho.zennonix.appupdates;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import org.json.JSONObject;

import updates.UpdateInfo;

public interface AppUpdateModule {

    LiveData<JSONObject> getUpdateLiveData();

    String getInstallerPackage();

    SharedPreferences getUpdatePreferences();

    Object fetchUpdateInfo(kotlin.coroutines.Continuation<? super UpdateInfo> continuation);

    void sendUpdateStats(String updateId, AppUpdateHelper.Stat stat);

    void setUpdateInfo(UpdateInfo updateInfo);

    int getSdkVersion();

    UpdateInfo getUpdateInfo();

    boolean hasPermission(Context context);

    String getAppVersion();

    h5.b_2 getUpdateManager();

}
