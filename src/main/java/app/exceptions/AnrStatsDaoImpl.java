/*
 * Implements the ANRStats operations on the database object it is built with. Each method wraps
 * its work in a Callable handed to h5.d_2.r together with the database and the continuation, and
 * the coroutine result comes back from that call. Inside each Callable, c() is called before the
 * write and k() in a finally block, with o() reached only when the write returned without
 * throwing.
 */
package app.exceptions;

import com.zoho.apptics.core.AppticsDB;

import java.util.List;
import java.util.concurrent.Callable;

import app.zennonix.engage.EngagementCleanupStatement;
import app.zennonix.engage.EngagementDeleteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AnrStatsDaoImpl implements AnrStatsDao {
    public final u1.m_2 database;
    public final AnrStatsInsertAdapter insertAdapter;

    public AnrStatsDaoImpl(AppticsDB __db) {
        this.database = __db;
        // Kind 0 makes the adapter use its ANRStats SQL and field binding.
        this.insertAdapter = new AnrStatsInsertAdapter(__db, 0);
        new EngagementCleanupStatement(__db, 2);
        new EngagementDeleteStatement(__db, 2);
    }

    @Override // app.exceptions.AnrStatsDao
    public final Object insertAnrStats(final AnrStats anrStats, Continuation<? super Long> $completion) {
        return h5.d_2.r(this.database, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() {
                AnrStatsDaoImpl.this.database.c();
                try {
                    // The long returned by g for this record is what the continuation receives.
                    long insertedRowId = AnrStatsDaoImpl.this.insertAdapter.g(anrStats);
                    AnrStatsDaoImpl.this.database.o();
                    return Long.valueOf(insertedRowId);
                } finally {
                    AnrStatsDaoImpl.this.database.k();
                }
            }
        }, $completion);
    }

    @Override // app.exceptions.AnrStatsDao
    public final Object deleteByRowIds(final List<Integer> rowIds, Continuation<? super Unit> $completion) {
        return h5.d_2.r(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // The SQL is rebuilt on each call from the list size handed to h5.d_2.a; the loop
                // below then binds element i at position i + 1.
                StringBuilder builder = new StringBuilder("DELETE FROM ANRStats WHERE rowId in (");
                h5.d_2.a(builder, rowIds.size());
                String sql = builder.append(")").toString();
                z1.e_2 statement = AnrStatsDaoImpl.this.database.d(sql);
                int index = 1;
                for (Integer num : rowIds) {
                    // A null element goes to D at its position instead of being unboxed, so nulls
                    // do not throw here; for [4, null, 9], positions 1 and 3 get 4 and 9 and
                    // position 2 goes through D.
                    if (num == null) {
                        statement.D(index);
                    } else {
                        statement.n(index, num.intValue());
                    }
                    index++;
                }
                // c() comes after all values are bound, and k() runs in finally even if r()
                // throws.
                AnrStatsDaoImpl.this.database.c();
                try {
                    statement.r();
                    AnrStatsDaoImpl.this.database.o();
                    return Unit.INSTANCE;
                } finally {
                    AnrStatsDaoImpl.this.database.k();
                }
            }
        }, $completion);
    }

    @Override // app.exceptions.AnrStatsDao
    public final Object markSyncFailed(final List<Integer> rowIds, Continuation<? super Unit> $completion) {
        return h5.d_2.r(this.database, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Each listed row's syncFailedCounter rises by one per call; a row id repeated in
                // the list still matches that row once under IN.
                StringBuilder builder = new StringBuilder("UPDATE ANRStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
                h5.d_2.a(builder, rowIds.size());
                String sql = builder.append(")").toString();
                // Binding follows the same per-position pattern as deleteByRowIds.
                z1.e_2 statement = AnrStatsDaoImpl.this.database.d(sql);
                int index = 1;
                for (Integer num : rowIds) {
                    if (num == null) {
                        statement.D(index);
                    } else {
                        statement.n(index, num.intValue());
                    }
                    index++;
                }
                AnrStatsDaoImpl.this.database.c();
                try {
                    statement.r();
                    AnrStatsDaoImpl.this.database.o();
                    return Unit.INSTANCE;
                } finally {
                    AnrStatsDaoImpl.this.database.k();
                }
            }
        }, $completion);
    }
}
