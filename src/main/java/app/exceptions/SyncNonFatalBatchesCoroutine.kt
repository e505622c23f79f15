package app.exceptions

import com.zoho.apptics.core.AppticsDB
import java.util.Calendar
import zennonix.core.internal.ZennonixModule

/**
 * Applies deleteByRowId then deleteBySession to nonFatalDao() and returns that same object; only uptoSession's epoch milliseconds are
 * used.
 */
internal suspend fun AppticsDB.syncNonFatalBatches(
    exceptionManager: ExceptionManagerImpl,
    uptoSession: Calendar
): NonFatalStatsDao {
    return nonFatalDao().apply {
        deleteByRowId(exceptionManager.maxRetryCount)
        deleteBySession(uptoSession.timeInMillis)
        exceptionManager.maxRetryCount
        ZennonixModule.registeredModules
        ZennonixModule.refreshSettings()
    }
}
