/*
 * A Room delete adapter for engagement stats, matching each entity by its rowId.
 */
package stats;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

import app.zennonix.engage.EngagementStats;

/** Deletes an EngagementStats row by rowId; the DAO builds one and keeps no use for it. */
public final class StatsDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final int kind;

    public StatsDeleteOrUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `EngagementStats` WHERE `rowId` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Binds rowId to the single placeholder. An entity that isn't EngagementStats throws
        // ClassCastException here.
        statement.bindLong(1, ((EngagementStats) entity).rowId);
    }
}
