package app.zennonix.engage

import com.zoho.apptics.core.AppticsDB

class UpdateEngagementsCoroutine constructor(
    private val response: s7.i_2,
    private val rowId: Int
) : suspend (AppticsDB) -> Unit {
    override suspend fun invoke(zennonixDB: AppticsDB) {
        // The response flag decides whether rowId goes to c or to i.
        if (response.a) {
            zennonixDB.t().c(rowId)
        } else {
            zennonixDB.t().i(rowId)
        }
    }
}
