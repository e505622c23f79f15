// Stands for androidx.room.EntityInsertionAdapter and EntityDeletionOrUpdateAdapter, which the minifier merged
// (minified name u1.g_2): d binds, f inserts, g inserts and returns the row id, e runs an update or delete.
package u1;

import androidx.room.RoomDatabase;

public abstract class g_2 extends q_2 {
    public g_2(RoomDatabase database) {
        super(database);
    }

    // The deletion-or-update form.
    public g_2(RoomDatabase database, int unused) {
        super(database);
    }

    public abstract void d(z1.e_2 statement, Object entity);

    public void f(Object entity) {
        g(entity);
    }

    public long g(Object entity) {
        z1.e_2 statement = a();
        try {
            d(statement, entity);
            return statement.executeInsert();
        } finally {
            c(statement);
        }
    }

    public int e(Object entity) {
        z1.e_2 statement = a();
        try {
            d(statement, entity);
            return statement.r();
        } finally {
            c(statement);
        }
    }
}
