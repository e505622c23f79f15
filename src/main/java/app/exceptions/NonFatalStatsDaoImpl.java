/*
 * Implements the NonFatalStats operations on the database object passed in. Writes are wrapped in
 * Callables run through h5.d_2.r, and reads through h5.d_2.q with a fresh CancellationSignal; both
 * also take the continuation, which is how the suspend result reaches the caller. Every write
 * calls c() before executing, o() only after the statement returned normally, and k() in finally.
 * Reads build a u1.o_2 query up front, run it with DBUtil.query, and in finally close the cursor
 * and call e() on the query.
 */
package app.exceptions;

import androidx.room.util.DBUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import com.zoho.apptics.core.AppticsDB;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.zennonix.engage.EngagementCleanupStatement;
import app.zennonix.engage.EngagementDeleteStatement;
import app.zennonix.db.CrashStatsInsertionAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NonFatalStatsDaoImpl implements NonFatalStatsDao {
    /**
     * Also given to the insert adapter and both statement holders, so all of them work on one
     * database.
     */
    public final u1.m_2 database;
    public final CrashStatsInsertionAdapter insertAdapter;
    public final EngagementDeleteStatement rowDeleteStatement;
    public final EngagementCleanupStatement sessionDeleteStatement;

    public NonFatalStatsDaoImpl(AppticsDB __db) {
        this.database = __db;
        // The adapter gets the same database with the value 3; insertNonFatal hands it
        // NonFatalStats objects.
        this.insertAdapter = new CrashStatsInsertionAdapter(__db, 3);
        // Both holders get the value 4; deleteByRowId binds a single rowId to the first and
        // deleteBySession a single sessionId to the other.
        this.rowDeleteStatement = new EngagementDeleteStatement(__db, 4);
        this.sessionDeleteStatement = new EngagementCleanupStatement(__db, 4);
    }

    @Override // app.exceptions.NonFatalStatsDao
    public final Object insertNonFatal(final NonFatalStats nonFatalStats, Continuation<? super Unit> $completion) {
        return h5.d_2.r(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                NonFatalStatsDaoImpl.this.database.c();
                try {
                    // Callers get Unit here, so nothing from the insert call reaches them.
                    NonFatalStatsDaoImpl.this.insertAdapter.insert(nonFatalStats);
                    NonFatalStatsDaoImpl.this.database.o();
                    return Unit.INSTANCE;
                } finally {
                    NonFatalStatsDaoImpl.this.database.k();
                }
            }
        }, $completion);
    }

    @Override // app.exceptions.NonFatalStatsDao
    public final Object deleteByRowIds(final List<Integer> rowIds, Continuation<? super Unit> $completion) {
        return h5.d_2.r(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // The SQL text is built per call around the list size given to h5.d_2.a, then
                // element i of rowIds is bound at position i + 1.
                StringBuilder builder = new StringBuilder("DELETE FROM NonFatalStats WHERE rowId in (");
                h5.d_2.a(builder, rowIds.size());
                String sql = builder.append(")").toString();
                z1.e_2 statement = NonFatalStatsDaoImpl.this.database.d(sql);
                int index = 1;
                for (Integer num : rowIds) {
                    // Null elements go to D and others are unboxed into n, so for [7, null]
                    // position 1 gets 7 and position 2 goes through D.
                    if (num == null) {
                        statement.D(index);
                    } else {
                        statement.n(index, num.intValue());
                    }
                    index++;
                }
                // c() is called only after binding, so a failure while binding happens before it
                // and before the try that holds k().
                NonFatalStatsDaoImpl.this.database.c();
                try {
                    statement.r();
                    NonFatalStatsDaoImpl.this.database.o();
                    return Unit.INSTANCE;
                } finally {
                    NonFatalStatsDaoImpl.this.database.k();
                }
            }
        }, $completion);
    }

    @Override // app.exceptions.NonFatalStatsDao
    public final Object markSyncFailed(final List<Integer> rowIds, Continuation<? super Unit> $completion) {
        return h5.d_2.r(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Raises syncFailedCounter by one for each matched row; a rowId listed twice is
                // still matched once by IN, and ids with no row change nothing.
                StringBuilder builder = new StringBuilder("UPDATE NonFatalStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
                h5.d_2.a(builder, rowIds.size());
                String sql = builder.append(")").toString();
                z1.e_2 statement = NonFatalStatsDaoImpl.this.database.d(sql);
                int index = 1;
                for (Integer num : rowIds) {
                    if (num == null) {
                        statement.D(index);
                    } else {
                        statement.n(index, num.intValue());
                    }
                    index++;
                }
                NonFatalStatsDaoImpl.this.database.c();
                try {
                    statement.r();
                    NonFatalStatsDaoImpl.this.database.o();
                    return Unit.INSTANCE;
                } finally {
                    NonFatalStatsDaoImpl.this.database.k();
                }
            }
        }, $completion);
    }

    @Override // app.exceptions.NonFatalStatsDao
    public final Object deleteBySession(final long sessionId, Continuation<? super Unit> $completion) {
        return h5.d_2.r(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // The statement comes from sessionDeleteStatement.a() with sessionId bound at
                // position 1; in finally, c(statement) follows k(), so it is handed back even when
                // r() throws.
                z1.e_2 statement = NonFatalStatsDaoImpl.this.sessionDeleteStatement.a();
                statement.n(1, sessionId);
                NonFatalStatsDaoImpl.this.database.c();
                try {
                    statement.r();
                    NonFatalStatsDaoImpl.this.database.o();
                    return Unit.INSTANCE;
                } finally {
                    NonFatalStatsDaoImpl.this.database.k();
                    NonFatalStatsDaoImpl.this.sessionDeleteStatement.c(statement);
                }
            }
        }, $completion);
    }

    @Override // app.exceptions.NonFatalStatsDao
    public final Object deleteByRowId(final int rowId, Continuation<? super Unit> $completion) {
        return h5.d_2.r(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Same shape as deleteBySession, using the row-delete holder with the rowId at
                // position 1.
                z1.e_2 statement = NonFatalStatsDaoImpl.this.rowDeleteStatement.a();
                statement.n(1, rowId);
                NonFatalStatsDaoImpl.this.database.c();
                try {
                    statement.r();
                    NonFatalStatsDaoImpl.this.database.o();
                    return Unit.INSTANCE;
                } finally {
                    NonFatalStatsDaoImpl.this.database.k();
                    NonFatalStatsDaoImpl.this.rowDeleteStatement.c(statement);
                }
            }
        }, $completion);
    }

    @Override // app.exceptions.NonFatalStatsDao
    public final Object getDeviceUserPairs(Continuation<? super List<DeviceUserPair>> $completion) {
        // GROUP BY gives one row per distinct deviceRowId and userRowId combination; an empty
        // table yields an empty list.
        final u1.o_2 query = u1.o_2.b("SELECT deviceRowId, userRowId FROM NonFatalStats GROUP BY deviceRowId, userRowId", 0);
        return h5.d_2.q(this.database, new CancellationSignal(), new Callable<List<DeviceUserPair>>() {
            @Override // java.util.concurrent.Callable
            public List<DeviceUserPair> call() {
                Cursor cursor = DBUtil.query(NonFatalStatsDaoImpl.this.database, query, false, null);
                try {
                    // The list is sized from the cursor's row count, and the two columns are read
                    // by position 0 and 1 in SELECT order.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new DeviceUserPair(cursor.getInt(0), cursor.getInt(1)));
                    }
                    return list;
                } finally {
                    // Closing the cursor and calling e() on the query sit in finally, so both
                    // happen even if reading a row throws.
                    cursor.close();
                    query.e();
                }
            }
        }, $completion);
    }

    @Override // app.exceptions.NonFatalStatsDao
    public final Object findNextNonFatal(final int deviceRowId, final int userRowId, final int lastRowId, Continuation<? super NonFatalStats> $completion) {
        // Binding happens here, outside the Callable, at positions 1 to 3 in the order of the
        // placeholders.
        final u1.o_2 query = u1.o_2.b("SELECT * FROM NonFatalStats WHERE deviceRowId = ? AND userRowId = ? AND rowId > ? LIMIT 1", 3);
        query.n(1, deviceRowId);
        query.n(2, userRowId);
        query.n(3, lastRowId);
        return h5.d_2.q(this.database, new CancellationSignal(), new Callable<NonFatalStats>() {
            @Override // java.util.concurrent.Callable
            public NonFatalStats call() {
                Cursor cursor = DBUtil.query(NonFatalStatsDaoImpl.this.database, query, false, null);
                try {
                    // Each index comes from w1.a_2.a with a column name and is then used for the
                    // cursor reads, so the reads go by name rather than by where SELECT * puts
                    // each column.
                    int deviceRowIdIndex = w1.a_2.a(cursor, "deviceRowId");
                    int userRowIdIndex = w1.a_2.a(cursor, "userRowId");
                    int sessionIdIndex = w1.a_2.a(cursor, "sessionId");
                    int rowIdIndex = w1.a_2.a(cursor, "rowId");
                    int nonFatalJsonIndex = w1.a_2.a(cursor, "nonFatalJson");
                    int syncFailedCounterIndex = w1.a_2.a(cursor, "syncFailedCounter");
                    int sessionStartTimeIndex = w1.a_2.a(cursor, "sessionStartTime");
                    NonFatalStats nonFatalStats = null;
                    // Only the first row is read; with no row past lastRowId for this pair, the
                    // method returns null.
                    if (cursor.moveToFirst()) {
                        int foundDeviceRowId = cursor.getInt(deviceRowIdIndex);
                        int foundUserRowId = cursor.getInt(userRowIdIndex);
                        long sessionId = cursor.getLong(sessionIdIndex);
                        // The constructor takes the three identity fields; rowId, JSON, counter
                        // and session start are assigned after it, replacing the class defaults.
                        NonFatalStats found = new NonFatalStats(foundDeviceRowId, foundUserRowId, sessionId);
                        found.rowId = cursor.getInt(rowIdIndex);
                        // A SQL NULL in nonFatalJson yields a null field rather than the
                        // empty-string default.
                        found.nonFatalJson = cursor.isNull(nonFatalJsonIndex) ? null : cursor.getString(nonFatalJsonIndex);
                        found.syncFailedCounter = cursor.getInt(syncFailedCounterIndex);
                        found.sessionStartTime = cursor.getLong(sessionStartTimeIndex);
                        nonFatalStats = found;
                    }
                    return nonFatalStats;
                } finally {
                    cursor.close();
                    query.e();
                }
            }
        }, $completion);
    }

    @Override // app.exceptions.NonFatalStatsDao
    public final Object deleteByRowIdsIn(final List<Integer> rowIds, Continuation<? super Unit> $completion) {
        return h5.d_2.r(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Same statement and binding as deleteByRowIds, with the keyword IN written in
                // upper case.
                StringBuilder builder = new StringBuilder("DELETE FROM NonFatalStats WHERE rowId IN (");
                h5.d_2.a(builder, rowIds.size());
                String sql = builder.append(")").toString();
                z1.e_2 statement = NonFatalStatsDaoImpl.this.database.d(sql);
                int index = 1;
                for (Integer num : rowIds) {
                    if (num == null) {
                        statement.D(index);
                    } else {
                        statement.n(index, num.intValue());
                    }
                    index++;
                }
                NonFatalStatsDaoImpl.this.database.c();
                try {
                    statement.r();
                    NonFatalStatsDaoImpl.this.database.o();
                    return Unit.INSTANCE;
                } finally {
                    NonFatalStatsDaoImpl.this.database.k();
                }
            }
        }, $completion);
    }

    @Override // app.exceptions.NonFatalStatsDao
    public final Object getRowIdsBySession(final long sessionId, Continuation<? super List<Integer>> $completion) {
        // Rows come back in ascending rowId order; a session with no rows gives an empty list.
        final u1.o_2 query = u1.o_2.b("SELECT rowId FROM NonFatalStats WHERE sessionId = ? ORDER BY rowId ASC", 1);
        query.n(1, sessionId);
        return h5.d_2.q(this.database, new CancellationSignal(), new Callable<List<Integer>>() {
            @Override // java.util.concurrent.Callable
            public List<Integer> call() {
                Cursor cursor = DBUtil.query(NonFatalStatsDaoImpl.this.database, query, false, null);
                try {
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL rowId is stored as a null element instead of going through
                        // getInt.
                        list.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.e();
                }
            }
        }, $completion);
    }
}
