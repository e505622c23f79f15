// Stands for androidx.room.SharedSQLiteStatement (minified name u1.q_2): b() is createQuery, a() acquire, c(s) release.
package u1;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public abstract class q_2 {
    public final SharedSQLiteStatement shared;

    public q_2(RoomDatabase database) {
        this.shared = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return b();
            }
        };
    }

    public abstract String b();

    public z1.e_2 a() {
        return new z1.e_2(shared.acquire());
    }

    public void c(z1.e_2 statement) {
        shared.release(statement.statement);
    }
}
