/*
 * Implements EngagementStatsDao over the database passed in, wrapping each call in a Callable
 * handed to h5.d_2: reads go through q with a fresh CancellationSignal, writes through r. Writes
 * take a statement from a() on the objects built in the constructor and pass it to c(statement)
 * once done. Reads build a new query object per call and finish it with e().
 * incrementSyncFailedCounter and deleteFailedStats work as a pair: one raises a row's failure
 * count, the other removes rows whose count reached a limit.
 */
package app.zennonix.engage;

import androidx.room.util.DBUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import com.zoho.apptics.core.AppticsDB;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import stats.StatsDeleteOrUpdateAdapter;
import stats.StatsInsertionAdapter;

import u1.m_2;
import u1.o_2;

public final class EngagementStatsDaoImpl implements EngagementStatsDao {

    public final m_2 database;
    public final StatsInsertionAdapter insertionAdapter;
    public final EngagementDeleteStatement deleteByRowIdStatement;
    public final EngagementCleanupStatement incrementSyncFailedStatement;
    public final EngagementCleanupStatement deleteFailedStatement;
    public final EngagementDeleteStatement deleteBeforeStatement;

    /**
     * Each statement object's type code picks its SQL: cleanup 0 adds one to syncFailedCounter,
     * delete 0 removes by rowId, cleanup 1 removes rows with syncFailedCounter >= ?, and delete 1
     * removes rows started before a time.
     */
    public EngagementStatsDaoImpl(AppticsDB db) {
        this.database = db;
        this.insertionAdapter = new StatsInsertionAdapter(db, 1);
        new StatsDeleteOrUpdateAdapter(db, 1);
        this.incrementSyncFailedStatement = new EngagementCleanupStatement(db, 0);
        this.deleteByRowIdStatement = new EngagementDeleteStatement(db, 0);
        this.deleteFailedStatement = new EngagementCleanupStatement(db, 1);
        this.deleteBeforeStatement = new EngagementDeleteStatement(db, 1);
    }

