/*
 * Exercises the crash, non-fatal and ANR reporting path. Reports are raised inside the started
 * app, land in the CrashStats, NonFatalStats and ANRStats tables, and are uploaded by the sync
 * manager to the server object, whose exceptions list is then searched. Before each test, setUp
 * waits for the device registration to reach the server. sync() removes the stored last-sync time,
 * so an earlier sync can never make a later one wait. Database helpers run SQL through the SDK's
 * database wrapper on the IO dispatcher and block until it returns.
 */
package com.zoho.barcodemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.work.WorkManager;

import app.exceptions.AnrWatchdog;
import app.exceptions.CrashStats;
import app.permission.AnalyticsHelper;
import com.zoho.apptics.crash.AppticsCrashTracker;
import com.zoho.apptics.crash.AppticsNonFatals;
import coregraph.ZennonixContext;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import zennonix.core.Zennonix;
import zennonix.core.device.TrackingConsent;

/** Crashes, non-fatals and ANRs raised in the running app end at the stand-in server. */
public class ReportsTest extends AppTestBase {
    @Before
    public void start() {
        server.exceptions.clear();
        startApp();
        // Waits at most 40 settle rounds and stops as soon as one registration has arrived; it
        // does not fail if none comes.
        for (int i = 0; i < 40 && server.devices.isEmpty(); i++) settle();
    }

