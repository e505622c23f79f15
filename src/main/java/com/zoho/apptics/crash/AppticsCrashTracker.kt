/*
 * Routes crash and non-fatal reports to whatever exception manager the SDK start set, building the
 * crash JSON with AppticsNonFatals.
 */
package com.zoho.apptics.crash

import app.exceptions.CrashReportStore
import app.exceptions.ErrorHandler
import org.json.JSONObject

/**
 * The SDK's crash and non-fatal entry point. The SDK start hands it the exception manager and adds
 * it to the crash handler's listeners, so an uncaught exception is stored before the previous
 * handler runs. Until the SDK has started, reports are dropped.
 */
object AppticsCrashTracker : ErrorHandler {

    /**
     * Volatile so a manager set on one thread is seen by the thread that crashes.
     */
    @JvmField
    @Volatile
    var exceptionManager: CrashReportStore? = null

    // Stores a non-fatal; the exception manager sends it after the insert.
    fun addNonFatal(nonFatalJson: JSONObject) {
        exceptionManager?.addNonFatal(nonFatalJson)
    }

    // A crash is only stored (the flag), and the next sync sends it.
    override suspend fun reportException(throwable: Throwable): Any? {
        exceptionManager?.saveCrashJsonWithFlag(AppticsNonFatals.toJson(throwable, null, true), true)
        // Returns Unit whether or not a manager was set.
        return Unit
    }
}
