// Stands for androidx.room.RoomSQLiteQuery (minified name u1.o_2); it holds the real query. E takes (value, index).
package u1;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Unlike RoomSQLiteQuery, this is not a SupportSQLiteProgram, and it binds only longs, nulls and
 * strings, through n, D and E.
 */
public final class o_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    private o_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static o_2 b(String sql, int argumentCount) {
        return new o_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void n(int index, long value) {
        query.bindLong(index, value);
    }

    public void D(int index) {
        query.bindNull(index);
    }

    public void E(String value, int index) {
        query.bindString(index, value);
    }

    public void e() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
