/*
 * Each test puts an appupdate module config into server.moduleConfigs, starts or relaunches the
 * app, finds the dialog fragment by its tag and presses its buttons. Results are read back from
 * three places: the SDK's update preferences, intents started through Robolectric shadows, and the
 * engagements the server receives after sendStats. The first test chains several cases in one run,
 * so the clears between its steps decide what each assertion can see. The second hands in a
 * FakeAppUpdateManager and walks the Play flexible flow up to the install step.
 */
package com.zoho.barcodemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.zoho.zennonix.appupdates.AppUpdateHelper;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The stand-in's update config leads to the alert, the prompt or the Play flow. */
public class UpdateTest extends AppTestBase {
    @Before
    public void clear() {
        // Engagements and update preferences are emptied before every test, so counters such as
        // remindMeLaterClicks and flags such as isUpdateIgnored start unset; commit writes
        // synchronously, so they are gone before the test begins.
        server.engagements.clear();
        AppUpdateHelper.appUpdateModule.getUpdatePreferences().edit().clear().commit();
    }

    /**
     * For example, config("1", 1, "0") gives updateid "upd-11", option "1", popuptype 1, reminder
     * "0" and toforce 0, with fixed popup texts and store URL; the updateid changes with each
     * option and popuptype pair.
     */
    static JSONObject config(String option, int popuptype, String reminder) throws Exception {
        return new JSONObject().put("hasupdate", true).put("updateid", "upd-" + option + popuptype)
                .put("latestversion", "9.0").put("option", option)
                .put("popupinfo", new JSONObject().put("title", "New version").put("description", "Get 9.0")
                        .put("remindmelater", "Later").put("updatenow", "Update").put("ignore", "Ignore"))
                .put("updatedetails", new JSONObject().put("reminder", reminder).put("toforce", 0)
                        .put("popuptype", popuptype).put("storeurl", "https://store.example/app"));
    }

