package app.exceptions

import com.zoho.apptics.core.AppticsDB

/**
 * Crash groups come from r(); non-fatal groups come from v().
 */
internal suspend fun AppticsDB.crashGroups() = r().f()
