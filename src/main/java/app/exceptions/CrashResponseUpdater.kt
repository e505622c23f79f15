/*
 * Settles stored crash rows from one upload response. On success the rows are deleted; on failure
 * they are marked sync-failed and kept. Settings are refreshed in both cases.
 */
package app.exceptions

import zennonix.core.internal.ZennonixHelper
import zennonix.core.network.ZennonixResponse
import com.zoho.apptics.core.AppticsDB

internal class CrashResponseUpdater(private val response: ZennonixResponse, private val ids: ArrayList<Int>) {

    /**
     * Copies any List into a new ArrayList for the primary constructor.
     */
    constructor(response: ZennonixResponse, ids: List<Int>) : this(response, ArrayList(ids))

    // RecordCrashTask runs it as updater(db).
    suspend operator fun invoke(db: AppticsDB) = update(db)

    suspend fun update(db: AppticsDB) {
        when (response.isSuccessful) {
            false -> {
                db.crashDao().markSyncFailed(ids)
                ids.toString()
                ZennonixHelper.refreshSettings()
            }
            true -> {
                db.crashDao().deleteByRowIds(ids)
                ZennonixHelper.refreshSettings()
            }
        }
    }
}
