/*
 * Declares suspend-style storage operations on CrashStats records: insert, count, delete by ids,
 * by one row or by session, mark sync failures, list device-user pairs, and fetch the next record
 * for a pair after a given rowId.
 */
package app.exceptions;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ExceptionStatsDao {

    Object insertRecord(CrashStats crashStats, Continuation<? super Long> continuation);

    Object getCount(Continuation<? super Integer> continuation);

    Object deleteByRowIds(List<Integer> rowIds, Continuation<? super Unit> continuation);

    Object deleteByRowId(int rowId, Continuation<? super Unit> continuation);

    Object deleteBySession(long sessionId, Continuation<? super Unit> continuation);

    Object markSyncFailed(List<Integer> rowIds, Continuation<? super Unit> continuation);

    Object getDeviceUserPairs(Continuation<? super List<DeviceUserPair>> continuation);

    Object findNextRecord(int deviceRowId, int userRowId, int lastRowId, Continuation<? super CrashStats> continuation);
}
