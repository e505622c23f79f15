/*
 * Supplies Room's shared-statement helper with the single-row DELETE used by deleteById, keyed on
 * the _id bound at index 1.
 */
package app.barcode;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BarcodeDeleteStatement extends SharedSQLiteStatement {
    public BarcodeDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM BarcodeData WHERE _id = ?";
    }
}
