package com.zoho.apptics.appupdates;

import com.zoho.zennonix.appupdates.AppUpdateHelper;

/**
 * AppUpdateHelper as MainNavigationActivity calls it on a Play update's result: b_4 its module,
 * a_2 its stats, e what runs when a flexible update has downloaded (the activity sets the restart
 * snackbar there; until then nothing).
 */
public final class c_2 {
    public static final com.zoho.apptics.appupdates.a_2 b_4 =
            new com.zoho.apptics.appupdates.a_2(AppUpdateHelper.appUpdateModule);
    @SuppressWarnings("rawtypes")
    public static volatile q9.a_2 e = AppUpdateHelper.emptyAction;

    private c_2() {
    }

    public enum a_2 {
        IMPRESSION,
        UPDATE_CLICKED,
        IGNORE_CLICKED,
        REMIND_LATER_CLICKED,
        NON_SUPPORTED_UPDATED_ALERT_IGNORED
    }

    public static void f(String updateId, a_2 stat) {
        AppUpdateHelper.sendStats(updateId, AppUpdateHelper.Stat.valueOf(stat.name()));
    }

    public static void g() {
        AppUpdateHelper.incrementRemindLaterCount();
    }
}
