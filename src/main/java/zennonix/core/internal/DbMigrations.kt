/*
 * Room chains these steps by version. For example, a version-3 file runs thirdMigration, then
 * fourthMigration, then fifthMigration. Each step runs the same createTables, so running several
 * in a row repeats nothing harmful.
 */
package zennonix.core.internal

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.apptics.core.AppticsDB_Impl

/**
 * Versions 1 to 5 of zennonix-core.db. Their schemas are not known, so each step recreates any
 * missing table with today's schema (CREATE TABLE IF NOT EXISTS); stored rows stay.
 */
object DbMigrations {
    private fun step(from: Int) = object : Migration(from, from + 1) {
        override fun migrate(db: SupportSQLiteDatabase) {
            AppticsDB_Impl.createTables(db)
        }
    }

    val firstMigration = step(1)
    val secondMigration = step(2)
    val thirdMigration = step(3)
    val fourthMigration = step(4)
    val fifthMigration = step(5)
}