    @Override
    public Object countStats(Continuation<? super Integer> $completion) {
        o_2 statement = o_2.b("SELECT COUNT(*) FROM EngagementStats", 0);
        return h5.d_2.q(this.database, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer num = null;
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    // The result is null only when the cursor has no first row or its column is
                    // null; otherwise it is the COUNT(*) value.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        num = Integer.valueOf(query.getInt(0));
                    }
                    return num;
                } finally {
                    // Cursor and query object are released in finally, so a failed read still
                    // frees them.
                    query.close();
                    statement.e();
                }
            }
        }, $completion);
    }

    /**
     * Removes the row whose rowId matches; an unknown rowId removes nothing and does not fail.
     */
    @Override
    public Object deleteByRowId(int rowId, Continuation<? super Unit> $completion) {
        return h5.d_2.r(this.database, new Callable<Unit>() {
            @Override
            public Unit call() {
                z1.e_2 statement = EngagementStatsDaoImpl.this.deleteByRowIdStatement.a();
                statement.n(1, rowId);
                // c() runs before the statement, o() only after r() returns without throwing, and
                // k() plus c(statement) run in finally, so they follow a failure too.
                database.c();
                try {
                    statement.r();
                    database.o();
                    return Unit.INSTANCE;
                } finally {
                    database.k();
                    EngagementStatsDaoImpl.this.deleteByRowIdStatement.c(statement);
                }
            }
        }, $completion);
    }

    /**
     * Removes every row whose syncFailedCounter is at least maxFailedCount: with 3, a row at 3
     * goes and one at 2 stays.
     */
    @Override
    public Object deleteFailedStats(int maxFailedCount, Continuation<? super Unit> $completion) {
        return h5.d_2.r(this.database, new Callable<Unit>() {
            @Override
            public Unit call() {
                z1.e_2 statement = EngagementStatsDaoImpl.this.deleteFailedStatement.a();
                statement.n(1, maxFailedCount);
                database.c();
                try {
                    statement.r();
                    database.o();
                    return Unit.INSTANCE;
                } finally {
                    database.k();
                    EngagementStatsDaoImpl.this.deleteFailedStatement.c(statement);
                }
            }
        }, $completion);
    }

    /**
     * Runs the adapter's insert between c() and o(), with k() in finally, so a failed insert never
     * reaches o().
     */
    @Override
    public Object insertStats(EngagementStats stats, Continuation<? super Unit> $completion) {
        return h5.d_2.r(this.database, new Callable<Unit>() {
            @Override
            public Unit call() {
                m_2 db = EngagementStatsDaoImpl.this.database;
                db.c();
                try {
                    insertionAdapter.insert(stats);
                    db.o();
                    return Unit.INSTANCE;
                } finally {
                    db.k();
                }
            }
        }, $completion);
    }

    /**
     * Newest row by rowId, or null when the table is empty.
     */
    @Override
    public Object getLatestStats(Continuation<? super EngagementStats> $completion) {
        o_2 statement = o_2.b("SELECT * FROM EngagementStats ORDER BY rowId DESC LIMIT 1", 0);
        return h5.d_2.q(this.database, new CancellationSignal(), new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() {
                EngagementStats engagementStats2 = null;
                String statsJson;
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    // Columns are found by name, so the mapping does not depend on column order.
                    int deviceRowIdIndex = w1.a_2.a(query, "deviceRowId");
                    int userRowIdIndex = w1.a_2.a(query, "userRowId");
                    int rowIdIndex = w1.a_2.a(query, "rowId");
                    int sessionStartTimeIndex = w1.a_2.a(query, "sessionStartTime");
                    int statsJsonIndex = w1.a_2.a(query, "statsJson");
                    int syncFailedCounterIndex = w1.a_2.a(query, "syncFailedCounter");
                    if (query.moveToFirst()) {
                        EngagementStats stats = new EngagementStats(query.getInt(deviceRowIdIndex), query.getInt(userRowIdIndex));
                        // The remaining fields are set after construction because the constructor
                        // takes only the two ids.
                        stats.rowId = query.getInt(rowIdIndex);
                        stats.sessionStartTime = query.getLong(sessionStartTimeIndex);
                        if (query.isNull(statsJsonIndex)) {
                            statsJson = null;
                        } else {
                            statsJson = query.getString(statsJsonIndex);
                        }
                        // A NULL statsJson column makes this check throw, so such a row fails the
                        // read instead of mapping to a null payload.
                        Intrinsics.checkNotNullParameter(statsJson, "<set-?>");
                        stats.statsJson = statsJson;
                        stats.syncFailedCounter = query.getInt(syncFailedCounterIndex);
                        engagementStats2 = stats;
                    }
                    return engagementStats2;
                } finally {
                    query.close();
                    statement.e();
                }
            }
        }, $completion);
    }

    /**
     * Deletes rows started before timestamp but keeps rows whose sessionStartTime is 0: with 1000,
     * a row at 500 goes while rows at 0 and 1500 stay.
     */
    @Override
    public Object deleteStatsBefore(long timestamp, Continuation<? super Unit> $completion) {
        return h5.d_2.r(this.database, new Callable<Unit>() {
            @Override
            public Unit call() {
                z1.e_2 statement = EngagementStatsDaoImpl.this.deleteBeforeStatement.a();
                statement.n(1, timestamp);
                database.c();
                try {
                    statement.r();
                    database.o();
                    return Unit.INSTANCE;
                } finally {
                    database.k();
                    EngagementStatsDaoImpl.this.deleteBeforeStatement.c(statement);
                }
            }
        }, $completion);
    }

    /**
     * Returns the row with the largest rowId below the given one: with rows 2, 3 and 7, rowId 5
     * yields 3 and rowId 2 yields null.
     */
    @Override
    public Object getPreviousStats(int rowId, Continuation<? super EngagementStats> $completion) {
        o_2 statement = o_2.b("SELECT * FROM EngagementStats WHERE rowId < ? ORDER BY rowId DESC LIMIT 1", 1);
        // The argument is set before the Callable is built, so it is fixed when the query is
        // scheduled.
        statement.n(1, rowId);
        return h5.d_2.q(this.database, new CancellationSignal(), new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() {
                EngagementStats engagementStats = null;
                String statsJson;
                Cursor query = DBUtil.query(EngagementStatsDaoImpl.this.database, statement, false, null);
                try {
                    int deviceRowIdIndex = w1.a_2.a(query, "deviceRowId");
                    int userRowIdIndex = w1.a_2.a(query, "userRowId");
                    int rowIdIndex = w1.a_2.a(query, "rowId");
                    int sessionStartTimeIndex = w1.a_2.a(query, "sessionStartTime");
                    int statsJsonIndex = w1.a_2.a(query, "statsJson");
                    int syncFailedCounterIndex = w1.a_2.a(query, "syncFailedCounter");
                    // Same row mapping as getLatestStats, including the failure on a NULL
                    // statsJson.
                    if (query.moveToFirst()) {
                        EngagementStats stats = new EngagementStats(query.getInt(deviceRowIdIndex), query.getInt(userRowIdIndex));
                        stats.rowId = query.getInt(rowIdIndex);
                        stats.sessionStartTime = query.getLong(sessionStartTimeIndex);
                        if (query.isNull(statsJsonIndex)) {
                            statsJson = null;
                        } else {
                            statsJson = query.getString(statsJsonIndex);
                        }
                        Intrinsics.checkNotNullParameter(statsJson, "<set-?>");
                        stats.statsJson = statsJson;
                        stats.syncFailedCounter = query.getInt(syncFailedCounterIndex);
                        engagementStats = stats;
                    }
                    return engagementStats;
                } finally {
                    query.close();
                    statement.e();
                }
            }
        }, $completion);
    }

    /**
     * Adds one to that row's syncFailedCounter; e.g. from 2 to 3, after which deleteFailedStats(3)
     * removes it.
     */
    @Override
    public Object incrementSyncFailedCounter(int rowId, Continuation<? super Unit> $completion) {
        return h5.d_2.r(this.database, new Callable<Unit>() {
            @Override
            public Unit call() {
                z1.e_2 statement = EngagementStatsDaoImpl.this.incrementSyncFailedStatement.a();
                statement.n(1, rowId);
                database.c();
                try {
                    statement.r();
                    database.o();
                    return Unit.INSTANCE;
                } finally {
                    database.k();
                    EngagementStatsDaoImpl.this.incrementSyncFailedStatement.c(statement);
                }
            }
        }, $completion);
    }
}
