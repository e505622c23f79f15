/*
 * Settles non-fatal rows from one upload response in the same way: success deletes them, failure
 * marks them sync-failed, and settings are refreshed either way.
 */
package app.exceptions

import zennonix.core.internal.ZennonixHelper
import zennonix.core.network.ZennonixResponse
import com.zoho.apptics.core.AppticsDB

internal class NonFatalResponseUpdater(private val response: ZennonixResponse, private val ids: ArrayList<Int>) {

    suspend fun update(db: AppticsDB) {
        when (response.isSuccessful) {
            false -> {
                db.nonFatalDao().markSyncFailed(ids)
                ids.toString()
                ZennonixHelper.refreshSettings()
            }
            true -> {
                db.nonFatalDao().deleteByRowIds(ids)
                ZennonixHelper.refreshSettings()
            }
        }
    }
}
