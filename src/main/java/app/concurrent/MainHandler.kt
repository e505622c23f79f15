package app.concurrent

import android.os.Build
import android.os.Looper
import android.view.Choreographer

object MainHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Build a scheduler on the main looper up front; any failure is swallowed
        runCatching { HandlerScheduler(createMainHandler(Looper.getMainLooper())) }.getOrNull()
    }

    /**
     * Must not throw for lack of either reflective path; only an older version's missing
     * constructor is caught.
     */
    fun createMainHandler(looper: Looper): android.os.Handler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = android.os.Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            // Null receiver because createAsync is static.
            method.invoke(null, looper) as android.os.Handler
        } else {
            // Use the (Looper, Callback, async) constructor when present, else a plain handler
            try {
                val ctor = android.os.Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    android.os.Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // Passing true makes the handler asynchronous, so its messages are not held by
                // sync barriers.
                ctor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // This fallback handler is synchronous.
                android.os.Handler(looper)
            }
        }
}
