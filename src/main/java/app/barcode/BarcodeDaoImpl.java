/*
 * Implements the barcode DAO on a Room database. The three list reads run synchronously on the
 * caller's thread through DBUtil.query and turn each cursor row into a new BarcodeData. Lookup,
 * insert and delete are wrapped in Callables that run later, when Room's coroutine helper invokes
 * them. The insert adapter and the shared delete statement are built once in the constructor from
 * the same database, and insert and deleteById reuse them on every call. Each write wraps its one
 * statement in a begin, mark-successful, end transaction, and each read releases its
 * RoomSQLiteQuery after closing the cursor.
 */
package app.barcode;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.coroutines.Continuation;

import model.BarcodeData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each list query reads every column with the newest _id first. findById, insert and deleteById
 * give their callable and the continuation to CoroutinesRoom.execute and return whatever it returns.
 */
public final class BarcodeDaoImpl implements BarcodeDao {
    /**
     * Every query and transaction in this class runs against this database, and the constructor
     * passes it to both adapters.
     */
    public final RoomDatabase database;
    /**
     * Used only by insert; its bind fills the eight placeholders of the INSERT OR REPLACE from one
     * BarcodeData.
     */
    public final BarcodeInsertAdapter insertAdapter;
    /**
     * Used only by deleteById, which takes a statement for the DELETE query through acquire and
     * hands it back through release.
     */
    public final BarcodeDeleteStatement deleteAdapter;

    /**
     * Both adapters are built here from db, so they must target the same database the queries use.
     */
    public BarcodeDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new BarcodeInsertAdapter(db);
        this.deleteAdapter = new BarcodeDeleteStatement(db);
    }

    @Override
    public Object findById(final int id, Continuation<? super BarcodeData> continuation) {
        // Acquired with one argument slot for the single ? bound next. The callable releases it in
        // its finally block, so the query object stays in use until the callable has run.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM BarcodeData WHERE _id = ?", 1);
        // Slot numbers start at 1, and the int id widens to long for bindLong.
        statement.bindLong(1, id);
        // Passed to CoroutinesRoom.execute together with the callable.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final Callable<BarcodeData> callable = new Callable<BarcodeData>() {
            @Override
            public BarcodeData call() throws Exception {
                // In DBUtil.query, false means the cursor is not copied into memory, and null
                // means no cancellation signal is passed for this query.
                Cursor cursor = DBUtil.query(database, statement, false, null);
                // The finally block closes the cursor and releases the statement even when
                // reading a column throws.
                try {
                    // Indexes are looked up by name once, before any row is read, so a missing
                    // column throws IllegalArgumentException before any mapping starts.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeType");
                    int canShowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canShowBarcodeData");
                    int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeData");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeTitle");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeNote");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateGenerated");
                    int generatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGeneratedBarcode");
                    // Stays null when no row matches, so for an unknown id the callable returns
                    // null and the coroutine result is null.
                    BarcodeData barcodeData = null;
                    // Only the first row is read. On an empty cursor moveToFirst returns false and
                    // the mapping is skipped.
                    if (cursor.moveToFirst()) {
                        BarcodeData entry = new BarcodeData();
                        entry.id = cursor.getInt(idIndex);
                        // Text columns check isNull first, so an SQL NULL becomes Java null.
                        entry.barcodeType = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        // Flags are stored as integers: any nonzero value, for example 1, maps to
                        // true and 0 maps to false.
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
                    statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    /**
     * An empty table gives an empty list rather than null. The raw list holds only BarcodeData
     * objects.
     */
    @Override
    public ArrayList getAll() {
        // The query has no ? placeholders, so it is acquired with zero argument slots.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM BarcodeData order by _id desc", 0);
        // assertNotSuspendingTransaction() is called before each synchronous list query, and the query then runs on the
        // caller's thread. findById does not call it.
        this.database.assertNotSuspendingTransaction();
        // The same call shape as in findById, but it runs right here on the caller's thread and
        // not inside a Callable.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeType");
            int canShowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canShowBarcodeData");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeData");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeTitle");
            int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeNote");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateGenerated");
            int generatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGeneratedBarcode");
            // The list is sized from the row count up front, so three rows give a capacity of 3
            // and it never needs to grow while it fills.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one.
            // Every pass builds a separate BarcodeData, and no object is shared between rows.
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
            // The cursor is closed first and then the statement is released, just as in findById.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Uses the same column mapping as getAll but keeps only rows whose isGeneratedBarcode column
     * holds 0, so every item returned has isGeneratedBarcode false.
     */
    @Override
    public ArrayList getNotGenerated() {
        // The filter tests for exactly 0, which is how the insert adapter stores false.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM BarcodeData WHERE isGeneratedBarcode = 0 ORDER BY _id DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeType");
            int canShowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canShowBarcodeData");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeData");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeTitle");
            int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeNote");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateGenerated");
            int generatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGeneratedBarcode");
            // An empty result, for example when every row is generated, still returns an empty
            // list and never null.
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
            // The cursor and statement are released even if reading a column throws partway
            // through the loop.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Deletes by _id and passes the count from executeUpdateDelete to the continuation; it is 0
     * when no row has that _id.
     */
    @Override
    public Object deleteById(final int id, Continuation<? super Integer> continuation) {
        final Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // A statement is acquired for each call and released in the outer
                // finally.
                SupportSQLiteStatement statement = deleteAdapter.acquire();
                // Fills the single ? of the DELETE and happens before the transaction opens.
                statement.bindLong(1, id);
                try {
                    database.beginTransaction();
                    try {
                        // The order begin, execute, mark successful, end must hold: the transaction is marked
                        // successful only when the delete returns normally, and it ends even if the delete throws.
                        int count = statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        // The count is boxed to Integer to fit Callable<Integer>.
                        return Integer.valueOf(count);
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAdapter.release(statement);
                }
            }
        };
        // The writes run in a transaction without a cancellation signal; findById runs outside one,
        // with a signal.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Mirrors getNotGenerated for rows that store exactly 1. The insert adapter writes only 0 or
     * 1, so between them the two lists cover every row it inserted.
     */
    @Override
    public ArrayList getGenerated() {
        // Rows come newest _id first, the same order as in the other two list queries.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM BarcodeData WHERE isGeneratedBarcode = 1 ORDER BY _id DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeType");
            int canShowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canShowBarcodeData");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeData");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeTitle");
            int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeNote");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateGenerated");
            int generatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGeneratedBarcode");
            // Sized from the row count just as in the other list reads.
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
            // The statement is released after the cursor is closed.
            statement.release();
        }
    }

    /**
     * Writes the barcode through the insert adapter and passes the stored row's id to the
     * continuation, so a caller that gives id 0 learns the id the database assigned.
     */
    @Override
    public Object insert(final BarcodeData barcode, Continuation<? super Long> continuation) {
        final Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // Begun before the try, so endTransaction is reached only after a transaction has
                // actually been opened.
                database.beginTransaction();
                try {
                    // Same begin, mark successful, end order as deleteById; the row id returned is the one insertAndReturnId
                    // gives back.
                    long rowId = insertAdapter.insertAndReturnId(barcode);
                    database.setTransactionSuccessful();
                    // The long row id autoboxes to Long for the Callable.
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
        };
        // Uses the same call as deleteById, with true and no signal, so both writes go through one
        // path.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}
