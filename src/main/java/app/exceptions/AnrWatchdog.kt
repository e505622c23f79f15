/*
 * A daemon thread pings the main looper and checks whether the ping ran in time. The companion
 * keeps at most one such thread alive by interrupting the old one before starting the next. The
 * report is built on the watchdog thread from the main thread's live stack, so it shows where the
 * main thread is stuck at that moment.
 */
package app.exceptions

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * Watches the main thread: every round it posts a no-op there and, when that has not run within
 * timeoutMillis, reports the main thread's stack as an ANR to the callback (the ANRRecorder). One
 * stall is reported once; watching resumes when the main thread answers again.
 */
internal class AnrWatchdog(
    private val callback: JsonCallback,
    private val timeoutMillis: Long = 5000L,
) : Thread("ZennonixAnrWatchdog") {

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // As a daemon, a running watchdog never keeps the process alive.
        isDaemon = true
    }

    override fun run() {
        try {
            // An interrupt during sleep throws InterruptedException, which ends the loop quietly.
            while (!isInterrupted) {
                // Each round uses a fresh flag, so a late answer to an earlier ping cannot count
                // for the current one.
                val answered = AtomicBoolean(false)
                mainHandler.post { answered.set(true) }
                sleep(timeoutMillis)
                // A main thread that runs the ping within timeoutMillis (5000 ms by default) is
                // never reported.
                if (answered.get()) continue
                callback.onJsonReady(buildAnrJson(), System.currentTimeMillis())
                // Polls every tenth of the timeout, 500 ms by default, until the stalled ping
                // finally runs; only then does a new round start.
                while (!answered.get()) {
                    sleep(timeoutMillis / 10)
                }
            }
        } catch (e: InterruptedException) {
            // stopped
        }
    }

    companion object {
        private var current: AnrWatchdog? = null

        // Starts watching for the SDK start; a watchdog of an earlier start stops.
        @JvmStatic
        @Synchronized
        fun watch(callback: JsonCallback, timeoutMillis: Long) {
            current?.interrupt()
            current = AnrWatchdog(callback, timeoutMillis).also { it.start() }
        }
    }

    /**
     * happenedcount is always 1 because each stall is reported once.
     */
    private fun buildAnrJson(): JSONObject {
        val mainThread = Looper.getMainLooper().thread
        val stack = mainThread.stackTrace.joinToString("\n") { "\tat $it" }
        return JSONObject()
            .put("message", "Application Not Responding for at least $timeoutMillis ms\n$stack")
            .put("errortype", "anr")
            .put("threadname", mainThread.name)
            .put("happenedat", System.currentTimeMillis())
            .put("happenedcount", 1)
    }
}
