package app.exceptions

import com.zoho.apptics.core.AppticsDB

/**
 * Same lookup as nonFatalGroupSync, but with 0 in place of a group's rowId.
 */
internal suspend fun AppticsDB.nextNonFatal(batch: DeviceUserPair): NonFatalStats? {
    val dao = nonFatalDao()
    return dao.findNextNonFatal(batch.deviceRowId, batch.userRowId, 0)
}
