/*
 * Every store and send runs on one single-threaded dispatcher under one Mutex, so the database
 * calls of different operations never interleave. enqueueBatch returns at once and stores in the
 * background, while sendEngagements suspends its caller until the pass is done. The syncing flag
 * and two preference keys carry state between passes: the last sync time and whether the server
 * blocked sending.
 */
package app.zennonix.engage

import analytics.AnalyticsEvent
import android.content.Context
import android.content.SharedPreferences
import app.session.SessionInfo
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import screens.ScreenView
import zennonix.core.device.DeviceTrackingState
import zennonix.core.device.ZennonixDeviceManager
import zennonix.core.internal.ZennonixDBWrapper
import zennonix.core.internal.ZennonixModule
import zennonix.core.network.ZennonixAuthProtocol
import zennonix.core.network.ZennonixResponse
import zennonix.core.user.ZennonixUserManager

/**
 * Stores engagements (events, screens, sessions, update stats) as EngagementStats rows while usage
 * tracking is allowed, and sends them: newest row first, each through executeWithAuth. A row the
 * server took is deleted, a refused one gets its failure counter raised. Sends are at least 15 s
 * apart, and 60 s after the server throttled them.
 */
class EngagementManagerImpl(
    val context: Context,
    private val db: ZennonixDBWrapper,
    private val authProtocol: ZennonixAuthProtocol,
    private val deviceManager: ZennonixDeviceManager,
    private val userManager: ZennonixUserManager,
    private val trackingState: DeviceTrackingState,
    private val preferences: SharedPreferences,
) : EngagementManager {
    // Queued work starts in order on one thread; the lock (first come, first served) keeps each
    // store or send whole across its database calls, so a send sees every row queued before it.
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)
    private val lock = Mutex()
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * Rows whose failure counter has reached 3 or more are deleted before each send.
     */
    private val maxRetryCount = 3

    @Volatile
    private var syncing = false

    override fun enrichPayload(base: JSONObject): JSONObject {
        // The string round trip makes a new object, so the caller's JSON is never changed. A
        // missing or zero sessionstarttime is then filled with the module's current session start.
        val json = JSONObject(base.toString())
        if (json.optLong("sessionstarttime", 0L) == 0L) json.put("sessionstarttime", ZennonixModule.lastSentTime)
        return json
    }

    override fun enqueueBatch(batch: EngagementBatch) {
        // Checked on the caller's thread. With usage tracking off, the batch is dropped, not kept
        // for later.
        if (!trackingState.isUsageTrackingEnabled()) return
        // A batch that gives no JSON is dropped.
        val json = batch.toJson() ?: return
        val key = when (batch) {
            is AnalyticsEvent -> "events"
            is SessionInfo -> "sessions"
            is ScreenView -> "screens"
            else -> "updatestats"
        }
        // Read now rather than when the coroutine runs, so the row keeps the session in which the
        // engagement happened.
        val sessionStartTime = ZennonixModule.lastSentTime
        scope.launch { lock.withLock {
            // Falls back to creating the device; when neither call gives a row, the engagement is
            // discarded.
            val deviceRowId = deviceManager.getCurrentDevice()?.rowId ?: deviceManager.initDevice()?.rowId ?: return@launch
            val trackingMode = trackingState.getTrackingState()
            // Tracking states 4 through 6 store -1 in place of the current user's row id; for
            // example, state 5 gives -1.
            val userRowId = if (trackingMode in 4..6) -1 else userManager.getCurrentUserRowId().get()
            val stats = EngagementStats(deviceRowId, userRowId)
            stats.sessionStartTime = sessionStartTime
            // Each row holds one engagement wrapped as an object with one array. For example, an
            // AnalyticsEvent becomes {"events":[payload]}.
            stats.statsJson = JSONObject().put(key, JSONArray().put(enrichPayload(json))).toString()
            db.withDb { engagementDao().insertStats(stats) }
        } }
    }

    override suspend fun hasPendingEngagements(): Boolean =
        (db.withDb { engagementDao().countStats() } ?: 0) > 0

    override fun clearPending() {
        // A failure count of 0 or more is every row.
        scope.launch { db.withDb { engagementDao().deleteFailedStats(0) } }
    }

    override suspend fun flushEngagements() {
        sendEngagements()
    }

    override suspend fun setSyncing(isSyncing: Boolean) {
        syncing = isSyncing
    }

    companion object {
        // The entry the compiled state object (SendEngagementsContinuation) resumes through.
        @JvmStatic
        suspend fun sendEngagements(owner: EngagementManagerImpl, a: Int, b: Int, c: Int, d: Any?) = owner.sendEngagements()
    }

    /** The app went to the background: send what is stored. */
    fun onAppStop() {
        scope.launch { sendEngagements() }
    }

    /**
     * Switching to the dispatcher and taking the lock puts this send after any stores that were
     * already queued.
     */
    suspend fun sendEngagements() = withContext(dispatcher) { lock.withLock { send() } }

    private suspend fun send() {
        if (syncing) return
        val lastSyncTime = preferences.getLong("lastEngagementsSyncedTime", 0L)
        // abs makes a clock moved backward measure as elapsed time too.
        val timeDiff = abs(lastSyncTime - System.currentTimeMillis())
        // A send 10000 ms after the last one is skipped, while one 20000 ms later goes ahead.
        if (timeDiff in 1L..15000L) return
        // After throttling, sends wait until 60 s have passed; for example, a send 30 s after a
        // throttled one does nothing.
        if (preferences.getBoolean("isEngagementSyncBlocked", false) && timeDiff < 60000L) return
        // Set before any database work and cleared in finally, so an exception cannot leave
        // sending switched off.
        syncing = true
        try {
            val weekAgo = Calendar.getInstance().apply { add(Calendar.DATE, -7) }.timeInMillis
            db.withDb {
                // Prunes before sending: rows that failed 3 or more times, and rows older than
                // seven days, are deleted and never sent.
                engagementDao().deleteFailedStats(maxRetryCount)
                engagementDao().deleteStatsBefore(weekAgo)
            }
            // Walks from the newest row to older ones, making one request per row.
            var stats = db.withDb { engagementDao().getLatestStats() }
            while (stats != null) {
                val response = authProtocol.executeWithAuth(stats.deviceRowId, stats.userRowId,
                    SendEngagementsCoroutine(JSONObject(stats.statsJson), this@EngagementManagerImpl))
                // An unknown-host error leaves the last sync time unchanged, so the next pass is
                // not held back by the 15 s gap.
                if (response.errorType != ZennonixResponse.ErrorType.UNKNOWN_HOST) {
                    preferences.edit().putLong("lastEngagementsSyncedTime", System.currentTimeMillis()).apply()
                }
                if (response.errorType == ZennonixResponse.ErrorType.URL_THROTTLING_ERROR) {
                    preferences.edit().putBoolean("isEngagementSyncBlocked", true).apply()
                    // Throttling ends the pass; this row and all older rows stay stored for a
                    // later pass.
                    break
                }
                // Every other answer clears the block, failures included.
                preferences.edit().putBoolean("isEngagementSyncBlocked", false).apply()
                db.withDb(UpdateEngagementsCoroutine(response, stats.rowId))
                // The id is copied before stats is replaced, so the lookup continues from this
                // row; a null result ends the loop.
                val rowId = stats.rowId
                stats = db.withDb { engagementDao().getPreviousStats(rowId) }
            }
        } finally {
            syncing = false
        }
    }
}