    /**
     * The block is handed the Room database inside withDb, and its result travels back through
     * runBlocking as an Object.
     */
    Object onDb(kotlin.jvm.functions.Function1<com.zoho.apptics.core.AppticsDB, Object> block) throws Exception {
        return BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) ->
                ZennonixContext.INSTANCE.getDbWrapper().withDb((db, c2) -> block.invoke(db), c));
    }

    /**
     * The argument is pasted into the SQL, so callers may pass a table followed by a WHERE clause,
     * as the non-fatal test does.
     */
    int count(String table) throws Exception {
        return (Integer) onDb(db -> {
            try (Cursor cursor = db.query("SELECT COUNT(*) FROM " + table, null)) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
    }

    void sync() throws Exception {
        // With the stored time gone, the sync below is never skipped for being too soon after a
        // previous one.
        ZennonixContext.getPrefs().edit().remove("lastExceptionsSyncedTime").commit();
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> ZennonixContext.INSTANCE.getSyncManager().sync(c));
    }

    /**
     * Collects every item, across every upload's exceptiondetails array, whose errortype is equal
     * to the given one and whose message contains the text. It iterates over a copy of the
     * server's list, so uploads that arrive during the loop do not alter it.
     */
    List<JSONObject> received(String errortype, String text) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject upload : new ArrayList<>(server.exceptions)) {
            for (int i = 0; i < upload.getJSONArray("exceptiondetails").length(); i++) {
                JSONObject item = upload.getJSONArray("exceptiondetails").getJSONObject(i);
                if (item.getString("errortype").equals(errortype) && item.getString("message").contains(text)) found.add(item);
            }
        }
        return found;
    }

    @Test
    public void crashIsStoredHandedOnAndSentOnTheNextSync() throws Exception {
        // The handler installed before the SDK starts still gets the crash.
        List<Throwable> previous = new ArrayList<>();
        // Installed before the SDK starts, so it is the handler already in place; the size check
        // on previous then shows the crash was passed on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(e));
        Zennonix.start(RuntimeEnvironment.getApplication());
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash on a worker");
        });
        crashing.start();
        crashing.join();
        assertEquals(1, previous.size());
        assertEquals(1, count("CrashStats"));
        // A crash is only stored at the moment it happens; the upload waits for a sync.
        assertTrue(received("native", "crash on a worker").isEmpty());

        sync();
        assertEquals(1, received("native", "crash on a worker").size());
        // After a successful upload the stored row is deleted.
        assertEquals(0, count("CrashStats"));
    }

    @Test
    public void nonFatalsAreSentAndRotatePastTheSessionCap() throws Exception {
        AnalyticsHelper.reportNonFatal(new IllegalArgumentException("first"));
        // The first non-fatal is uploaded without an explicit sync, so the test only has to wait
        // for it.
        for (int i = 0; i < 40 && received("native", "first").isEmpty(); i++) settle();
        assertEquals(1, received("native", "first").size());
        assertEquals(0, count("NonFatalStats"));

        // Within the 15-second window the next ones wait; past 3 a session the oldest rotate out.
        for (int i = 2; i <= 5; i++) {
            AnalyticsHelper.reportNonFatal(new IllegalArgumentException("later " + i));
            String stored = "NonFatalStats WHERE nonFatalJson LIKE '%later " + i + "%'";
            for (int j = 0; j < 40 && count(stored) == 0; j++) settle();
        }
        settle();
        assertEquals(3, count("NonFatalStats"));
        sync();
        assertTrue(received("native", "later 2").isEmpty());
        // "later" matches the three remaining rows, 3, 4 and 5, and nothing else.
        assertEquals(3, received("native", "later").size());
        assertEquals(0, count("NonFatalStats"));
    }

    @Test
    public void nothingIsStoredWhileTrackingIsOff() throws Exception {
        // Consent is set on the tracking state itself, not through AnalyticsHelper.
        ZennonixContext.INSTANCE.getTrackingState().setTrackingState(TrackingConsent.NO_TRACKING.code);
        // The non-fatal goes straight to the crash tracker, so the consent check covers that layer
        // as well.
        AppticsCrashTracker.INSTANCE.addNonFatal(AppticsNonFatals.toJson(new IllegalStateException("untracked"), null, false));
        settle();
        assertEquals(0, count("NonFatalStats"));
        assertTrue(received("native", "untracked").isEmpty());
    }

    @Test
    public void oldAndOverRetriedCrashesArePurged() throws Exception {
        // Eight days back, which is older than a week.
        long weekAgo = Calendar.getInstance().getTimeInMillis() - 8L * 24 * 3600 * 1000;
        int deviceRowId = ZennonixContext.INSTANCE.getDeviceManager().getCurrentDeviceRowId();
        // One JSONObject is reused: each toString is taken before the next put, so the three rows
        // hold different crash text.
        JSONObject json = new JSONObject().put("crash", "kept crash").put("happendat", 1L);
        CrashStats fresh = new CrashStats(deviceRowId, -1);
        fresh.crashJson = json.toString();
        fresh.sessionStartTime = System.currentTimeMillis();
        CrashStats old = new CrashStats(deviceRowId, -1);
        old.crashJson = json.put("crash", "old crash").toString();
        old.sessionStartTime = weekAgo;
        CrashStats retried = new CrashStats(deviceRowId, -1);
        retried.crashJson = json.put("crash", "retried crash").toString();
        // This row gets no session start time; three earlier failures are enough for it to be
        // dropped rather than sent.
        retried.syncFailedCounter = 3;
        for (CrashStats row : new CrashStats[]{fresh, old, retried}) {
            BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> ZennonixContext.INSTANCE.getDbWrapper()
                    .withDb((db, c2) -> db.crashDao().insertRecord(row, c2), c));
        }
        sync();
        assertEquals(1, received("native", "kept crash").size());
        assertTrue(received("native", "old crash").isEmpty());
        assertTrue(received("native", "retried crash").isEmpty());
        // All three rows are gone after the sync: one was sent and two were purged.
        assertEquals(0, count("CrashStats"));
    }

    @Test
    public void anUnreachableServerWithNoTokenStartsNoWindowAndTheNextSyncSends() throws Exception {
        CrashStats crash = new CrashStats(ZennonixContext.INSTANCE.getDeviceManager().getCurrentDeviceRowId(), -1);
        crash.crashJson = new JSONObject().put("crash", "offline crash").put("happendat", 1L).toString();
        crash.sessionStartTime = System.currentTimeMillis();
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> ZennonixContext.INSTANCE.getDbWrapper()
                .withDb((db, c2) -> db.crashDao().insertRecord(crash, c2), c));
        // Removing the stored token forces a token fetch, which cannot succeed while the server is
        // stopped.
        onDb(db -> { db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM ZennonixJwtInfo"); return null; });
        server.stop();
        sync();
        // A sync that failed before it had a token records no sync time, so the next sync is not
        // held back.
        assertFalse(ZennonixContext.getPrefs().contains("lastExceptionsSyncedTime"));
        assertEquals(1, count("CrashStats"));

        // The restarted server may listen at a new address, so the base URL property is set to the
        // value start() returns.
        System.setProperty("zennonix.base.url", server.start());
        // Called without clearing the sync time, which shows that the failed sync left no throttle
        // window behind.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> ZennonixContext.INSTANCE.getSyncManager().sync(c));
        assertEquals(1, received("native", "offline crash").size());
    }

    @Test
    public void stallIsReportedAndARefusedUploadCountsAndSchedulesTheSync() throws Exception {
        // Watches with a 300 ms threshold; the sleep below blocks the test thread for longer than
        // that, so a stall is seen.
        AnrWatchdog.watch(ZennonixContext.INSTANCE.getJsonCallback(), 300L);
        // The first ANR upload is refused, so its row must stay with one failure counted.
        server.throttleOnce();
        Thread.sleep(800);
        for (int i = 0; i < 40 && count("ANRStats") == 0; i++) Thread.sleep(50);
        settle();
        assertEquals(1, (int) (Integer) onDb(db -> {
            try (Cursor cursor = db.query("SELECT syncFailedCounter FROM ANRStats", null)) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        }));
        // The refusal must leave the unique work ZennonixStatsSync enqueued, so the upload is
        // retried later.
        assertFalse(WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("ZennonixStatsSync").get(5, java.util.concurrent.TimeUnit.SECONDS).isEmpty());

        // The next stall goes through: the server stores it and its row is gone.
        Thread.sleep(800);
        for (int i = 0; i < 40 && received("anr", "Application Not Responding").isEmpty(); i++) Thread.sleep(50);
        settle();
        assertFalse(received("anr", "Application Not Responding").isEmpty());
        // One row remains, the first one that was refused; the row of the stall that went through
        // has been removed.
        assertEquals(1, count("ANRStats"));
    }
}
