package com.zoho.zennonix.appupdates;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.x_2;

import org.json.JSONObject;

import updates.UpdateInfo;

/**
 * AppUpdateModule under the minified names UpdateResponseHandler calls it by.
 */
public final class a_2 {
    public final AppUpdateModule module;

    public a_2(AppUpdateModule module) {
        this.module = module;
    }

    public x_2<JSONObject> a() {
        return module.getUpdateLiveData();
    }

    public SharedPreferences c() {
        return module.getUpdatePreferences();
    }

    public void g(UpdateInfo updateInfo) {
        module.setUpdateInfo(updateInfo);
    }

    public int i() {
        return module.getSdkVersion();
    }

    public boolean l(Context context) {
        return module.hasPermission(context);
    }

    public String m() {
        return module.getAppVersion();
    }

    public h5.b_2 n() {
        return module.getUpdateManager();
    }
}
