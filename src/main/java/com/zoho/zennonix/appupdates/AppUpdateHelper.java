/*
 * Drives the app-update flow on top of the AppUpdateModuleImpl singleton. It parses server JSON
 * into UpdateInfo, shows the custom alert, starts the in-app update task and opens the right store
 * page. User choices go two ways: markUpdateIgnored and incrementRemindLaterCount write into the
 * update preferences, while sendStats queues an UpdateEngagement. Several steps call
 * ZennonixModule.Companion.refreshSettings after their main work. Shared state sits in static
 * fields: the main dispatcher, the swappable download-finished action and the unregister action.
 */
package com.zoho.zennonix.appupdates;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import zennonix.core.internal.ZennonixModule;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;

import logging.AppticsLogger;

import org.json.JSONObject;


import updateflow.AppInstallListener;

import updates.UpdateInfo;
import updates.UpdateLock;

import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.MainCoroutineDispatcher;

public final class AppUpdateHelper {

    public static final AppUpdateHelper INSTANCE = new AppUpdateHelper();

    /**
     * Every preference, stat and update-manager call here goes through this singleton.
     */
    public static final AppUpdateModuleImpl appUpdateModule = AppUpdateModuleImpl.INSTANCE;
    /**
     * AppUpdateModuleImpl switches to this main dispatcher before awaiting the update LiveData.
     */
    public static final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
    public static final EmptyActionLambda emptyAction = EmptyActionLambda.INSTANCE;
    /**
     * What runs when a flexible Play update has downloaded: MainNavigationActivity puts its restart
     * snackbar here; until then nothing.
     */
    public static volatile Function0<Unit> updateDownloadedAction = emptyAction;
    /**
     * Set to UnregisterActionLambda in the static block; it is not final, so it can be replaced.
     */
    public static Function0<Unit> unregisterAction;
    public static final UpdateLock lock;

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static void startInAppUpdate(Activity activity) {
        // The task from the update manager gets an AppInstallListener for this activity, which
        // runs only on success; no failure listener is added.
        Task task = appUpdateModule.getUpdateManager().a();
        LinkedHashSet modules = ZennonixModule.registeredModules;
        ZennonixModule.Companion.refreshSettings();
        task.addOnSuccessListener(new AppInstallListener(activity));
    }

    public static final void showAlert(AppUpdateHelper appUpdateHelper, AppCompatActivity fragmentActivity, UpdateInfo updateInfo) {
        // If a fragment tagged appupdatealert is already attached, only settings are refreshed,
        // with no second alert and no second impression.
        if (fragmentActivity.getSupportFragmentManager().findFragmentByTag("appupdatealert") != null) {
            LinkedHashSet modules = ZennonixModule.registeredModules;
            ZennonixModule.Companion.refreshSettings();
            return;
        }
        AppUpdateAlertDialogFragment appUpdateAlertDialogFragment = new AppUpdateAlertDialogFragment();
        // Options 3 and 2 switch cancelling off; setCancelable reaches the dialog only if one
        // already exists at this point.
        if (Intrinsics.areEqual(updateInfo.option, "3") || Intrinsics.areEqual(updateInfo.option, "2")) {
            appUpdateAlertDialogFragment.i0 = false;
            Dialog dialog = appUpdateAlertDialogFragment.n0;
            if (dialog != null) {
                dialog.setCancelable(false);
            }
        }
        Bundle bundle = new Bundle();
        // The fragment's lazy updateData reads this same key, so both must match.
        bundle.putParcelable("updateData", updateInfo);
        appUpdateAlertDialogFragment.e0(bundle);
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        // Back pops the fragment because it is on the back stack; container 0 adds it with no view
        // parent, and commitAllowingStateLoss lets this run after state is saved.
        backStackRecord.addToBackStack("appUpdateAlert");
        backStackRecord.add(0, appUpdateAlertDialogFragment, "appupdatealert");
        backStackRecord.commitAllowingStateLoss();
        // An impression is recorded only when a new alert is actually added.
        AppUpdateHelper.sendStats(updateInfo.updateId, AppUpdateHelper.Stat.IMPRESSION);
    }


