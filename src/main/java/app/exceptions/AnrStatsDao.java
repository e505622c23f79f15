/*
 * Declares the ANRStats operations as Kotlin suspend functions: insert one record, delete rows by
 * id, and raise the sync-failure counter of rows.
 */
package app.exceptions;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AnrStatsDao {

    Object insertAnrStats(AnrStats anrStats, Continuation<? super Long> continuation);

    Object deleteByRowIds(List<Integer> rowIds, Continuation<? super Unit> continuation);

    Object markSyncFailed(List<Integer> rowIds, Continuation<? super Unit> continuation);

}
