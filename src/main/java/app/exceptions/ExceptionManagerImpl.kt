/*
 * Keeps crash and non-fatal exception JSON in a local database and uploads it in batches, grouped
 * by device and user row. syncCrash and syncNonFatal run on the worker dispatcher. Each returns
 * early when error tracking is off or its own sync mutex is already held. Both sync paths share
 * two preference keys, a last-sync timestamp and a blocked flag, that gate how often uploads run.
 * Each group's rows are collected up to a character cap, reshaped by convertExceptionsForSync,
 * sent through ExceptionUploadTask, and then handed with their row ids to a response updater.
 * addNonFatal inserts a row, rotates old rows out, and then starts a non-fatal sync.
 */
package app.exceptions

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDB
import zennonix.core.internal.ZennonixDBWrapper
import zennonix.core.internal.ZennonixHelper
import zennonix.core.internal.buildRequestBody
import zennonix.core.internal.withZennonixDB
import zennonix.core.device.ZennonixDeviceInfo
import zennonix.core.device.ZennonixDeviceManager
import zennonix.core.device.ZennonixDeviceTrackingState
import zennonix.core.device.ZennonixDeviceTrackingStateImpl
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import zennonix.core.network.ZennonixAuthProtocol
import zennonix.core.network.ZennonixResponse
import zennonix.core.user.ZennonixUserManager

