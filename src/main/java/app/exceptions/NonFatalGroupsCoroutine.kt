package app.exceptions

import com.zoho.apptics.core.AppticsDB

/**
 * Uses the same nonFatalDao() object as the non-fatal sync functions.
 */
internal suspend fun AppticsDB.nonFatalGroups() = nonFatalDao().getDeviceUserPairs()
