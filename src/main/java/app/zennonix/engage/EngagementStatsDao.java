/*
 * Suspend-style access to EngagementStats rows: insert, read the newest row or the one just before
 * a given rowId, count, delete by rowId, age or failure count, and raise a row's failure counter.
 */
package app.zennonix.engage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EngagementStatsDao {
    Object insertStats(EngagementStats stats, Continuation<? super Unit> $completion);
    Object getLatestStats(Continuation<? super EngagementStats> $completion);
    Object getPreviousStats(int rowId, Continuation<? super EngagementStats> $completion);
    Object countStats(Continuation<? super Integer> $completion);
    Object deleteByRowId(int rowId, Continuation<? super Unit> $completion);
    Object incrementSyncFailedCounter(int rowId, Continuation<? super Unit> $completion);
    Object deleteFailedStats(int maxFailedCount, Continuation<? super Unit> $completion);
    Object deleteStatsBefore(long timestamp, Continuation<? super Unit> $completion);
}
