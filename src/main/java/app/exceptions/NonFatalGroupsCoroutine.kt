package app.exceptions

import com.zoho.apptics.core.AppticsDB

/**
 * Uses the same v() object as the non-fatal sync functions.
 */
internal suspend fun AppticsDB.nonFatalGroups() = v().c()
