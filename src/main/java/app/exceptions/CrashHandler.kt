/*
 * Registers itself as the default uncaught-exception handler on construction. On a crash it
 * blocks, reports the throwable to every listener under the mutex, then delegates to the stored
 * handler or kills the process.
 */
package app.exceptions

import android.os.Process
import app.core.ExceptionDefaults
import java.lang.Thread.UncaughtExceptionHandler
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CrashHandler : UncaughtExceptionHandler {
  val defaultHandler: UncaughtExceptionHandler? =
    ExceptionDefaults.defaultUncaughtHandler
  val listeners: ArrayList<ErrorHandler>
  val scope: Mutex

  init {
    Thread.setDefaultUncaughtExceptionHandler(this)
    listeners = ArrayList()
    scope = Mutex()
  }

  override fun uncaughtException(
    thread: Thread,
    error: Throwable,
  ) {
    runBlocking {
      scope.withLock {
        for (listener in listeners) {
          listener.reportException(error)
        }
        // A stored handler that is itself a CrashHandler is not called; the process is killed
        // instead.
        if (defaultHandler != null && defaultHandler !is CrashHandler) {
          defaultHandler.uncaughtException(thread, error)
        } else {
          Process.killProcess(Process.myPid())
        }
      }
    }
  }

}
