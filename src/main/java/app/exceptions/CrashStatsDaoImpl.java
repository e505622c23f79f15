/*
 * Room-based data access for the CrashStats table. Each operation wraps its SQL in a Callable and
 * hands it, with the caller's continuation, to h5.d_2.r for writes or to h5.d_2.q with a fresh
 * CancellationSignal for reads. Writes run between __db.c() and __db.o(), with __db.k() in a
 * finally block. Reads close their cursor and then call e() on the query. findNextRecord returns
 * at most one row past a given rowId per call, so the rows of a device/user pair from
 * getDeviceUserPairs can be read one at a time and then counted as failed or deleted by id or by
 * session.
 */
package app.exceptions;

import androidx.room.util.DBUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import app.zennonix.db.CrashStatsInsertionAdapter;
import app.zennonix.engage.EngagementCleanupStatement;
import app.zennonix.engage.EngagementDeleteStatement;
import com.zoho.apptics.core.AppticsDB;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CrashStatsDaoImpl implements ExceptionStatsDao {
    /**
     * Every method below goes through this handle; the constructor stores the AppticsDB it is
     * given.
     */
    public final u1.m_2 __db;
    public final CrashStatsInsertionAdapter __insertionAdapterOfCrashStats;
    /**
     * Statements kept for reuse: deleteByRowId and deleteBySession get one through a() and give it
     * back through c() after each run.
     */
    public final EngagementDeleteStatement deleteByRowIdStatement;
    public final EngagementCleanupStatement deleteAllStatement;

    public CrashStatsDaoImpl(AppticsDB database) {
        this.__db = database;
        // All three helpers are built on the same database as __db, so their statements run
        // against the table queried here.
        this.__insertionAdapterOfCrashStats = new CrashStatsInsertionAdapter(database, 2);
        this.deleteByRowIdStatement = new EngagementDeleteStatement(database, 3);
        this.deleteAllStatement = new EngagementCleanupStatement(database, 3);
    }

    /**
     * Resolves, through the continuation, to the row id that the insertion adapter returns for
     * crashStats.
     */
    @Override
    public Object insertRecord(final CrashStats crashStats, Continuation<? super Long> continuation) {
        return h5.d_2.r(this.__db, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                CrashStatsDaoImpl.this.__db.c();
                try {
                    // o() is reached only when the insert returns normally; if it throws, only the
                    // finally call to k() runs and the exception propagates to the caller.
                    long rowId = CrashStatsDaoImpl.this.__insertionAdapterOfCrashStats.insertAndReturnId(crashStats);
                    CrashStatsDaoImpl.this.__db.o();
                    return Long.valueOf(rowId);
                } finally {
                    CrashStatsDaoImpl.this.__db.k();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to a CrashStats built from one row with the given device and user ids and a rowId
     * strictly greater than lastRowId, or to null when no row matches; for example, lastRowId 12
     * rules out rows 1 to 12.
     */
    @Override
    public Object findNextRecord(int deviceRowId, int userRowId, int lastRowId, Continuation<? super CrashStats> continuation) {
        final u1.o_2 query = u1.o_2.b("SELECT * FROM CrashStats WHERE deviceRowId = ? AND userRowId = ? AND rowId > ? LIMIT 1", 3);
        // Arguments bind by 1-based position in the order the placeholders appear: device id, then
        // user id, then the rowId bound.
        query.n(1, deviceRowId);
        query.n(2, userRowId);
        query.n(3, lastRowId);
        return h5.d_2.q(this.__db, new CancellationSignal(), new Callable<CrashStats>() {
            @Override
            public CrashStats call() throws Exception {
                CrashStats crashStats;
                Cursor cursor = DBUtil.query(CrashStatsDaoImpl.this.__db, query, false, null);
                try {
                    // Columns are looked up by name rather than by position, so the column order
                    // of SELECT * does not matter.
                    int deviceRowIdIndex = w1.a_2.a(cursor, "deviceRowId");
                    int userRowIdIndex = w1.a_2.a(cursor, "userRowId");
                    int rowIdIndex = w1.a_2.a(cursor, "rowId");
                    int crashJsonIndex = w1.a_2.a(cursor, "crashJson");
                    int syncFailedCounterIndex = w1.a_2.a(cursor, "syncFailedCounter");
                    int sessionStartTimeIndex = w1.a_2.a(cursor, "sessionStartTime");
                    if (cursor.moveToFirst()) {
                        // Only the two ids go through the constructor; the other fields are set
                        // afterwards from the same row.
                        crashStats = new CrashStats(cursor.getInt(deviceRowIdIndex), cursor.getInt(userRowIdIndex));
                        crashStats.rowId = cursor.getInt(rowIdIndex);
                        // A NULL crashJson column yields null, which replaces the field's
                        // empty-string default.
                        crashStats.crashJson = cursor.isNull(crashJsonIndex) ? null : cursor.getString(crashJsonIndex);
                        crashStats.syncFailedCounter = cursor.getInt(syncFailedCounterIndex);
                        crashStats.sessionStartTime = cursor.getLong(sessionStartTimeIndex);
                    } else {
                        crashStats = null;
                    }
                    return crashStats;
                } finally {
                    // Closing the cursor and calling e() sit in finally, so both run on the found
                    // path, on the not-found path and when reading throws.
                    cursor.close();
                    query.e();
                }
            }
        }, continuation);
    }

    /**
     * Adds one to syncFailedCounter for every row whose rowId is in the list; for the list [4, 7]
     * the SQL gets two placeholders, with 4 at position 1 and 7 at position 2.
     */
    @Override
    public Object markSyncFailed(final List<Integer> list, Continuation<? super Unit> continuation) {
        return h5.d_2.r(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder builder = new StringBuilder("UPDATE CrashStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
                // One placeholder per row id.
                h5.d_2.a(builder, list.size());
                builder.append(")");
                // This statement is compiled on every call because its placeholder count depends
                // on the list size, unlike the single-row delete statements held in fields.
                z1.e_2 statement = CrashStatsDaoImpl.this.__db.d(builder.toString());
                int i = 1;
                for (Integer num : list) {
                    // A null element goes to D(i) instead of n(i, ...) but still uses up a
                    // position, so each later id stays matched to its own placeholder.
                    if (num == null) {
                        statement.D(i);
                    } else {
                        statement.n(i, num.intValue());
                    }
                    i++;
                }
                // Binding happens before the c()/o()/k() bracket; only the execution runs inside
                // it.
                CrashStatsDaoImpl.this.__db.c();
                try {
                    statement.r();
                    CrashStatsDaoImpl.this.__db.o();
                    return Unit.INSTANCE;
                } finally {
                    CrashStatsDaoImpl.this.__db.k();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to the number of CrashStats rows; the result is null only if the cursor has no
     * first row or that value is NULL.
     */
    @Override
    public Object getCount(Continuation<? super Integer> continuation) {
        final u1.o_2 query = u1.o_2.b("SELECT COUNT(*) FROM CrashStats", 0);
        return h5.d_2.q(this.__db, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(CrashStatsDaoImpl.this.__db, query, false, null);
                try {
                    Integer count = cursor.moveToFirst() ? (cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0))) : null;
                    return count;
                } finally {
                    cursor.close();
                    query.e();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to one DeviceUserPair for each distinct device/user combination, because GROUP BY
     * merges rows that share both ids; for example, rows (1,2), (1,2) and (1,3) give two pairs.
     */
    @Override
    public Object getDeviceUserPairs(Continuation<? super List<DeviceUserPair>> continuation) {
        final u1.o_2 query = u1.o_2.b("SELECT deviceRowId, userRowId FROM CrashStats GROUP BY deviceRowId, userRowId", 0);
        return h5.d_2.q(this.__db, new CancellationSignal(), new Callable<List<DeviceUserPair>>() {
            @Override
            public List<DeviceUserPair> call() throws Exception {
                Cursor cursor = DBUtil.query(CrashStatsDaoImpl.this.__db, query, false, null);
                try {
                    // The list is sized to the cursor's row count; columns are read at index 0 and
                    // 1, in the order of the SELECT list.
                    ArrayList<DeviceUserPair> pairs = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        pairs.add(new DeviceUserPair(cursor.getInt(0), cursor.getInt(1)));
                    }
                    return pairs;
                } finally {
                    cursor.close();
                    query.e();
                }
            }
        }, continuation);
    }

    /**
     * Removes one row by rowId, using the statement held in deleteByRowIdStatement.
     */
    @Override
    public Object deleteByRowId(final int rowId, Continuation<? super Unit> continuation) {
        return h5.d_2.r(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                z1.e_2 statement = CrashStatsDaoImpl.this.deleteByRowIdStatement.a();
                statement.n(1, rowId);
                CrashStatsDaoImpl.this.__db.c();
                try {
                    statement.r();
                    CrashStatsDaoImpl.this.__db.o();
                    return Unit.INSTANCE;
                } finally {
                    CrashStatsDaoImpl.this.__db.k();
                    // The statement is handed back through c() after k() in the finally block, so
                    // it is returned whether the delete succeeds or throws.
                    CrashStatsDaoImpl.this.deleteByRowIdStatement.c(statement);
                }
            }
        }, continuation);
    }

    /**
     * Binds sessionStartTime as the only argument of the statement from deleteAllStatement; the
     * SQL it runs, and so which rows go, is defined by EngagementCleanupStatement.
     */
    @Override
    public Object deleteBySession(final long sessionStartTime, Continuation<? super Unit> continuation) {
        return h5.d_2.r(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                z1.e_2 statement = CrashStatsDaoImpl.this.deleteAllStatement.a();
                statement.n(1, sessionStartTime);
                CrashStatsDaoImpl.this.__db.c();
                try {
                    statement.r();
                    CrashStatsDaoImpl.this.__db.o();
                    return Unit.INSTANCE;
                } finally {
                    CrashStatsDaoImpl.this.__db.k();
                    CrashStatsDaoImpl.this.deleteAllStatement.c(statement);
                }
            }
        }, continuation);
    }

    /**
     * Deletes every row whose rowId is in the list with one statement, built and bound the same
     * way as in markSyncFailed.
     */
    @Override
    public Object deleteByRowIds(final List<Integer> list, Continuation<? super Unit> continuation) {
        return h5.d_2.r(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder builder = new StringBuilder("DELETE FROM CrashStats WHERE rowId IN (");
                // One placeholder per row id.
                h5.d_2.a(builder, list.size());
                builder.append(")");
                z1.e_2 statement = CrashStatsDaoImpl.this.__db.d(builder.toString());
                int i = 1;
                for (Integer num : list) {
                    if (num == null) {
                        statement.D(i);
                    } else {
                        statement.n(i, num.intValue());
                    }
                    i++;
                }
                CrashStatsDaoImpl.this.__db.c();
                try {
                    statement.r();
                    CrashStatsDaoImpl.this.__db.o();
                    return Unit.INSTANCE;
                } finally {
                    CrashStatsDaoImpl.this.__db.k();
                }
            }
        }, continuation);
    }
}
