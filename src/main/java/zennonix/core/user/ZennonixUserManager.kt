/*
 * Loads the current user row and remembers its row id for callers that tag data with it.
 */
package zennonix.core.user

import app.user.AppticsUserInfo
import java.util.concurrent.atomic.AtomicInteger
import zennonix.core.internal.ZennonixDBWrapper

typealias ZennonixUserInfo = AppticsUserInfo

/** The signed-in user's row, -1 while there is none (the app signs no user in). */
class ZennonixUserManager(private val db: ZennonixDBWrapper) {
    private val currentUserRowId = AtomicInteger(-1)

    /**
     * Both getters hand out the AtomicInteger itself, so a caller can read the live value later or
     * set it.
     */
    fun getCurrentUserRowId(): AtomicInteger = currentUserRowId

    fun getUserRowId(): AtomicInteger = currentUserRowId

    suspend fun getCurrentUser(): ZennonixUserInfo? =
        db.withDb { userDao().getCurrentUser() }?.also { currentUserRowId.set(it.rowId) }
}
