/*
 * Reads the process-wide default handler on every access, so the value is whatever was installed
 * most recently, possibly null.
 */
package app.core

import java.lang.Thread.UncaughtExceptionHandler

/**
 * The uncaught-exception handler installed before the SDK's CrashHandler, read when the
 * CrashHandler is built so it can hand each crash on.
 */
object ExceptionDefaults {
    val defaultUncaughtHandler: UncaughtExceptionHandler?
        get() = Thread.getDefaultUncaughtExceptionHandler()
}
