/*
 * Declares suspend-style operations on NonFatalStats rows: insert, delete by ids, by one rowId or
 * by session, raise sync-failure counts, list distinct device-user pairs, fetch one record for a
 * pair past a rowId, and list a session's rowIds.
 */
package app.exceptions;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NonFatalStatsDao {

    Object insertNonFatal(NonFatalStats nonFatalStats, Continuation<? super Unit> continuation);

    Object deleteByRowIds(List<Integer> rowIds, Continuation<? super Unit> continuation);

    Object markSyncFailed(List<Integer> rowIds, Continuation<? super Unit> continuation);

    Object deleteBySession(long sessionId, Continuation<? super Unit> continuation);

    Object deleteByRowId(int rowId, Continuation<? super Unit> continuation);

    Object getDeviceUserPairs(Continuation<? super List<DeviceUserPair>> continuation);

    Object findNextNonFatal(int deviceRowId, int userRowId, int lastRowId, Continuation<? super NonFatalStats> continuation);

    Object deleteByRowIdsIn(List<Integer> rowIds, Continuation<? super Unit> continuation);

    Object getRowIdsBySession(long sessionId, Continuation<? super List<Integer>> continuation);
}