    /**
     * updateid, latestversion and option are required: getString throws JSONException if any is
     * missing, and the catch rethrows it. popupinfo and updatedetails may be absent; their strings
     * then default to "", reminder defaults to "0" and toforce to 0.
     */
    public static UpdateInfo parseUpdateInfo(JSONObject jSONObject) {
        try {
            JSONObject optJSONObject = jSONObject.optJSONObject("popupinfo");
            JSONObject optJSONObject2 = jSONObject.optJSONObject("updatedetails");
            String string = jSONObject.getString("updateid");
            String string2 = jSONObject.getString("latestversion");
            // optString gives "" for a missing key, so null arises only when popupinfo itself is
            // absent.
            String optString = optJSONObject != null ? optJSONObject.optString("title") : null;
            if (optString == null) {
                optString = "";
            }
            String optString2 = optJSONObject != null ? optJSONObject.optString("description") : null;
            if (optString2 == null) {
                optString2 = "";
            }
            String optString3 = optJSONObject != null ? optJSONObject.optString("remindmelater") : null;
            if (optString3 == null) {
                optString3 = "";
            }
            String updateNow = "";
            // Button text comes from "updatenow". When that is null or blank (StringsKt.isBlank),
            // "installlater" is used, and "" when that fails the same test.
            if (optJSONObject != null) {
                String optString4 = optJSONObject.optString("updatenow");
                if (optString4 == null || StringsKt.isBlank(optString4)) {
                    String optString3installlater = optJSONObject != null ? optJSONObject.optString("installlater") : null;
                    // Example: updatenow "  " with installlater "Later" gives "Later", and both
                    // blank give "".
                    updateNow = optString3installlater != null && !StringsKt.isBlank(optString3installlater) ? (optJSONObject != null ? optJSONObject.optString("installlater") : null) : "";
                    if (updateNow == null) {
                        updateNow = "";
                    }
                } else {
                    updateNow = optJSONObject != null ? optJSONObject.optString("updatenow") : null;
                    if (updateNow == null) {
                        updateNow = "";
                    }
                }
            }
            String optString5 = optJSONObject != null ? optJSONObject.optString("ignore") : null;
            if (optString5 == null) {
                optString5 = "";
            }
            String string3 = jSONObject.getString("option");
            String optString6 = optJSONObject2 != null ? optJSONObject2.optString("reminder") : null;
            if (optString6 == null) {
                optString6 = "0";
            }
            // optInt also gives 0 when toforce is missing or not numeric.
            int optInt = optJSONObject2 != null ? optJSONObject2.optInt("toforce") : 0;
            // popuptype is read only for options 1, 2 or 3 when updatedetails is present,
            // otherwise -1; for example, option "4" gives -1 even if popuptype is set.
            int optInt2 = (( Intrinsics.areEqual(jSONObject.getString("option"), "1") ||  Intrinsics.areEqual(jSONObject.getString("option"), "2") ||  Intrinsics.areEqual(jSONObject.getString("option"), "3")) && optJSONObject2 != null) ? optJSONObject2.optInt("popuptype") : -1;
            String optString7 = optJSONObject2 != null ? optJSONObject2.optString("storeurl") : null;
            if (optString7 == null) {
                optString7 = "";
            }
            // Argument order must match the UpdateInfo constructor: the remind-later text comes
            // before the update text, and the ignore text after it.
            return new UpdateInfo(string, string2, optString, optString2, optString3, updateNow, optString5, string3, optString6, optInt, optInt2, optString7);
        } catch (Throwable e) {
            // The original exception, JSONException included, goes up unwrapped.
            throw rethrow(e);
        }
    }

