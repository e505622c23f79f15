package app.barcode;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.coroutines.Continuation;

import model.BarcodeData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import u1.m_2;
import u1.o_2;

import w1.a_2;
import w1.b_2;

import z1.e_2;

/**
 * Each list query reads every column with the newest _id first. findById, insert and deleteById
 * give their callable and the continuation to h5.d_2 and return whatever it returns.
 */
public final class BarcodeDaoImpl implements BarcodeDao {
    public final m_2 database;
    public final BarcodeInsertAdapter insertAdapter;
    public final BarcodeDeleteStatement deleteAdapter;

    public BarcodeDaoImpl(m_2 db) {
        this.database = db;
        this.insertAdapter = new BarcodeInsertAdapter(db);
        this.deleteAdapter = new BarcodeDeleteStatement(db);
    }

    @Override
    public Object findById(final int id, Continuation<? super BarcodeData> continuation) {
        // id is bound to the single placeholder, at index 1.
        final o_2 statement = o_2.b("SELECT * FROM BarcodeData WHERE _id = ?", 1);
        statement.n(1, id);
        // The signal is passed on together with the callable; the callable itself never checks it.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final Callable<BarcodeData> callable = new Callable<BarcodeData>() {
            @Override
            public BarcodeData call() throws Exception {
                Cursor cursor = b_2.b(database, statement);
                // The finally block closes the cursor and calls e() on the statement even when
                // reading a column throws.
                try {
                    // Each column index is taken once, before any row is read, and is then reused
                    // for every row.
                    int idIndex = a_2.a(cursor, "_id");
                    int typeIndex = a_2.a(cursor, "barcodeType");
                    int canShowIndex = a_2.a(cursor, "canShowBarcodeData");
                    int dataIndex = a_2.a(cursor, "barcodeData");
                    int titleIndex = a_2.a(cursor, "barcodeTitle");
                    int noteIndex = a_2.a(cursor, "barcodeNote");
                    int dateIndex = a_2.a(cursor, "dateGenerated");
                    int generatedIndex = a_2.a(cursor, "isGeneratedBarcode");
                    // Stays null when the query returns no row. Only the first row is read.
                    BarcodeData barcodeData = null;
                    if (cursor.moveToFirst()) {
                        BarcodeData entry = new BarcodeData();
                        entry.id = cursor.getInt(idIndex);
                        // A SQL NULL in a text column becomes a Java null instead of going through
                        // getString.
                        entry.barcodeType = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        // Any nonzero value reads as true.
                        entry.canShowBarcodeData = cursor.getInt(canShowIndex) != 0;
                        entry.barcodeData = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                        entry.barcodeTitle = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        entry.barcodeNote = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                        entry.dateGenerated = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                        entry.isGeneratedBarcode = cursor.getInt(generatedIndex) != 0;
                        barcodeData = entry;
                    }
                    return barcodeData;
                } finally {
                    cursor.close();
                    statement.e();
                }
            }
        };
        return h5.d_2.q(this.database, cancellationSignal, callable, continuation);
    }

    @Override
    public ArrayList getAll() {
        final o_2 statement = o_2.b("SELECT * FROM BarcodeData order by _id desc", 0);
        // b() is called before each synchronous list query, and the query then runs on the
        // caller's thread. findById does not call it.
        this.database.b();
        Cursor cursor = b_2.b(this.database, statement);
        try {
            int idIndex = a_2.a(cursor, "_id");
            int typeIndex = a_2.a(cursor, "barcodeType");
            int canShowIndex = a_2.a(cursor, "canShowBarcodeData");
            int dataIndex = a_2.a(cursor, "barcodeData");
            int titleIndex = a_2.a(cursor, "barcodeTitle");
            int noteIndex = a_2.a(cursor, "barcodeNote");
            int dateIndex = a_2.a(cursor, "dateGenerated");
            int generatedIndex = a_2.a(cursor, "isGeneratedBarcode");
            // The capacity comes from the row count. An empty result gives an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once.
            while (cursor.moveToNext()) {
                BarcodeData barcodeData = new BarcodeData();
                barcodeData.id = cursor.getInt(idIndex);
                barcodeData.barcodeType = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                barcodeData.canShowBarcodeData = cursor.getInt(canShowIndex) != 0;
                barcodeData.barcodeData = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                barcodeData.barcodeTitle = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                barcodeData.barcodeNote = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                barcodeData.dateGenerated = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                barcodeData.isGeneratedBarcode = cursor.getInt(generatedIndex) != 0;
                arrayList.add(barcodeData);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.e();
        }
    }

    @Override
    public ArrayList getNotGenerated() {
        // The flag is compared with 0 here and with 1 in getGenerated. A row holding any other
        // value appears in neither list, yet reads as true.
        final o_2 statement = o_2.b("SELECT * FROM BarcodeData WHERE isGeneratedBarcode = 0 ORDER BY _id DESC", 0);
        this.database.b();
        Cursor cursor = b_2.b(this.database, statement);
        try {
            int idIndex = a_2.a(cursor, "_id");
            int typeIndex = a_2.a(cursor, "barcodeType");
            int canShowIndex = a_2.a(cursor, "canShowBarcodeData");
            int dataIndex = a_2.a(cursor, "barcodeData");
            int titleIndex = a_2.a(cursor, "barcodeTitle");
            int noteIndex = a_2.a(cursor, "barcodeNote");
            int dateIndex = a_2.a(cursor, "dateGenerated");
            int generatedIndex = a_2.a(cursor, "isGeneratedBarcode");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                BarcodeData barcodeData = new BarcodeData();
                barcodeData.id = cursor.getInt(idIndex);
                barcodeData.barcodeType = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                barcodeData.canShowBarcodeData = cursor.getInt(canShowIndex) != 0;
                barcodeData.barcodeData = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                barcodeData.barcodeTitle = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                barcodeData.barcodeNote = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                barcodeData.dateGenerated = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                barcodeData.isGeneratedBarcode = cursor.getInt(generatedIndex) != 0;
                arrayList.add(barcodeData);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.e();
        }
    }

    @Override
    public Object deleteById(final int id, Continuation<? super Integer> continuation) {
        final Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // A statement is taken for each call and handed back through c() in the outer
                // finally.
                e_2 statement = deleteAdapter.a();
                statement.n(1, id);
                try {
                    database.c();
                    try {
                        // The order c(), r(), o(), k() must hold: o() is reached only when r()
                        // returns normally, and k() runs even if r() throws.
                        int count = statement.r();
                        database.o();
                        return Integer.valueOf(count);
                    } finally {
                        database.k();
                    }
                } finally {
                    deleteAdapter.c(statement);
                }
            }
        };
        // The writes go through h5.d_2.r without a cancellation signal; findById goes through
        // h5.d_2.q with one.
        return h5.d_2.r(this.database, callable, continuation);
    }

    @Override
    public ArrayList getGenerated() {
        final o_2 statement = o_2.b("SELECT * FROM BarcodeData WHERE isGeneratedBarcode = 1 ORDER BY _id DESC", 0);
        this.database.b();
        Cursor cursor = b_2.b(this.database, statement);
        try {
            int idIndex = a_2.a(cursor, "_id");
            int typeIndex = a_2.a(cursor, "barcodeType");
            int canShowIndex = a_2.a(cursor, "canShowBarcodeData");
            int dataIndex = a_2.a(cursor, "barcodeData");
            int titleIndex = a_2.a(cursor, "barcodeTitle");
            int noteIndex = a_2.a(cursor, "barcodeNote");
            int dateIndex = a_2.a(cursor, "dateGenerated");
            int generatedIndex = a_2.a(cursor, "isGeneratedBarcode");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                BarcodeData barcodeData = new BarcodeData();
                barcodeData.id = cursor.getInt(idIndex);
                barcodeData.barcodeType = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                barcodeData.canShowBarcodeData = cursor.getInt(canShowIndex) != 0;
                barcodeData.barcodeData = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                barcodeData.barcodeTitle = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                barcodeData.barcodeNote = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                barcodeData.dateGenerated = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                barcodeData.isGeneratedBarcode = cursor.getInt(generatedIndex) != 0;
                arrayList.add(barcodeData);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.e();
        }
    }

    @Override
    public Object insert(final BarcodeData barcode, Continuation<? super Long> continuation) {
        final Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.c();
                try {
                    // Same c(), o(), k() order as deleteById; the row id returned is the one g()
                    // gives back.
                    long rowId = insertAdapter.g(barcode);
                    database.o();
                    return rowId;
                } finally {
                    database.k();
                }
            }
        };
        return h5.d_2.r(this.database, callable, continuation);
    }
}
