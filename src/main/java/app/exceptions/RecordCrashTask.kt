/*
 * Saves a crash report and, for non-fatals, uploads it right away. On the IO dispatcher it stores
 * the JSON in preferences, checks whether tracking is on, resolves device and user row ids and
 * inserts a CrashStats row; a null from any of these steps ends the task. The upload result is
 * then applied to the inserted row by CrashResponseUpdater.
 */
package app.exceptions

import kotlinx.coroutines.Dispatchers
import zennonix.core.internal.ZennonixHelper
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class RecordCrashTask(
  private val manager: ExceptionManagerImpl,
  private val statJson: JSONObject,
  private val isFatal: Boolean,
) {
  suspend operator fun invoke() {
    val newRecord = withContext(Dispatchers.IO) {
      // Store crash data in database
      val lastCrashJson = statJson.toString()
      ZennonixHelper.refreshSettings()
      val preferences = manager.preferences
      // The JSON is saved before the tracking check, so it is kept even when nothing is written to
      // the database.
      preferences.edit().putString("lastCrashInfo", lastCrashJson).apply()
      val trackingState = manager.trackingState
      // When tracking is off, the app is disabled or the helper is not initialised, the crash
      // stays only in preferences and is flagged as untracked.
      if (!trackingState.isCrashTrackingEnabled() ||
        ZennonixHelper.isAppDisabled() ||
        !ZennonixHelper.isInitialized()
      ) {
        ZennonixHelper.refreshSettings()
        trackingState.isCrashTrackingEnabled()
        ZennonixHelper.isAppDisabled()
        ZennonixHelper.isInitialized()
        ZennonixHelper.refreshSettings()
        preferences.edit().putBoolean("isLastCrashTracked", false).apply()
        return@withContext null
      }
      preferences.edit().putBoolean("isLastCrashTracked", true).apply()

      var deviceRowId = manager.deviceManager.getDeviceRowId()
      // -1 means there is no cached device row. If the current device is also missing, the device
      // is initialised once, and the task gives up if it still has no row.
      if (deviceRowId == -1) {
        val device = manager.deviceManager.getCurrentDevice()
        if (device != null) {
          deviceRowId = device.rowId
        } else {
          // Device not available yet: initialise it and look it up again
          manager.deviceManager.initDevice()
          deviceRowId = manager.deviceManager.getCurrentDevice()?.rowId
            ?: return@withContext null
        }
      }

      var userRowId = manager.userManager.getUserRowId().get()
      if (userRowId == -1) {
        userRowId = manager.userManager.getCurrentUser()?.rowId ?: -1
      }
      val trackingStatus = manager.trackingState.getTrackingStatus()

      // For tracking status 4 or 6, the user row id is stored as -1 whatever user was found.
      CrashStats(
        deviceRowId,
        if (trackingStatus == 4 || trackingStatus == 6) -1 else userRowId,
      ).apply {
        crashJson = statJson.toString()
        sessionStartTime = ZennonixHelper.lastSentTime
        ZennonixHelper.refreshSettings()
        val insertedRowId = manager.zennonixDB.withDb {
          crashDao().insertRecord(this@apply).toInt()
        } ?: return@withContext null
        ZennonixHelper.refreshSettings()
        rowId = insertedRowId
      }
    } ?: return


    if (isFatal) {
      return
    }

    ZennonixHelper.refreshSettings()
    val rowIds = mutableListOf<Int>().apply {
      add(newRecord.rowId)
    }
    val jsonArray = JSONArray().also { array ->
      array.put(JSONObject(newRecord.crashJson))
    }
    val uploadTask = withContext(Dispatchers.IO) {
      ExceptionUploadTask(
        isFatal = isFatal,
        manager = manager,
        deviceRowId = newRecord.deviceRowId,
        crashStatsArray = jsonArray,
        responseAction = 1,
        userInfoRowId = newRecord.userRowId,
      ).invoke()
    }

    manager.zennonixDB.withDb {
      CrashResponseUpdater(uploadTask, rowIds).invoke(this)
    }
  }

}
