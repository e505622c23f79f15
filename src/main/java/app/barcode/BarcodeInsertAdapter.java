package app.barcode;

import model.BarcodeData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one BarcodeData to the statement from createQuery(). Index 1 is _id, and indexes 2 to 8 follow the
 * column list in order.
 */
public final class BarcodeInsertAdapter extends EntityInsertionAdapter<BarcodeData> {
    public BarcodeInsertAdapter(RoomDatabase database) {
        super(database);
    }

    // an _id of 0 is stored as NULL so that a new row id is assigned
    @Override
    public String createQuery() {
        // OR REPLACE means a nonzero _id that already exists overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `BarcodeData` (`_id`,`barcodeType`,`canShowBarcodeData`,`barcodeData`,`barcodeTitle`,`barcodeNote`,`dateGenerated`,`isGeneratedBarcode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, BarcodeData barcodeData) {
        statement.bindLong(1, barcodeData.id);
        // Null strings are bound with bindNull and others with bindString.
        if (barcodeData.barcodeType == null) statement.bindNull(2);
        else statement.bindString(2, barcodeData.barcodeType);
        // Booleans are stored as 1 or 0, which the DAO's filters on isGeneratedBarcode rely on.
        statement.bindLong(3, barcodeData.canShowBarcodeData ? 1L : 0L);
        if (barcodeData.barcodeData == null) statement.bindNull(4);
        else statement.bindString(4, barcodeData.barcodeData);
        if (barcodeData.barcodeTitle == null) statement.bindNull(5);
        else statement.bindString(5, barcodeData.barcodeTitle);
        if (barcodeData.barcodeNote == null) statement.bindNull(6);
        else statement.bindString(6, barcodeData.barcodeNote);
        if (barcodeData.dateGenerated == null) statement.bindNull(7);
        else statement.bindString(7, barcodeData.dateGenerated);
        statement.bindLong(8, barcodeData.isGeneratedBarcode ? 1L : 0L);
    }
}