    public static void markUpdateIgnored() {
        LinkedHashSet modules = ZennonixModule.registeredModules;
        ZennonixModule.Companion.refreshSettings();
        // apply writes to disk in the background, but later reads of these preferences see the
        // flag at once.
        appUpdateModule.getUpdatePreferences().edit().putBoolean("isUpdateIgnored", true).apply();
    }

    public static void openStore(androidx.fragment.app.FragmentActivity activity, UpdateInfo updateInfo) {
        String storeUrl = updateInfo.storeUrl;
        try {
            // A non-empty storeUrl from the server wins over the installer-based link; that intent
            // gets no task flags.
            if (storeUrl.length() > 0) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(storeUrl)));
                LinkedHashSet modules = ZennonixModule.registeredModules;
                ZennonixModule.Companion.refreshSettings();
                return;
            }
            String installerPackage = appUpdateModule.getInstallerPackage();
            String openLink;
            // Open the store the app was installed from, falling back to a generic market link.
            if (installerPackage != null) {
                // Example: installer com.android.vending gives the Play web details page for this
                // package, while an unknown or missing installer gives the market details link.
                switch (installerPackage) {
                    case "com.amazon.venezia":
                        openLink = "amzn://apps/android?p=" + activity.getPackageName();
                        break;
                    case "com.sec.android.app.samsungapps":
                    case "com.sec.knox.containeragent":
                        openLink = "samsungapps://ProductDetail/" + activity.getPackageName();
                        break;
                    case "com.android.vending":
                        openLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                        break;
                    default:
                        openLink = "market://details?id=" + activity.getPackageName();
                        break;
                }
            } else {
                openLink = "market://details?id=" + activity.getPackageName();
            }
            LinkedHashSet modules = ZennonixModule.registeredModules;
            ZennonixModule.Companion.refreshSettings();
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(openLink));
                // These flags open the store as its own task, not on top of this activity's stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                AppticsLogger.log("ZennonixAppUpdate: \n ".concat(ExceptionsKt.stackTraceToString(e2)));
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
                LinkedHashSet registered = ZennonixModule.registeredModules;
                ZennonixModule.Companion.refreshSettings();
            }
        } catch (Exception e3) {
            AppticsLogger.log("ZennonixAppUpdate: \n ".concat(ExceptionsKt.stackTraceToString(e3)));
            LinkedHashSet modules = ZennonixModule.registeredModules;
            ZennonixModule.Companion.refreshSettings();
        }
    }

    public static void sendStats(String updateId, Stat stat) {
        // The label is what gets recorded, not the enum name, so IGNORE_CLICKED and
        // NON_SUPPORTED_UPDATED_ALERT_IGNORED both record ignore.
        appUpdateModule.sendUpdateStats(updateId, stat);
        LinkedHashSet modules = ZennonixModule.registeredModules;
        ZennonixModule.Companion.refreshSettings();
    }

    public static void incrementRemindLaterCount() {
        // Store today's date and count one more remind-later click
        String formattedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());

        // A missing count reads as 0, so the first click stores 1.
        int count = appUpdateModule.getUpdatePreferences().getInt("remindMeLaterClicks", 0);
        appUpdateModule.getUpdatePreferences().edit()
                .putString("updateLastShownDate", formattedDate)
                .putInt("remindMeLaterClicks", count + 1)
                .apply();
    }

    /**
     * Labels carried by each UpdateEngagement; two constants share the label ignore.
     */
    public enum Stat {
        IMPRESSION("impression"),
        UPDATE_CLICKED("download"),
        IGNORE_CLICKED("ignore"),
        REMIND_LATER_CLICKED("later"),
        NON_SUPPORTED_UPDATED_ALERT_IGNORED("ignore");

        public final String label;

        Stat(String label) {
            this.label = label;
        }
    }

    static {
        // Runs when the class initialises, so unregisterAction and lock are set before any static
        // method body runs.
        unregisterAction = UnregisterActionLambda.INSTANCE;
        lock = new UpdateLock();
    }
}
