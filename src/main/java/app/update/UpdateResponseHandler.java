/*
 * Handles one update-check result delivered by the update module's live data. It detaches itself,
 * caches a fresh JSON response or falls back to the cached one, and parses it into UpdateInfo.
 * With hasupdate set, the result must pass status, permission, ignore, last-shown interval and
 * remind-limit checks kept in the update preferences, and is then shown as an alert, an
 * update-manager task, an in-app update or a native prompt fragment, chosen by updateType and
 * status. Without hasupdate, only statuses "4" and "5" lead to a plain alert. Each early return
 * calls refreshSettings first.
 */
package app.update;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.b_2;
import androidx.lifecycle.Observer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ActivityTaskListener;
import com.zoho.zennonix.appupdates.AppUpdateHelper;
import com.zoho.zennonix.appupdates.AppUpdateModule;
import com.zoho.zennonix.appupdates.AppUpdatePromptDialogFragment;
import zennonix.core.internal.ZennonixModule;
import dialog.ThemedAlertBuilder;
import kotlin.ResultKt;
import result.Results;
import kotlin.Unit;
import kotlin.ExceptionsKt;
import tasks.PendingTask;
import androidx.appcompat.app.AppCompatActivity;
import app.util.MessageReporter;
import updates.UpdateInfo;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateResponseHandler implements Observer {

    public final AppCompatActivity activity;

    public UpdateResponseHandler(String str, AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean fromCache;
        JSONObject response = (JSONObject) obj;
        AppUpdateModule appUpdateModule = AppUpdateHelper.appUpdateModule;
        // Removed first so this observer handles only the first delivered value; later emissions
        // no longer reach it.
        appUpdateModule.getUpdateLiveData().removeObserver(this);
        if (response != null) {
            // A live response is cached with version tag "V2" so that a later null delivery can
            // fall back to it.
            appUpdateModule.getUpdatePreferences().edit().putString("lastNetworkResponse", response.toString()).putString("cachedFromAPIVersion", "V2").apply();
            fromCache = false;
        } else {
            // The cache counts only when tagged "V2"; otherwise cachedResponse stays null and the
            // handler returns at the null check below.
            String cachedResponse = Objects.equals(appUpdateModule.getUpdatePreferences().getString("cachedFromAPIVersion", null), "V2") ? appUpdateModule.getUpdatePreferences().getString("lastNetworkResponse", null) : null;
            ZennonixModule.ZennonixHelper.refreshSettings();
            if (cachedResponse != null) {
                try {
                    response = new JSONObject(cachedResponse);
                } catch (JSONException e) {
                    // Corrupt cached JSON is rethrown out of onChanged rather than treated as no
                    // response.
                    throw sneakyThrow(e);
                }
                // fromCache makes the filter below drop any cached result whose status is not "3".
                fromCache = true;
            } else {
                fromCache = false;
                response = null;
            }
        }
        if (response == null) {
            ZennonixModule.ZennonixHelper.refreshSettings();
            return;
        }
        UpdateInfo updateInfo = AppUpdateHelper.parseUpdateInfo(response);
        // Status "0" ends handling before hasupdate is even read.
        if (Objects.equals(updateInfo.status, "0")) {
            ZennonixModule.ZennonixHelper.refreshSettings();
            return;
        }
        if (response.optBoolean("hasupdate")) {
            UpdateInfo latestInfo = AppUpdateHelper.parseUpdateInfo(response);
            String remindIntervalDays = latestInfo.remindIntervalDays;
            appUpdateModule.setUpdateInfo(latestInfo);
            // Stops when status is "4", when the response is cached and status is not "3", or when
            // updateType 2 is rejected by hasPermission(activity).
            if ((Intrinsics.areEqual(latestInfo.status, "4") || (fromCache && !Objects.equals(latestInfo.status, "3"))) || (latestInfo.updateType == 2 && !appUpdateModule.hasPermission(this.activity))) {
                ZennonixModule.ZennonixHelper.refreshSettings();
                return;
            }
            // A missing updateCheckedVersion reads as "", which takes the reset branch unless
            // getAppVersion() is also empty.
            String checkedVersion = appUpdateModule.getUpdatePreferences().getString("updateCheckedVersion", "");
            // `^ true` inverts the test: this branch runs when the stored checked version equals
            // getAppVersion(). Otherwise the version changed, so the ignore flag and last-shown date are
            // reset.
            if ((checkedVersion == null || !checkedVersion.equals(appUpdateModule.getAppVersion())) ^ true) {
                // With an unchanged app version, a stored ignore for this exact version ends
                // handling, unless status "3" or "2" overrides it.
                if (appUpdateModule.getUpdatePreferences().getBoolean("isUpdateIgnored", false) && Objects.equals(appUpdateModule.getUpdatePreferences().getString("versionToUpdate", ""), latestInfo.version) && !Objects.equals(latestInfo.status, "3") && !Objects.equals(latestInfo.status, "2")) {
                    ZennonixModule.ZennonixHelper.refreshSettings();
                    return;
                }
            } else {
                appUpdateModule.getUpdatePreferences().edit().putBoolean("isUpdateIgnored", false).putString("updateLastShownDate", "").putString("updateCheckedVersion", appUpdateModule.getAppVersion()).apply();
                ZennonixModule.ZennonixHelper.refreshSettings();
            }
            // Written each time the checks get this far, so the ignore test above compares against
            // the last version that reached this point.
            appUpdateModule.getUpdatePreferences().edit().putString("versionToUpdate", latestInfo.version).apply();
            ZennonixModule.ZennonixHelper.refreshSettings();
            String lastShownDate = appUpdateModule.getUpdatePreferences().getString("updateLastShownDate", "");
            Object result;
            try {
                // An absent or reset (empty) last-shown date skips the interval test.
                if (lastShownDate != null && lastShownDate.length() > 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    // Formatting then parsing truncates today to midnight, like the stored
                    // day-only date, so the difference divided by 86400000 ms counts whole days.
                    Date today = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
                    Date lastShown = simpleDateFormat.parse(lastShownDate);
                    // Example: shown 2 days ago with remindIntervalDays "3" gives 2 < 3 and
                    // returns; at 3 days it proceeds. Status "3" skips this wait, and a
                    // non-numeric interval throws, is caught and reported, and the prompt still
                    // proceeds.
                    if (today != null && lastShown != null && (today.getTime() - lastShown.getTime()) / 86400000 < Integer.parseInt(remindIntervalDays) && !Objects.equals(latestInfo.status, "3")) {
                        ZennonixModule.ZennonixHelper.refreshSettings();
                        return;
                    }
                }
                // Any throwable from the date or interval handling becomes a failure value instead
                // of ending onChanged.
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            Throwable e = Results.exceptionOrNull(result);
            if (e != null) {
                MessageReporter.reportMessage("ZennonixAppUpdate:\n" + ExceptionsKt.stackTraceToString(e));
            }
            int remindClicks = appUpdateModule.getUpdatePreferences().getInt("remindMeLaterClicks", 0);
            int maxRemindClicks;
            // For status "2", reaching maxRemindClicks forces option "3", e.g. a limit of 3 with 3
            // stored clicks; a limit of 0 disables the cap. UpdateActionListener skips its h0 call
            // when the prompt's option is "3".
            if (Objects.equals(latestInfo.status, "2") && (maxRemindClicks = latestInfo.maxRemindClicks) != 0 && remindClicks >= maxRemindClicks) {
                ZennonixModule.ZennonixHelper.refreshSettings();
                latestInfo.setOption("3");
            }
            AppUpdateHelper appUpdateHelper = AppUpdateHelper.INSTANCE;
            // updateType 2 falls back to 1 when getSdkVersion() is below 21.
            if (latestInfo.updateType == 2 && appUpdateModule.getSdkVersion() < 21) {
                latestInfo.updateType = 1;
                ZennonixModule.ZennonixHelper.refreshSettings();
            }
            int updateType = latestInfo.updateType;
            // updateType 1, and type 2 with status "3", go here; other type 2 statuses go to the
            // next branch; any other updateType gets the native fragment.
            if (updateType == 1 || (updateType == 2 && Objects.equals(latestInfo.status, "3"))) {
                try {
                    if (latestInfo.updateType == 2 && Objects.equals(latestInfo.status, "3")) {
                        // The task from the update manager's a() is handed to UpdateInfoListener
                        // in mode 0 together with latestInfo.
                        PendingTask task = appUpdateModule.getUpdateManager().a();
                        task.addListener(new UpdateInfoListener(this.activity, 0, latestInfo));
                    } else {
                        AppUpdateHelper.showAlert(appUpdateHelper, this.activity, latestInfo);
                    }
                } catch (Exception ex) {
                    MessageReporter.reportMessage("ZennonixAppUpdate:" + (" \n " + ExceptionsKt.stackTraceToString(ex)));
                }
            } else if (latestInfo.updateType == 2) {
                // Type 2 with a status other than "1", "2" or "3" takes no action here.
                if (Objects.equals(latestInfo.status, "1")) {
                    PendingTask task = appUpdateModule.getUpdateManager().a();
                    ZennonixModule.ZennonixHelper.refreshSettings();
                    task.addListener(new ActivityTaskListener(1, this.activity));
                } else if (Objects.equals(latestInfo.status, "2")) {
                    AppUpdateHelper.startInAppUpdate(this.activity);
                }
            } else if (this.activity.getSupportFragmentManager().findFragmentByTag("appupdatealertnative") == null) {
                AppUpdatePromptDialogFragment appUpdatePromptDialogFragment = new AppUpdatePromptDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("updateData", latestInfo);
                appUpdatePromptDialogFragment.e0(bundle);
                appUpdatePromptDialogFragment.m0(this.activity.getSupportFragmentManager(), "appupdatealertnative");
                AppUpdateHelper.sendStats(latestInfo.id, AppUpdateHelper.Stat.IMPRESSION);
            } else {
                ZennonixModule.ZennonixHelper.refreshSettings();
            }
        } else {
            // Without hasupdate, any status other than "4" or "5" ends handling.
            if (!Objects.equals(updateInfo.status, "4") && !Objects.equals(updateInfo.status, "5")) {
                ZennonixModule.ZennonixHelper.refreshSettings();
                return;
            }
            appUpdateModule.setUpdateInfo(updateInfo);
            if (Objects.equals(updateInfo.status, "0")) {
                ZennonixModule.ZennonixHelper.refreshSettings();
            } else if (appUpdateModule.getUpdatePreferences().getBoolean("nonSupportedUpdateAlertCancelled", false)) {
                ZennonixModule.ZennonixHelper.refreshSettings();
            } else {
                b_2.a_2 builder;
                try {
                    // ThemedAlertBuilder is tried first; if its class cannot be loaded at runtime,
                    // the plain appcompat builder is used instead.
                    builder = new ThemedAlertBuilder(this.activity, 0);
                } catch (NoClassDefFoundError error) {
                    builder = new b_2.a_2(this.activity);
                }
                builder = builder.g(updateInfo.title).c(updateInfo.message);
                // Status "5" adds a button handled by UpdateButtonListener in mode 0; status "4"
                // calls b() instead.
                if (Objects.equals(updateInfo.status, "5")) {
                    builder.f(updateInfo.buttonText, new UpdateButtonListener(0, updateInfo));
                } else {
                    builder.b();
                }
                Dialog dialog = builder.a();
                dialog.setOnCancelListener(new UpdateDialogCancelListener(updateInfo));
                dialog.show();
                ZennonixModule.ZennonixHelper.refreshSettings();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
