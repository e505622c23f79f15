/*
 * Drives the analytics path of the running app from start to upload. Events are tracked through
 * AnalyticsHelper, and pausing the activity makes the app send its queued engagements to the
 * server object, whose received payloads are then inspected. Helpers read the local
 * EngagementStats table directly, so a test can check what is still queued and how often each row
 * has failed. All tests share the server's engagements list, so it is cleared before each one. The
 * consent test turns permission back on at its end, so the next test does not start with tracking
 * off.
 */
package com.zoho.barcodemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import app.permission.AnalyticsHelper;
import coregraph.ZennonixContext;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Screens, sessions and events are stored with consent and sent on leaving the app. */
public class EngagementTest extends AppTestBase {
    @Before
    public void clear() {
        // Without this, payloads from an earlier test could satisfy the containsAll checks on
        // their own.
        server.engagements.clear();
    }

    // The failure counters of the stored engagement rows.
    List<Integer> storedRows() throws Exception {
        // Runs the query on the IO dispatcher and blocks until it ends; the cast is unchecked
        // because runBlocking returns Object. It yields one entry per stored row, so an empty list
        // means the queue has been drained.
        return (List<Integer>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) ->
                ZennonixContext.INSTANCE.getDbWrapper().withDb((db, c2) -> {
                    List<Integer> counters = new ArrayList<>();
                    try (Cursor cursor = db.query("SELECT syncFailedCounter FROM EngagementStats", null)) {
                        while (cursor.moveToNext()) counters.add(cursor.getInt(0));
                    }
                    return counters;
                }, c));
    }

    /**
     * For every payload that carries the given array, takes only its first item and uses its
     * "event" field, falling back to "screenname" when that is absent. A payload holding several
     * items therefore adds just one name.
     */
    List<String> sent(String key) throws Exception {
        List<String> names = new ArrayList<>();
        for (JSONObject payload : server.engagements) {
            if (!payload.has(key)) continue;
            JSONObject item = payload.getJSONArray(key).getJSONObject(0);
            names.add(item.optString("event", item.optString("screenname")));
        }
        return names;
    }

    /**
     * Pausing starts the upload; ten settle rounds let the asynchronous send finish before
     * anything is asserted.
     */
    void leave() {
        controller.pause();
        for (int i = 0; i < 10; i++) settle();
    }

    @Test
    public void screensAndEventsReachTheServerAndLeaveTheDatabase() throws Exception {
        startApp();
        AnalyticsHelper.trackEvent("copy_data", "details");
        AnalyticsHelper.trackEvent("share_app", "settings");
        leave();
        assertTrue(sent("events").containsAll(List.of("copy_data", "share_app")));
        assertTrue(sent("screens").containsAll(List.of("MainNavigationActivity", "DashboardFragment")));
        // A single start and pause make exactly one session.
        assertEquals(1, sent("sessions").size());
        assertTrue(storedRows().isEmpty());
    }

    @Test
    public void withoutConsentNothingIsStoredOrSent() throws Exception {
        startApp();
        // Turned off after start, so the tracked event below is the one that must be dropped.
        AnalyticsHelper.setTrackingPermission(false);
        AnalyticsHelper.trackEventWithProperties("rate_app", "settings", null);
        leave();
        assertTrue(storedRows().isEmpty());
        assertTrue(server.engagements.isEmpty());
        // Turned back on because the stored choice would otherwise carry into the tests that
        // follow.
        AnalyticsHelper.setTrackingPermission(true);
    }

    @Test
    public void aThrottledUploadWaitsAndARefusedOneIsCounted() throws Exception {
        startApp();
        // The server answers only the next upload as throttled.
        server.throttleOnce();
        AnalyticsHelper.trackEvent("copy_data", "details");
        leave();
        // Throttled: the rows stay, and sends within the next 60 s are skipped.
        assertTrue(server.engagements.isEmpty());
        int stored = storedRows().size();
        assertTrue(stored > 0);
        // Calls sendEngagements directly rather than through a pause; inside the throttle window
        // it must upload nothing.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) ->
                ((app.zennonix.engage.EngagementManagerImpl) ZennonixContext.INSTANCE.getEngagementManager()).sendEngagements(c));
        assertTrue(server.engagements.isEmpty());

        // Past the window a refused token that cannot be refreshed leaves each row one failure up.
        ZennonixContext.getPrefs().edit().putLong("lastEngagementsSyncedTime", System.currentTimeMillis() - 70000).apply();
        // With no tokens or devices left on the server, the current token is refused and cannot be
        // refreshed.
        server.tokens.clear();
        server.devices.clear();
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) ->
                ((app.zennonix.engage.EngagementManagerImpl) ZennonixContext.INSTANCE.getEngagementManager()).sendEngagements(c));
        // Each row that is still stored must show exactly one failure, not zero and not two.
        for (int counter : storedRows()) assertEquals(1, counter);
    }
}
