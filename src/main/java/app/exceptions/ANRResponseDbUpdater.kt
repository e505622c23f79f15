/*
 * Deletes ANR rows after a successful upload, then refreshes settings.
 */
package app.exceptions

import zennonix.core.internal.ZennonixHelper
import com.zoho.apptics.core.AppticsDB

internal class ANRResponseDbUpdater(private val ids: ArrayList<Int>) {

    suspend fun update(db: AppticsDB) {
        db.anrDao().deleteByRowIds(ids)
        ZennonixHelper.refreshSettings()
    }
}
