package app.exceptions

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl
import java.util.Calendar
import app.exceptions.i0_2

/**
 * Applies g then f to v() and returns that same object; only uptoSession's epoch milliseconds are
 * used.
 */
internal suspend fun AppticsDB.syncNonFatalBatches(
    exceptionManager: ExceptionManagerImpl,
    uptoSession: Calendar
): i0_2 {
    return v().apply {
        g(exceptionManager.l)
        f(uptoSession.timeInMillis)
        exceptionManager.l
        h7.g_2.e_4
        h7.g_2.a_2.g()
    }
}
