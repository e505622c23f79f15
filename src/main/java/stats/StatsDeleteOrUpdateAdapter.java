package stats;

import androidx.room.RoomDatabase;

import app.zennonix.engage.EngagementStats;

/** Deletes an EngagementStats row by rowId; the DAO builds one and keeps no use for it. */
public final class StatsDeleteOrUpdateAdapter extends u1.g_2 {
    public final int kind;

    public StatsDeleteOrUpdateAdapter(RoomDatabase database, int kind) {
        super(database, 0);
        this.kind = kind;
    }

    @Override
    public String b() {
        return "DELETE FROM `EngagementStats` WHERE `rowId` = ?";
    }

    @Override
    public void d(z1.e_2 statement, Object entity) {
        statement.n(1, ((EngagementStats) entity).rowId);
    }
}
