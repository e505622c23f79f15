package com.zoho.apptics.appupdates;

import com.zoho.zennonix.appupdates.AppUpdateModule;

import updates.UpdateInfo;

/**
 * AppUpdateModule as MainNavigationActivity calls it: j() is the update info last shown.
 */
public final class a_2 {
    public final AppUpdateModule module;

    public a_2(AppUpdateModule module) {
        this.module = module;
    }

    public f7.c_2 j() {
        UpdateInfo updateInfo = module.getUpdateInfo();
        return updateInfo == null ? null : new f7.c_2(updateInfo);
    }
}
