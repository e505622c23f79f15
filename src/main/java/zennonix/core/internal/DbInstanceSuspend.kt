/*
 * Returns the one shared AppticsDB, creating it on the first call and handing the stored instance
 * to every later call. Each call runs ViewFinder.check() first, then takes the wrapper's mutex.
 * The first caller runs prepareDb on the IO dispatcher and then builds the Room database with its
 * five migrations. The lock is released in finally, so a failed build leaves it free for the next
 * caller to retry.
 */
package zennonix.core.internal

import androidx.room.Room
import com.zoho.apptics.core.AppticsDB
import coregraph.ZennonixContext as ZennonixCore
import finder.ViewFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DbInstanceSuspend(private val dbWrapper: ZennonixDBWrapperImpl) {
    suspend operator fun invoke(): AppticsDB {
        ViewFinder.check()
        // Locking before the null check means two concurrent first callers cannot both build; the
        // second one waits and then finds db already set.
        dbWrapper.mutex.lock()
        try {
            // The database is built only once, under the wrapper's lock.
            if (ZennonixDBWrapperImpl.db == null) {
                // prepareDb runs on the IO dispatcher and finishes before the Room builder is
                // created.
                withContext(Dispatchers.IO) {
                    dbWrapper.prepareDb()
                }
                val builder = Room.databaseBuilder(ZennonixCore.getContext(), AppticsDB::class.java, "zennonix-core.db")
                // Room chains these registered migrations to bring an older on-disk schema up to
                // the current version.
                builder.addMigrations(DbMigrations.firstMigration)
                builder.addMigrations(DbMigrations.secondMigration)
                builder.addMigrations(DbMigrations.thirdMigration)
                builder.addMigrations(DbMigrations.fourthMigration)
                builder.addMigrations(DbMigrations.fifthMigration)
                val registeredModules = ZennonixModule.registeredModules
                ZennonixModule.ZennonixHelper.clearModules()
                ZennonixDBWrapperImpl.db = builder.build()
            }
            // This is non-null here because it was built just above or by an earlier call holding
            // the same lock.
            return ZennonixDBWrapperImpl.db!!
        } finally {
            dbWrapper.mutex.unlock()
        }
    }
}
