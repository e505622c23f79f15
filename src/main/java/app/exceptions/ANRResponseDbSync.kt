/*
 * Marks the given ANR rows as sync-failed, so they are kept, and then refreshes settings.
 */
package app.exceptions

import zennonix.core.internal.ZennonixHelper
import com.zoho.apptics.core.AppticsDB

internal class ANRResponseDbSync(private val ids: ArrayList<Int>) {

    suspend fun sync(db: AppticsDB) {
        db.anrDao().markSyncFailed(ids)
        ids.toString()
        ZennonixHelper.refreshSettings()
    }
}
