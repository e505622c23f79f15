/*
 * Stores each ANR state that arrives through onJsonReady with addAnr, uploads it with ANRSender,
 * then settles its database row. A Mutex runs these steps one report at a time. A successful
 * response deletes the row through ANRResponseDbUpdater; any other response marks it sync-failed
 * through ANRResponseDbSync and schedules a stats sync and a settings refresh.
 */
package app.exceptions

import android.content.Context
import zennonix.core.device.ZennonixDeviceManager
import zennonix.core.device.ZennonixDeviceTrackingState
import zennonix.core.device.DeviceTrackingState
import zennonix.core.internal.ZennonixDBWrapper
import zennonix.core.internal.ZennonixHelper
import zennonix.core.internal.runWithDB
import zennonix.core.network.ZennonixAuthProtocol
import zennonix.core.user.ZennonixUserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class ANRRecorder(val context: Context,
                           zennonixDB: ZennonixDBWrapper,
                           zennonixAuthProtocol: ZennonixAuthProtocol,
                           zennonixDeviceManager: ZennonixDeviceManager,
                           zennonixUserManager: ZennonixUserManager,
                           zennonixDeviceTrackingState: ZennonixDeviceTrackingState): JsonCallback{

    // Serializes ANR handling so each report is stored, sent and cleaned up before the next one.
    private val scope =  Mutex()
    internal val appDb = zennonixDB
    val authProtocol = zennonixAuthProtocol
    internal val deviceManager = zennonixDeviceManager
    internal val userManager = zennonixUserManager
    internal val trackingState: DeviceTrackingState = zennonixDeviceTrackingState

    /**
     * Returns at once: the work runs in a new coroutine on the IO dispatcher, so the caller never
     * waits on storage or network.
     */
    override fun onJsonReady(state: JSONObject, timestamp: Long) {
        CoroutineScope(Dispatchers.IO).launch {
        scope.withLock {
            // A null result from addAnr ends the coroutine with nothing sent, and withLock still
            // releases the mutex.
            val anrStats = withContext(Dispatchers.IO) { addAnr(timestamp, state) }?:return@launch
            // The one stored report goes into a single-element array, which ANRSender sends as
            // exceptiondetails.
            val anrJSONArray = JSONArray().put(JSONObject(anrStats.anrJson))
            val response = withContext(Dispatchers.IO) {
                ANRSender(this@ANRRecorder, anrStats.deviceRowId, anrStats.userRowId, anrJSONArray).send()
            }
            if (!response.isSuccessful) {
                ZennonixHelper.scheduleStatsSync()
                ZennonixHelper.refreshSettings()
            }
            // Either branch gives a function taking the database, which runWithDB then applies to
            // this report's single row id.
            val updater = if (response.isSuccessful) ANRResponseDbUpdater(arrayListOf(anrStats.rowId))::update else ANRResponseDbSync(arrayListOf(anrStats.rowId))::sync
            appDb.runWithDB(updater)
        }
        }
    }
}
