package com.zoho.zennonix.appupdates;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import updates.UpdateInfo;

/**
 * AppUpdateHelper under the minified names the update listeners call it by: b_4 its module, a_2
 * its stats.
 */
public final class c_2 {
    public static final c_2 a = new c_2();
    public static final com.zoho.zennonix.appupdates.a_2 b_4 =
            new com.zoho.zennonix.appupdates.a_2(AppUpdateHelper.appUpdateModule);

    private c_2() {
    }

    public static final class a_2 {
        public static final AppUpdateHelper.Stat IMPRESSION = AppUpdateHelper.Stat.IMPRESSION;
        public static final AppUpdateHelper.Stat UPDATE_CLICKED = AppUpdateHelper.Stat.UPDATE_CLICKED;
        public static final AppUpdateHelper.Stat IGNORE_CLICKED = AppUpdateHelper.Stat.IGNORE_CLICKED;
        public static final AppUpdateHelper.Stat REMIND_LATER_CLICKED = AppUpdateHelper.Stat.REMIND_LATER_CLICKED;
        public static final AppUpdateHelper.Stat NON_SUPPORTED_UPDATED_ALERT_IGNORED =
                AppUpdateHelper.Stat.NON_SUPPORTED_UPDATED_ALERT_IGNORED;

        private a_2() {
        }
    }

    public static void a(c_2 helper, g.c_2 activity, UpdateInfo updateInfo) {
        AppUpdateHelper.showAlert(AppUpdateHelper.INSTANCE, activity, updateInfo);
    }

    public static UpdateInfo b(JSONObject json) {
        return AppUpdateHelper.parseUpdateInfo(json);
    }

    public static void c(Activity activity) {
        AppUpdateHelper.startInAppUpdate(activity);
    }

    public static void d() {
        AppUpdateHelper.markUpdateIgnored();
    }

    public static void e(FragmentActivity activity, UpdateInfo updateInfo) {
        AppUpdateHelper.openStore(activity, updateInfo);
    }

    public static void f(String updateId, AppUpdateHelper.Stat stat) {
        AppUpdateHelper.sendStats(updateId, stat);
    }

    public static void g() {
        AppUpdateHelper.incrementRemindLaterCount();
    }
}
