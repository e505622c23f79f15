package app.exceptions

import com.zoho.apptics.core.AppticsDB
import app.exceptions.k0
import app.exceptions.p

/**
 * Same lookup as nonFatalGroupSync, but with 0 in place of a group's d.
 */
internal suspend fun AppticsDB.nextNonFatal(batch: p): k0? {
    val dao = v()
    return dao.b(batch.a, batch.b, 0)
}