    DialogFragment shown(String tag) {
        // Polls up to 40 settle rounds until a fragment with the tag exists; if it never appears
        // the cast of null returns null, so callers either assert non-null or fail on
        // requireDialog.
        for (int i = 0; i < 40 && activity.getSupportFragmentManager().findFragmentByTag(tag) == null; i++) settle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    // The app's next launch: the SDK fetches the module config again, then the main screen starts.
    void relaunch() throws Exception {
        // The old activity is stopped and destroyed first; runBlocking then holds this thread
        // until onAppLaunch returns, so the config just put on the server is fetched before
        // startApp builds the new screen.
        controller.stop().destroy();
        kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, c) ->
                coregraph.ZennonixContext.updatesModule.getValue().onAppLaunch(c));
        startApp();
    }

    void sendStats() {
        // Removes the stored sync time and pauses the activity, then polls until
        // server.engagements is non-empty or 40 rounds pass; it never fails by itself, so an empty
        // result only shows up in the caller's assertion.
        coregraph.ZennonixContext.getPrefs().edit().remove("lastEngagementsSyncedTime").commit();
        controller.pause();
        for (int i = 0; i < 40 && server.engagements.isEmpty(); i++) settle();
    }

    @Test
    public void alertThenPromptEachButtonLeavesItsStateIntentAndStat() throws Exception {
        SharedPreferences prefs = AppUpdateHelper.appUpdateModule.getUpdatePreferences();
        server.moduleConfigs.put("appupdate", config("1", 1, "0"));
        startApp();
        DialogFragment alert = shown("appupdatealert");
        assertNotNull(alert);
        Dialog dialog = alert.requireDialog();
        assertEquals("New version", ((TextView) dialog.findViewById(R.id.version_alert_title)).getText().toString());
        dialog.findViewById(R.id.remind_later).performClick();
        settle();
        // Preferences were cleared before the test, so one Remind-later click reads as exactly 1.
        assertEquals(1, prefs.getInt("remindMeLaterClicks", 0));
        assertTrue(!dialog.isShowing());
        sendStats();
        assertTrue(server.engagements.toString().contains("\"action\":\"later\""));

        // The native prompt of option "1" closes on back, which counts as ignoring.
        server.moduleConfigs.put("appupdate", config("1", 0, "0"));
        relaunch();
        shown("appupdatealertnative").requireDialog().onBackPressed();
        settle();
        assertTrue(prefs.getBoolean("isUpdateIgnored", false));
        // Emptied before sendStats because its loop stops as soon as the list holds anything, so
        // leftover entries would end it at once.
        server.engagements.clear();
        sendStats();
        assertTrue(server.engagements.toString().contains("\"action\":\"ignore\""));
        // Clears the ignore flag and click count set above; a stored ignore keeps the alert back,
        // as the last step shows.
        prefs.edit().clear().commit();

        // Second config: the native prompt, which back does not close; Update opens the server's store page.
        server.engagements.clear();
        server.moduleConfigs.put("appupdate", config("2", 0, "0"));
        relaunch();
        DialogFragment prompt = shown("appupdatealertnative");
        assertNotNull(prompt);
        AlertDialog native_ = (AlertDialog) prompt.requireDialog();
        native_.onBackPressed();
        settle();
        assertTrue(native_.isShowing());
        // With true as the default, this passes only if the key was written as false since the
        // clear above; a key that is absent would fail it.
        assertFalse(prefs.getBoolean("isUpdateIgnored", true));
        assertEquals(android.view.View.GONE, native_.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        native_.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Activities started through the application are taken in turn, skipping any whose action
        // is not ACTION_VIEW; only when none is left does it take the activity's next started
        // intent, without checking that intent's action, and if that is null too getDataString
        // throws.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) {
            store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (store == null) store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://store.example/app", store.getDataString());
        sendStats();
        assertTrue(server.engagements.toString().contains("\"action\":\"download\""));
        assertFalse(server.engagements.toString().contains("\"action\":\"ignore\""));

        // Ignore is stored and holds the same version back (option "1" alert).
        server.moduleConfigs.put("appupdate", config("1", 1, "0"));
        relaunch();
        shown("appupdatealert").requireDialog().findViewById(R.id.ignore).performClick();
        settle();
        assertTrue(prefs.getBoolean("isUpdateIgnored", false));
        // A second launch with the same config must show no alert once the ignore is stored.
        relaunch();
        settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("appupdatealert"));
    }

    @Test
    public void playFlexibleUpdateEndsInTheRestartSnackbar() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(app);
        // An update with version code 2 is offered, allowed only as a flexible update.
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // The run hands in its stand-ins where the code gets the manager and asks for Play services.
        h5.d_2.c = new h5.i_2(fake);
        e3.d_2.c = new e3.d_2() {
            @Override
            public int b(Context context, int minApkVersion) {
                return 0;
            }
        };
        server.moduleConfigs.put("appupdate", config("1", 2, "0"));
        startApp();
        for (int i = 0; i < 40 && !fake.isConfirmationDialogVisible(); i++) settle();
        assertTrue(fake.isConfirmationDialogVisible());
        // The activity gets request code 501 with RESULT_OK directly; the fake then moves through
        // accepted, started and completed in the order a real flexible download reports them.
        activity.onActivityResult(501, Activity.RESULT_OK, null);
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        settle();
        Snackbar.SnackbarLayout bar = findSnackbar();
        assertNotNull(bar);
        bar.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        settle();
        // The fake marks its install splash screen visible when completeUpdate is called on it, so
        // this shows the snackbar action reached the manager.
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    /**
     * Breadth-first search from root(): poll takes from the head and add appends children at the
     * tail, so the SnackbarLayout nearest the root is returned, or null when the tree holds none.
     */
    Snackbar.SnackbarLayout findSnackbar() {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(root());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view instanceof Snackbar.SnackbarLayout) return (Snackbar.SnackbarLayout) view;
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }
}
