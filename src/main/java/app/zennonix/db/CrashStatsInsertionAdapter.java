/*
 * A Room insertion adapter shared by two tables. kind picks both the SQL in createQuery and the
 * binding in bind, and the two must match column for column. Room prepares the query and calls
 * bind for each entity. An object of the other table's type therefore fails with a
 * ClassCastException.
 */
package app.zennonix.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.exceptions.CrashStats;
import app.exceptions.NonFatalStats;

/** Insert statements for CrashStats rows (kind 2) and NonFatalStats rows (kind 3). */
public final class CrashStatsInsertionAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public CrashStatsInsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        // nullif turns the rowId 0 of a new record into NULL, so SQLite assigns one.
        if (this.kind == 2) {
            // INSERT OR ABORT stops the statement on a constraint conflict instead of replacing
            // the existing row.
            return "INSERT OR ABORT INTO `CrashStats` (`deviceRowId`,`userRowId`,`rowId`,`crashJson`,`syncFailedCounter`,`sessionStartTime`) VALUES (?,?,nullif(?, 0),?,?,?)";
        }
        return "INSERT OR ABORT INTO `NonFatalStats` (`deviceRowId`,`userRowId`,`sessionId`,`rowId`,`nonFatalJson`,`syncFailedCounter`,`sessionStartTime`) VALUES (?,?,?,nullif(?, 0),?,?,?)";
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object obj) {
        if (this.kind == 2) {
            // Indexes are 1-based and follow the crash query's column list; rowId sits at 3, the
            // nullif slot.
            CrashStats crashStats = (CrashStats) obj;
            statement.bindLong(1, crashStats.deviceRowId);
            statement.bindLong(2, crashStats.userRowId);
            statement.bindLong(3, crashStats.rowId);
            // A null JSON string is bound as SQL NULL rather than passed to bindString.
            if (crashStats.crashJson == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, crashStats.crashJson);
            }
            statement.bindLong(5, crashStats.syncFailedCounter);
            statement.bindLong(6, crashStats.sessionStartTime);
            return;
        }
        // Any kind other than 2 binds as NonFatalStats. sessionId pushes rowId to index 4, which
        // is its nullif slot.
        NonFatalStats nonFatalStats = (NonFatalStats) obj;
        statement.bindLong(1, nonFatalStats.deviceRowId);
        statement.bindLong(2, nonFatalStats.userRowId);
        statement.bindLong(3, nonFatalStats.sessionId);
        statement.bindLong(4, nonFatalStats.rowId);
        if (nonFatalStats.nonFatalJson == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, nonFatalStats.nonFatalJson);
        }
        statement.bindLong(6, nonFatalStats.syncFailedCounter);
        statement.bindLong(7, nonFatalStats.sessionStartTime);
    }
}
