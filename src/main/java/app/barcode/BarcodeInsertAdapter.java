package app.barcode;

import model.BarcodeData;

import u1.g_2;
import u1.m_2;

import z1.e_2;

/**
 * Binds one BarcodeData to the statement from b(). Index 1 is _id, and indexes 2 to 8 follow the
 * column list in order.
 */
public final class BarcodeInsertAdapter extends g_2 {
    public BarcodeInsertAdapter(m_2 database) {
        super(database);
    }

    // an _id of 0 is stored as NULL so that a new row id is assigned
    @Override
    public String b() {
        // OR REPLACE means a nonzero _id that already exists overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `BarcodeData` (`_id`,`barcodeType`,`canShowBarcodeData`,`barcodeData`,`barcodeTitle`,`barcodeNote`,`dateGenerated`,`isGeneratedBarcode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public void d(e_2 statement, Object o) {
        BarcodeData barcodeData = (BarcodeData) o;
        statement.n(1, (long) barcodeData.id);
        // Null strings go through D(index) and others through E(value, index); E takes its
        // arguments in the opposite order to n(index, value).
        if (barcodeData.barcodeType == null) statement.D(2);
        else statement.E(barcodeData.barcodeType, 2);
        // Booleans are stored as 1 or 0, which the DAO's filters on isGeneratedBarcode rely on.
        statement.n(3, barcodeData.canShowBarcodeData ? 1L : 0L);
        if (barcodeData.barcodeData == null) statement.D(4);
        else statement.E(barcodeData.barcodeData, 4);
        if (barcodeData.barcodeTitle == null) statement.D(5);
        else statement.E(barcodeData.barcodeTitle, 5);
        if (barcodeData.barcodeNote == null) statement.D(6);
        else statement.E(barcodeData.barcodeNote, 6);
        if (barcodeData.dateGenerated == null) statement.D(7);
        else statement.E(barcodeData.dateGenerated, 7);
        statement.n(8, barcodeData.isGeneratedBarcode ? 1L : 0L);
    }
}
