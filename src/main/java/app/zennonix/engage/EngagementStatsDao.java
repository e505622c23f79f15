package app.zennonix.engage;

public interface EngagementStatsDao {
    Object insertStats(EngagementStats stats, h9.d_2<? super e9.k_2> $completion);
    Object getLatestStats(h9.d_2<? super EngagementStats> $completion);
    /**
     * Implementation returns the row with the largest rowId below rowId, or null if there is none.
     */
    Object getPreviousStats(int rowId, h9.d_2<? super EngagementStats> $completion);
    Object countStats(h9.d_2<? super Integer> $completion);
    Object deleteByRowId(int rowId, h9.d_2<? super e9.k_2> $completion);
    Object incrementSyncFailedCounter(int rowId, h9.d_2<? super e9.k_2> $completion);
    /**
     * Implementation deletes rows with syncFailedCounter >= maxFailedCount; e.g. 3 removes counts
     * 3, 4 and up.
     */
    Object deleteFailedStats(int maxFailedCount, h9.d_2<? super e9.k_2> $completion);
    Object deleteStatsBefore(long timestamp, h9.d_2<? super e9.k_2> $completion);
}
