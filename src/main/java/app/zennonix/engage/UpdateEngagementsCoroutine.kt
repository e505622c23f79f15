package app.zennonix.engage

import com.zoho.apptics.core.AppticsDB
import zennonix.core.network.ZennonixResponse

class UpdateEngagementsCoroutine constructor(
    private val response: ZennonixResponse,
    private val rowId: Int
) : suspend (AppticsDB) -> Unit {
    override suspend fun invoke(zennonixDB: AppticsDB) {
        // The response flag decides whether the row is deleted or its failure counter raised.
        if (response.isSuccessful) {
            zennonixDB.engagementDao().deleteByRowId(rowId)
        } else {
            zennonixDB.engagementDao().incrementSyncFailedCounter(rowId)
        }
    }
}
