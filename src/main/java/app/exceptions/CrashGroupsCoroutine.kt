package app.exceptions

import com.zoho.apptics.core.AppticsDB

/**
 * Crash groups come from crashDao(); non-fatal groups come from nonFatalDao().
 */
internal suspend fun AppticsDB.crashGroups() = crashDao().getDeviceUserPairs()
