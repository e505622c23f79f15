// Stands for androidx.room.RoomDatabase (minified name u1.m_2): c/o/k are beginTransaction, setTransactionSuccessful, endTransaction.
package u1;

import androidx.room.RoomDatabase;

public abstract class m_2 extends RoomDatabase {
    // assertNotSuspendingTransaction
    public void b() {
        assertNotSuspendingTransaction();
    }

    public void c() {
        beginTransaction();
    }

    public void o() {
        setTransactionSuccessful();
    }

    public void k() {
        endTransaction();
    }

    public z1.e_2 d(String sql) {
        return new z1.e_2(compileStatement(sql));
    }
}
