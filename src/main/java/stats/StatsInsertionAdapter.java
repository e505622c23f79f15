package stats;

import androidx.room.RoomDatabase;

import app.zennonix.engage.EngagementStats;

/**
 * Inserts EngagementStats rows (kind 1, the only kind the SDK builds). A rowId of 0 lets SQLite
 * choose the next one.
 */
public final class StatsInsertionAdapter extends u1.g_2 {
    public final int kind;

    public StatsInsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String b() {
        return "INSERT OR ABORT INTO `EngagementStats` (`deviceRowId`,`userRowId`,`rowId`,`sessionStartTime`,`statsJson`,`syncFailedCounter`) VALUES (?,?,nullif(?, 0),?,?,?)";
    }

    @Override
    public void d(z1.e_2 statement, Object entity) {
        EngagementStats stats = (EngagementStats) entity;
        statement.n(1, stats.deviceRowId);
        statement.n(2, stats.userRowId);
        statement.n(3, stats.rowId);
        statement.n(4, stats.sessionStartTime);
        statement.E(stats.statsJson, 5);
        statement.n(6, stats.syncFailedCounter);
    }
}
