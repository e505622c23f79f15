package app.barcode;

import u1.m_2;
import u1.q_2;

/**
 * deleteById binds the single placeholder to the id before each use.
 */
public final class BarcodeDeleteStatement extends q_2 {
    public BarcodeDeleteStatement(m_2 database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM BarcodeData WHERE _id = ?";
    }
}