class ExceptionManagerImpl(
    private val appContext: Context,
    internal val zennonixDB: ZennonixDBWrapper,
    private val zennonixAuthProtocol: ZennonixAuthProtocol,
    private val zennonixDeviceManager: ZennonixDeviceManager,
    private val zennonixUserManager: ZennonixUserManager,
    zennonixDeviceTrackingState: ZennonixDeviceTrackingStateImpl,
    internal val preferences: SharedPreferences,
    private val workerDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CrashReportStore {

    /**
     * Held as the interface type; trackingState exposes this same instance to the tasks.
     */
    private val zennonixDeviceTrackingState: ZennonixDeviceTrackingState = zennonixDeviceTrackingState
    /**
     * Read once when the manager is built; every NonFatalStats created by addNonFatal receives
     * this same value.
     */
    internal val startTimeMillis = System.currentTimeMillis()
    /**
     * Serializes the whole insert, rotate and sync sequence in addNonFatal, so rotation of one
     * insert never interleaves with another.
     */
    private val nonFatalMutex = Mutex()
    /**
     * Compared against String lengths, so the cap counts characters of serialized JSON, not bytes.
     */
    private val maxPayloadSize = 500000
    /**
     * Passed to the crash DAO's deleteByRowId during crash cleanup.
     */
    internal val maxRetryCount = 3
    private val maxBatchCount = 3
    /**
     * Crash and non-fatal syncs use separate locks, so one of each can run at the same time.
     */
    private val nonFatalSyncMutex = Mutex()
    private val crashSyncMutex = Mutex()

    // Names RecordCrashTask, RotateNonFatalsTask, ExceptionUploadTask and the cleanup read.
    internal val context: Context get() = appContext
    internal val authProtocol: ZennonixAuthProtocol get() = zennonixAuthProtocol
    internal val deviceManager: ZennonixDeviceManager get() = zennonixDeviceManager
    internal val userManager: ZennonixUserManager get() = zennonixUserManager
    internal val trackingState: ZennonixDeviceTrackingState get() = zennonixDeviceTrackingState
    // Non-fatals kept per session: older rows of the session rotate out.
    internal val maxNonFatalCount: Int get() = maxBatchCount

    /**
     * A caller that arrives while a non-fatal sync holds the lock returns at once instead of
     * queueing behind it.
     */
    override suspend fun syncNonFatal() {
        withContext(workerDispatcher) {
            if (!ZennonixHelper.isErrorTrackingEnabled()) {
                ZennonixHelper.isErrorTrackingEnabled()
                ZennonixHelper.refreshSettings()
                return@withContext
            }
            if (nonFatalSyncMutex.isLocked) {
                ZennonixHelper.refreshSettings()
                return@withContext
            }
            nonFatalSyncMutex.withLock {
                syncNonFatalBatches()
            }
        }
    }

    override suspend fun syncCrash() {
        withContext(workerDispatcher) {
            if (!ZennonixHelper.isErrorTrackingEnabled()) {
                ZennonixHelper.isErrorTrackingEnabled()
                ZennonixHelper.refreshSettings()
                return@withContext
            }
            if (crashSyncMutex.isLocked) {
                ZennonixHelper.refreshSettings()
                return@withContext
            }
            crashSyncMutex.withLock {
                syncCrashBatches()
            }
        }
    }

    private suspend fun syncNonFatalBatches() {
        // Skip when the last sync was within 15 seconds, or within a minute while syncing is blocked.
        val lastSyncTime = preferences.getLong("lastExceptionsSyncedTime", 0L)
        val timeDiff = abs(lastSyncTime - System.currentTimeMillis())
        // Example: last sync 10000 ms ago falls in 1..15000, so the method returns. A stored 0
        // gives a huge difference and proceeds. abs also makes a timestamp in the future count as
        // recent.
        if (timeDiff in 1L..15000L) {
            return
        }
        val isBlockedApiCalls = preferences.getBoolean("isExceptionSyncBlocked", false)
        // While blocked, a sync 40000 ms after the last one is skipped, and one 70000 ms after
        // proceeds.
        if (isBlockedApiCalls && timeDiff < 60000L) {
            return
        }
        val groups: List<DeviceUserPair>? = withZennonixDB(zennonixDB) { it.nonFatalGroups() }
        if (!groups.isNullOrEmpty()) {
            // Cleanup, with a cutoff of seven days before now, runs only when at least one group
            // exists.
            val weekAgo = Calendar.getInstance().apply { add(Calendar.DATE, -7) }
            withZennonixDB(zennonixDB) { it.syncNonFatalBatches(this@ExceptionManagerImpl, weekAgo) }
        }
        // A null group list ends the sync here. An empty list just runs the loop zero times.
        if (groups == null) return
        for (group in groups) {
            val batchRequests = JSONArray()
            val rowIds = ArrayList<Int>()
            // Kept in a Ref so nonFatalGroupSync can read the current row through the same holder
            // when it fetches the next one.
            val nonFatal = Ref.ObjectRef<NonFatalStats?>()
            var payloadSize = 0
            nonFatal.element = withZennonixDB(zennonixDB) { it.nextNonFatal(group) }
            while (nonFatal.element != null && payloadSize < maxPayloadSize) {
                val current = nonFatal.element!!
                // Example: a first row of 300000 chars brings payloadSize to about 300002. A next
                // row of 250000 would exceed 500000, so the loop stops and that row waits for a
                // later sync.
                if (current.nonFatalJson.length + payloadSize <= maxPayloadSize) {
                    batchRequests.put(JSONObject(current.nonFatalJson))
                    rowIds.add(current.rowId)
                    // Recomputed from the whole serialized array, so brackets and commas count
                    // toward the cap too.
                    payloadSize = batchRequests.toString().length
                    nonFatal.element = withZennonixDB(zennonixDB) { it.nonFatalGroupSync(nonFatal, group) }
                } else {
                    ZennonixHelper.refreshSettings()
                    break
                }
            }
            // Happens when the group has no rows, or when its first row alone is over the cap.
            // That row is not sent in this pass.
            if (batchRequests.length() <= 0) {
                ZennonixHelper.refreshSettings()
                continue
            }
            val deviceRowId = group.deviceRowId
            val jsonList = convertExceptionsForSync(batchRequests)
            // The task object is the block run on IO. The fifth argument is 2 here for non-fatals,
            // while the crash path passes 1.
            val syncResult: ZennonixResponse = withContext(
                Dispatchers.IO,
                ExceptionUploadTask(false, this@ExceptionManagerImpl, deviceRowId, group.userRowId, 2, jsonList)
            )
            // An unknown-host failure leaves the timestamp alone, so an offline attempt does not
            // start the 15-second quiet window.
            if (syncResult.errorType != ZennonixResponse.ErrorType.UNKNOWN_HOST) {
                preferences.edit().putLong("lastExceptionsSyncedTime", System.currentTimeMillis()).apply()
            }
            // Throttling marks syncing as blocked and abandons the remaining groups. Combined with
            // the timestamp just written, the next sync waits at least a minute.
            if (syncResult.errorType == ZennonixResponse.ErrorType.URL_THROTTLING_ERROR) {
                preferences.edit().putBoolean("isExceptionSyncBlocked", true).apply()
                return
            }
            // Any other outcome clears the block before the rows are updated.
            preferences.edit().putBoolean("isExceptionSyncBlocked", false).apply()
            // Only the row ids actually placed in this batch are passed, so rows beyond the cap
            // are untouched.
            withZennonixDB(zennonixDB) { NonFatalResponseUpdater(syncResult, rowIds).update(it) }
        }
    }

    /**
     * Unlike the non-fatal path, the group list is read before the throttle checks. The early
     * returns also refresh settings.
     */
    private suspend fun syncCrashBatches() {
        val list: List<DeviceUserPair>? = withZennonixDB(zennonixDB) { it.crashGroups() }
        // Skip when the last sync was within 15 seconds, or within a minute while syncing is blocked.
        val lastSyncTime = preferences.getLong("lastExceptionsSyncedTime", 0L)
        val timeDiff = abs(lastSyncTime - System.currentTimeMillis())
        if (timeDiff in 1L..15000L) {
            ZennonixHelper.refreshSettings()
            return
        }
        val isBlockedApiCalls = preferences.getBoolean("isExceptionSyncBlocked", false)
        if (isBlockedApiCalls && timeDiff < 60000L) {
            ZennonixHelper.refreshSettings()
            return
        }
        if (!list.isNullOrEmpty()) {
            val weekAgo = Calendar.getInstance().apply { add(Calendar.DATE, -7) }
            // Purges crash rows through deleteByRowId with maxRetryCount, and through
            // deleteBySession with the seven-day cutoff.
            withZennonixDB(zennonixDB) { it.crashDao().deleteByRowId(maxRetryCount); it.crashDao().deleteBySession(weekAgo.timeInMillis) }
        }
        if (list == null) return
        for (group in list) {
            val batchList = JSONArray()
            val rowIds = ArrayList<Int>()
            val crash = Ref.ObjectRef<CrashStats?>()
            var totalSize = 0
            // The walk starts with cursor 0. After that, each fetched row's id becomes the cursor
            // for the next lookup in the same device and user group.
            crash.element = withZennonixDB(zennonixDB) { it.crashDao().findNextRecord(group.deviceRowId, group.userRowId, 0) }
            while (crash.element != null && totalSize < maxPayloadSize) {
                val current = crash.element!!
                if (current.crashJson.length + totalSize <= maxPayloadSize) {
                    batchList.put(JSONObject(current.crashJson))
                    rowIds.add(current.rowId)
                    totalSize = batchList.toString().length
                    crash.element = withZennonixDB(zennonixDB) { it.crashDao().findNextRecord(group.deviceRowId, group.userRowId, current.rowId) }
                } else {
                    ZennonixHelper.refreshSettings()
                    break
                }
            }
            if (batchList.length() <= 0) {
                ZennonixHelper.refreshSettings()
                continue
            }
            val deviceRowId = group.deviceRowId
            val jsonList = convertExceptionsForSync(batchList)
            val result: ZennonixResponse = withContext(
                Dispatchers.IO,
                ExceptionUploadTask(false, this@ExceptionManagerImpl, deviceRowId, group.userRowId, 1, jsonList)
            )
            if (result.errorType != ZennonixResponse.ErrorType.UNKNOWN_HOST) {
                preferences.edit().putLong("lastExceptionsSyncedTime", System.currentTimeMillis()).apply()
            }
            if (result.errorType == ZennonixResponse.ErrorType.URL_THROTTLING_ERROR) {
                preferences.edit().putBoolean("isExceptionSyncBlocked", true).apply()
                return
            }
            preferences.edit().putBoolean("isExceptionSyncBlocked", false).apply()
            withZennonixDB(zennonixDB) { CrashResponseUpdater(result, rowIds).update(it) }
        }
    }

    override suspend fun isExceptionDataAvailable(): Boolean {
        val count: Int? = withZennonixDB(zennonixDB) { db: AppticsDB -> db.crashDao().getCount() }
        // A null count from the database wrapper reads as no data. Only crash rows are counted,
        // not non-fatals.
        return count != null && count > 0
    }

    /**
     * Returns immediately. Storing and syncing happen in a new coroutine, and only when tracking
     * is enabled, the version is not archived, and error tracking is on.
     */
    override fun addNonFatal(statJson: JSONObject) {
        if (zennonixDeviceTrackingState.isTrackingEnabled()) {
            if (!ZennonixHelper.isVersionArchived() && ZennonixHelper.isErrorTrackingEnabled()) {
                CoroutineScope(workerDispatcher).launch {
                    nonFatalMutex.withLock {
                        var deviceRowId = zennonixDeviceManager.getCurrentDeviceRowId()
                        // -1 means no current device row id. The device lookup is the fallback,
                        // and without a device the non-fatal is dropped.
                        if (deviceRowId == -1) {
                            val device = zennonixDeviceManager.getCurrentDevice()
                            if (device == null) {
                                ZennonixHelper.refreshSettings()
                                return@withLock
                            }
                            deviceRowId = device.rowId
                        }
                        val userRowId = zennonixUserManager.getCurrentUserRowId().get()
                        val trackingState = zennonixDeviceTrackingState.getTrackingState()
                        // Tracking states 4 and 6 store the non-fatal without a user.
                        val nonFatalUserRowId = if (trackingState != 4 && trackingState != 6) userRowId else -1
                        val nonFatalStats = NonFatalStats(deviceRowId, nonFatalUserRowId, startTimeMillis)
                        nonFatalStats.nonFatalJson = statJson.toString()
                        // The row carries ZennonixHelper.lastSentTime as its session start,
                        // separate from startTimeMillis.
                        nonFatalStats.sessionStartTime = ZennonixHelper.lastSentTime
                        ZennonixHelper.refreshSettings()
                        withZennonixDB(zennonixDB) { db: AppticsDB ->
                            db.nonFatalDao().insertNonFatal(nonFatalStats)
                            ZennonixHelper.refreshSettings()
                        }
                        // Rows past the per-session cap rotate out, oldest first.
                        RotateNonFatalsTask(this@ExceptionManagerImpl).invoke()
                        ZennonixHelper.refreshSettings()
                        // Runs while nonFatalMutex is still held, so the next addNonFatal insert
                        // waits for this sync to finish.
                        withContext(Dispatchers.IO) { syncNonFatal() }
                    }
                }
                return
            }
        }
        // Reached when any of the three enabling checks fails; nothing is stored.
        ZennonixHelper.refreshSettings()
        zennonixDeviceTrackingState.isTrackingEnabled()
        ZennonixHelper.isVersionArchived()
        ZennonixHelper.isErrorTrackingEnabled()
        ZennonixHelper.refreshSettings()
    }

    override suspend fun saveCrashJsonWithFlag(json: JSONObject, insertIntoDatabase: Boolean) {
        // All crash recording, including whether to write to the database, is delegated to
        // RecordCrashTask on the IO dispatcher.
        withContext(Dispatchers.IO) { RecordCrashTask(this@ExceptionManagerImpl, json, insertIntoDatabase).invoke() }
    }

    /**
     * Wraps the array as {"meta": device meta, "exceptiondetails": array} and passes its string to
     * buildRequestBody with the app context.
     */
    internal fun sendExceptionPayload(exceptionArray: JSONArray, deviceInfo: ZennonixDeviceInfo): String {
        val dataJson = JSONObject().apply {
            put("meta", deviceInfo.toMetaJson())
            put("exceptiondetails", exceptionArray)
        }.toString()
        return buildRequestBody(appContext, dataJson)
    }

    @Throws(JSONException::class)
    private fun convertExceptionsForSync(exceptionsList: JSONArray): JSONArray {
        val exceptionsArray = JSONArray()
        val exceptionCount = exceptionsList.length()
        for (i in 0 until exceptionCount) {
            // Entries that already carry an errortype are treated as converted and pass through
            // unchanged, with no happenedcount added.
            if (exceptionsList.optJSONObject(i).has("errortype")) {
                exceptionsArray.put(exceptionsList.optJSONObject(i))
                continue
            }
            val exceptionObj = exceptionsList.getJSONObject(i)
            if (exceptionObj.has("reactnativemessage")) {
                renameKey("reactnativemessage", "message", exceptionObj)
                exceptionObj.put("errortype", "reactnative")
                exceptionObj.remove("numberofoccurance")
            } else {
                renameKey("crash", "message", exceptionObj)
                renameKey("nonfatal", "message", exceptionObj)
                exceptionObj.remove("networkbandwidth")
                // Must run before happendat is renamed below. get throws JSONException when
                // happendat is absent, and the exception leaves this method.
                exceptionObj.put("listofhappenedtime", exceptionObj.get("happendat"))
                exceptionObj.put("errortype", "native")
                renameKey("batteryin", "batterystatus", exceptionObj)
            }
            // Set for both React Native and native entries, which keeps a single occurrence per
            // record.
            exceptionObj.put("happenedcount", 1)
            renameKey("happendat", "happenedat", exceptionObj)
            exceptionsArray.put(exceptionObj)
        }
        return exceptionsArray
    }

    companion object {
        // The static targets the recovered continuation frames (SyncCrashesByBatchesContinuation,
        // SyncNonFatalContinuation) resume through: the sync runs with the frame as its caller.
        @JvmStatic
        fun syncCrashExceptions(manager: ExceptionManagerImpl, continuation: Continuation<Unit>): Any? =
            suspend { manager.syncCrash() }.startCoroutineUninterceptedOrReturn(continuation)

        /**
         * Same bridge for the non-fatal path. The return value is either the sync's result or the
         * coroutine suspension marker, which the resuming caller has to handle.
         */
        @JvmStatic
        fun syncNonFatalByBatches(manager: ExceptionManagerImpl, continuation: Continuation<Unit>): Any? =
            suspend { manager.syncNonFatal() }.startCoroutineUninterceptedOrReturn(continuation)
    }

    @Throws(JSONException::class)
    private fun renameKey(oldKey: String, newKey: String, json: JSONObject) {
        // opt gives null for a missing key, so renaming an absent key does nothing. An existing
        // newKey is overwritten by the moved value.
        val value = json.opt(oldKey)
        if (value != null) {
            json.remove(oldKey)
            json.put(newKey, value)
        }
    }
}
