/*
 * A Room insertion adapter that writes the six columns of an EngagementStats entity in the order
 * the insert statement lists them.
 */
package stats;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

import app.zennonix.engage.EngagementStats;

/**
 * Inserts EngagementStats rows (kind 1, the only kind the SDK builds). A rowId of 0 lets SQLite
 * choose the next one.
 */
public final class StatsInsertionAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public StatsInsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * With INSERT OR ABORT, a rowId clash fails the statement instead of replacing the existing
     * row.
     */
    @Override
    protected String createQuery() {
        return "INSERT OR ABORT INTO `EngagementStats` (`deviceRowId`,`userRowId`,`rowId`,`sessionStartTime`,`statsJson`,`syncFailedCounter`) VALUES (?,?,nullif(?, 0),?,?,?)";
    }

    /**
     * Placeholder indexes start at 1 and follow the query's column list.
     */
    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        EngagementStats stats = (EngagementStats) entity;
        statement.bindLong(1, stats.deviceRowId);
        statement.bindLong(2, stats.userRowId);
        // nullif turns 0 into NULL, so 0 asks SQLite for a new id; any other value, for example 7,
        // is inserted as given.
        statement.bindLong(3, stats.rowId);
        statement.bindLong(4, stats.sessionStartTime);
        statement.bindString(5, stats.statsJson);
        statement.bindLong(6, stats.syncFailedCounter);
    }
}
