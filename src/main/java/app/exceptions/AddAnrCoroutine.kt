package app.exceptions

import zennonix.core.internal.ZennonixModule
import zennonix.core.internal.withZennonixDB
import org.json.JSONObject

internal suspend fun ANRRecorder.addAnr(eventTime: Long, anrStatsJSONObject: JSONObject): AnrStats? {
    // Returns null unless tracking is on, the version is not archived and error tracking is on. A
    // device row id of -1 falls back to the current device's, and a null there also returns null.
    val deviceRowId = if (trackingState.isTrackingEnabled()) {
        if (!ZennonixModule.isVersionArchived() && ZennonixModule.isErrorTrackingEnabled()) {
            deviceManager.getCurrentDeviceRowId().takeIf { it != -1 }
                ?: deviceManager.getCurrentDevice()?.rowId ?: return null
        } else null
    } else null

    if (deviceRowId == null) {
        ZennonixModule.registeredModules
        ZennonixModule.refreshSettings()
        trackingState.isTrackingEnabled()
        ZennonixModule.isVersionArchived()
        ZennonixModule.isErrorTrackingEnabled()
        ZennonixModule.refreshSettings()
        return null
    }

    // A user row id of -1 falls back to the current user's, then to -1.
    val userId = userManager.getCurrentUserRowId().get().takeIf { it != -1 }
        ?: userManager.getCurrentUser()?.rowId ?: -1

    // tracking modes 4 and 6 store the ANR without a user row id
    val trackingMode = trackingState.getTrackingState()
    return AnrStats(
        deviceRowId,
        if (trackingMode == 4 || trackingMode == 6) -1 else userId,
        eventTime
    ).apply {
        anrJson = anrStatsJSONObject.toString()
        sessionStartTime = ZennonixModule.lastSentTime
        val stats = this
        // inserts the ANR row and yields its row id
        val insertedRowId = withZennonixDB(this@addAnr.appDb) { it.anrDao().insertAnrStats(stats).toInt() } ?: return null
        ZennonixModule.registeredModules
        ZennonixModule.refreshSettings()
        rowId = insertedRowId
    }
}
