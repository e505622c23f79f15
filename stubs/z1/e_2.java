// Stands for androidx.sqlite.db.SupportSQLiteStatement (minified name z1.e_2); it holds the real statement. E takes (value, index).
package z1;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class e_2 {
    public final SupportSQLiteStatement statement;

    public e_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void n(int index, long value) {
        statement.bindLong(index, value);
    }

    public void D(int index) {
        statement.bindNull(index);
    }

    public void E(String value, int index) {
        statement.bindString(index, value);
    }

    public int r() {
        return statement.executeUpdateDelete();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }
}
