/*
 * Runs every database block on the IO dispatcher, and turns any exception into a null result after
 * printing its stack trace.
 */
package zennonix.core.internal

import android.content.Context
import com.zoho.apptics.core.AppticsDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/** Opens zennonix-core.db once (DbInstanceSuspend) and runs each block on the IO dispatcher. */
class ZennonixDBWrapperImpl(private val context: Context) : ZennonixDBWrapper {
    val mutex = Mutex()

    // Room creates the file under the app's databases folder; the folder must exist first.
    fun prepareDb() {
        context.getDatabasePath("zennonix-core.db").parentFile?.mkdirs()
    }

    override suspend fun <T> withDb(block: suspend AppticsDB.() -> T): T? = withContext(Dispatchers.IO) {
        try {
            // Because Exception is caught here, a failure to open the database also reaches the
            // caller as null, not as a throw.
            DbInstanceSuspend(this@ZennonixDBWrapperImpl).invoke().block()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        /**
         * Volatile, so a reset made by start on one thread is seen by the IO threads that use it.
         */
        @Volatile
        var db: AppticsDB? = null
    }
}
