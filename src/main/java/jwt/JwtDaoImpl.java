/*
 * Maps between ZennonixJwtInfo rows and JwtInfo objects. Each method packs its database work into
 * a Callable and hands it, with the caller's continuation, to h5.d_2, q for the read and r for
 * both writes, then returns whatever that call returns. The read builds a JwtInfo column by column
 * and turns the stored user id string back into a list. The writes pass the entity to the matching
 * adapter inside a try whose finally runs database.k().
 */
package jwt;

import androidx.room.util.DBUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import com.zoho.apptics.core.AppticsDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

/**
 * Runs the ZennonixJwtInfo queries through suspend calls. Inserts and updates go through the two
 * adapters.
 */
public final class JwtDaoImpl implements JwtDao {
    /**
     * Shared by the read and both writes, and also passed to each adapter's constructor.
     */
    public final u1.m_2 database;
    public final Converters converters;
    public final JwtInfoInsertionAdapter insertAdapter;
    public final JwtInfoUpdateAdapter updateAdapter;

    public JwtDaoImpl(final AppticsDB database) {
        this.converters = new Converters();
        this.database = database;
        this.insertAdapter = new JwtInfoInsertionAdapter(this, database);
        this.updateAdapter = new JwtInfoUpdateAdapter(this, database);
    }

    @Override
    public Object getJwtInfo(final String mappedDeviceId, final Continuation<? super JwtInfo> continuation) {
        // The second argument matches the single ? placeholder. Because the match uses LIKE,
        // SQLite's ASCII case folding and its % and _ wildcards apply to the id.
        final u1.o_2 query = u1.o_2.b("SELECT * FROM ZennonixJwtInfo WHERE mappedDeviceId LIKE ?", 1);
        // A null id goes to D(1) instead of E; 1 is the placeholder position in both calls.
        if (mappedDeviceId == null) {
            query.D(1);
        }
        else {
            query.E(mappedDeviceId, 1);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return h5.d_2.q(this.database, (CancellationSignal)cancellationSignal, (Callable)new Callable<JwtInfo>() {
            @Override
            public final JwtInfo call() {
                final u1.m_2 database = JwtDaoImpl.this.database;
                // The cursor is opened inside call(), so the query runs wherever h5.d_2.q invokes
                // the callable. The finally closes the cursor and calls query.e() even when
                // reading a column throws.
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // These names must match the columns the adapters write, since every read
                    // below goes through these indexes.
                    final int mappedDeviceIdIndex = w1.a_2.a(cursor, "mappedDeviceId");
                    final int authTokenIndex = w1.a_2.a(cursor, "authToken");
                    final int fetchedTimeIndex = w1.a_2.a(cursor, "fetchedTimeInMillis");
                    final int isAnonymousIndex = w1.a_2.a(cursor, "isAnonymous");
                    final int anonymousIdTimeIndex = w1.a_2.a(cursor, "anonymousIdTime");
                    final int mappedIdForRefreshIndex = w1.a_2.a(cursor, "mappedIdForRefresh");
                    final int mappedUserIdsIndex = w1.a_2.a(cursor, "mappedUserIds");
                    JwtInfo jwtInfo = null;
                    String storedUserIds = null;
                    // Only the first matching row is read; with no row, jwtInfo stays null and
                    // null is returned.
                    if (cursor.moveToFirst()) {
                        final String deviceId = cursor.isNull(mappedDeviceIdIndex) ? null : cursor.getString(mappedDeviceIdIndex);
                        String authToken;
                        if (cursor.isNull(authTokenIndex)) {
                            authToken = null;
                        }
                        else {
                            authToken = cursor.getString(authTokenIndex);
                        }
                        // isAnonymous is stored as an integer, so any non-zero value reads as
                        // true; the adapters write it as 1 or 0.
                        final JwtInfo loadedInfo = new JwtInfo(deviceId, authToken, cursor.getLong(fetchedTimeIndex), cursor.getInt(isAnonymousIndex) != 0);
                        loadedInfo.anonymousIdTime = cursor.getLong(anonymousIdTimeIndex);
                        final String mappedIdForRefresh = cursor.isNull(mappedIdForRefreshIndex) ? null : cursor.getString(mappedIdForRefreshIndex);
                        loadedInfo.mappedIdForRefresh = mappedIdForRefresh;
                        String userIds = storedUserIds;
                        if (!cursor.isNull(mappedUserIdsIndex)) {
                            userIds = cursor.getString(mappedUserIdsIndex);
                        }
                        // The user ids are stored as one comma separated string.
                        final ArrayList<String> mappedUserIds = new ArrayList<String>();
                        // "a,b" splits into [a, b], while an empty string leaves the list empty
                        // rather than giving one empty id.
                        if (userIds.length() > 0) {
                            final Iterator iterator = StringsKt.split(userIds, new String[] { "," }, false, 0).iterator();
                            while (iterator.hasNext()) {
                                mappedUserIds.add((String) iterator.next());
                            }
                        }
                        loadedInfo.mappedUserIds = mappedUserIds;
                        jwtInfo = loadedInfo;
                    }
                    return jwtInfo;
                }
                finally {
                    cursor.close();
                    query.e();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertJwtInfo(final JwtInfo jwtInfo, final Continuation<? super Unit> continuation) {
        final Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                final u1.m_2 database = JwtDaoImpl.this.database;
                // database.o() is reached only when insertAdapter.f returns normally; an exception
                // skips it and goes straight to database.k() in the finally.
                database.c();
                try {
                    JwtDaoImpl.this.insertAdapter.f(jwtInfo);
                    database.o();
                    return Unit.INSTANCE;
                }
                finally {
                    database.k();
                }
            }
        };
        return h5.d_2.r(this.database, (Callable)callable, continuation);
    }

    @Override
    public Object updateJwtInfo(final JwtInfo jwtInfo, final Continuation<? super Unit> continuation) {
        final Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                final u1.m_2 database = JwtDaoImpl.this.database;
                database.c();
                try {
                    // Same structure as the insert, with updateAdapter.e in place of the insert
                    // call.
                    JwtDaoImpl.this.updateAdapter.e(jwtInfo);
                    database.o();
                    return Unit.INSTANCE;
                }
                finally {
                    database.k();
                }
            }
        };
        return h5.d_2.r(this.database, (Callable)callable, continuation);
    }
}
