/*
 * Queues each block on the handler's looper and returns without waiting for it to run.
 */
package app.concurrent

import android.os.Handler

/** Runs blocks on the thread of its handler (MainHandler makes one for the main looper). */
class HandlerScheduler(val handler: Handler) {
    fun post(block: Runnable) {
        handler.post(block)
    }
}
