/*
 * Checks, through the SDK's settings screen, that turning off the usage switch stores crash-only
 * consent without identity, stops new events from being stored, and is shown again when the screen
 * reopens. openSettings reaches the screen and storedEvents counts stored rows.
 */
package com.zoho.barcodemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.CompoundButton;

import app.permission.AnalyticsHelper;
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;
import coregraph.ZennonixContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import zennonix.core.device.TrackingConsent;

/** The SDK's analytics settings screen stores the consent the SDK then follows. */
public class AnalyticsSettingsTest extends AppTestBase {

    ActivityController<AppticsAnalyticsSettingsActivity> openSettings() {
        // Under Robolectric the start request from the app activity is only recorded, so the test
        // takes the recorded intent and builds and sets up the screen from it.
        activity.startActivity(new Intent(activity, AppticsAnalyticsSettingsActivity.class));
        Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        ActivityController<AppticsAnalyticsSettingsActivity> screen =
                Robolectric.buildActivity(AppticsAnalyticsSettingsActivity.class, started).setup();
        settle();
        return screen;
    }

    int storedEvents() throws Exception {
        // Counts rows in EngagementStats through the SDK's own database wrapper, blocking until
        // the IO coroutine finishes; try-with-resources closes the cursor.
        return (Integer) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) ->
                ZennonixContext.INSTANCE.getDbWrapper().withDb((db, c2) -> {
                    try (Cursor cursor = db.query("SELECT COUNT(*) FROM EngagementStats", null)) {
                        cursor.moveToFirst();
                        return cursor.getInt(0);
                    }
                }, c));
    }

    @Test
    public void switchChangesWhatTheSdkStoresAndShowsAgainOnReopen() throws Exception {
        startApp();
        ActivityController<AppticsAnalyticsSettingsActivity> screen = openSettings();
        CompoundButton stats = screen.get().findViewById(R.id.share_stats_switch);
        CompoundButton crash = screen.get().findViewById(R.id.share_crash_switch);
        // Both switches start on, matching the default code 4, usage and crashes without identity.
        assertTrue(stats.isChecked());
        assertTrue(crash.isChecked());

        stats.performClick();
        settle();
        // Crash reports only, without the user's identity.
        assertEquals(TrackingConsent.CRASH_TRACKING_WITHOUT_PII.code, ZennonixContext.INSTANCE.getTrackingState().getTrackingState());
        int before = storedEvents();
        // An event tracked after the switch change must not add a row, so the count stays as
        // before.
        AnalyticsHelper.trackEvent("copy_data", "details");
        settle();
        assertEquals(before, storedEvents());

        screen.pause().stop().destroy();
        screen = openSettings();
        assertFalse(((CompoundButton) screen.get().findViewById(R.id.share_stats_switch)).isChecked());
        assertTrue(((CompoundButton) screen.get().findViewById(R.id.share_crash_switch)).isChecked());
    }
}
