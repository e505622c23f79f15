/*
 * Room implementation of the barcode database, with one version-1 schema holding a single
 * BarcodeData table. The open helper created here builds the table and records an identity hash.
 * When the database opens, the helper stores the database handle, starts invalidation tracking and
 * notifies the registered callbacks. It also checks the on-disk columns against the expected ones.
 * The DAO is created lazily and shared, and clearAllTables empties the table and then compacts the
 * file.
 */
package com.zoho.barcodemanager.database;

import android.content.Context;

import app.barcode.BarcodeDao;
import app.barcode.BarcodeDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;

public final class BarcodeDB_Impl extends BarcodeDB {
   /**
    * Volatile so that the unlocked read in barcodeDao sees a fully constructed DAO that another
    * thread has published.
    */
   public volatile BarcodeDaoImpl _barcodeDao;

   @Override
   public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The delegate's version is 1. The two hash strings passed after it identify the expected
      // schema, and the first one matches the value written into room_master_table below.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            // _id auto-increments. canShowBarcodeData and isGeneratedBarcode are NOT NULL
            // integers, while the text columns accept null.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barcodeType` TEXT, `canShowBarcodeData` INTEGER NOT NULL, `barcodeData` TEXT, `barcodeTitle` TEXT, `barcodeNote` TEXT, `dateGenerated` TEXT, `isGeneratedBarcode` INTEGER NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ffe46d656a72d0232b1796970125d532')");
         }

         @Override
         public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `BarcodeData`");
            List callbacks = BarcodeDB_Impl.this.mCallbacks;
            if (callbacks != null) {
               for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                  callback.getClass();
               }
            }

         }

         @Override
         public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            List callbacks = BarcodeDB_Impl.this.mCallbacks;
            if (callbacks != null) {
               for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                  callback.getClass();
               }
            }

         }

         @Override
         public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // The handle is stored before the invalidation tracker is initialised and before the
            // callbacks run, so both see an open database.
            BarcodeDB_Impl.this.mDatabase = db;
            BarcodeDB_Impl.this.internalInitInvalidationTracker(db);
            List callbacks = BarcodeDB_Impl.this.mCallbacks;
            if (callbacks != null) {
               for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                  callback.onOpen(db);
               }
            }

         }

         @Override
         public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            DBUtil.dropFtsSyncTriggers(_db);
         }

         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            HashMap _columnsBarcodeData = new HashMap(8);
            _columnsBarcodeData.put("_id", new w1.c_2.a_2("_id", "INTEGER", true, 1, null, 1));
            _columnsBarcodeData.put("barcodeType", new w1.c_2.a_2("barcodeType", "TEXT", false, 0, null, 1));
            _columnsBarcodeData.put("canShowBarcodeData", new w1.c_2.a_2("canShowBarcodeData", "INTEGER", true, 0, null, 1));
            _columnsBarcodeData.put("barcodeData", new w1.c_2.a_2("barcodeData", "TEXT", false, 0, null, 1));
            _columnsBarcodeData.put("barcodeTitle", new w1.c_2.a_2("barcodeTitle", "TEXT", false, 0, null, 1));
            _columnsBarcodeData.put("barcodeNote", new w1.c_2.a_2("barcodeNote", "TEXT", false, 0, null, 1));
            _columnsBarcodeData.put("dateGenerated", new w1.c_2.a_2("dateGenerated", "TEXT", false, 0, null, 1));
            _columnsBarcodeData.put("isGeneratedBarcode", new w1.c_2.a_2("isGeneratedBarcode", "INTEGER", true, 0, null, 1));
            HashSet _foreignKeysBarcodeData = new HashSet(0);
            HashSet _indicesBarcodeData = new HashSet(0);
            w1.c_2 _infoBarcodeData = new w1.c_2("BarcodeData", _columnsBarcodeData, _foreignKeysBarcodeData, _indicesBarcodeData);
            w1.c_2 _existingBarcodeData = w1.c_2.a(_db, "BarcodeData");
            // On a mismatch, the result carries the expected and found table descriptions so the
            // failure message shows both.
            if (!_infoBarcodeData.equals(_existingBarcodeData)) {
               return new RoomOpenHelper.ValidationResult(false, "BarcodeData(com.zoho.barcodemanager.model.BarcodeData).\n Expected:\n" + _infoBarcodeData + "\n Found:\n" + _existingBarcodeData);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "ffe46d656a72d0232b1796970125d532", "c152f4d41e6e5929ae45b4ae1b884308");
      Context context = config.context;

      // The helper is built through the configured factory, so the SQLite implementation comes
      // from the configuration and not from this class.
      androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
      return config.sqliteOpenHelperFactory.create(configuration);
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap _shadowTablesMap = new HashMap(0);
      HashMap _viewTables = new HashMap(0);
      // Only BarcodeData is tracked, and no shadow or view tables are registered.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BarcodeData");
   }

   @Override
   public final List getAutoMigrations(Map autoMigrationSpecs) {
      return new ArrayList();
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap _typeConvertersMap = new HashMap<>();
      // The DAO needs no type converters, so it maps to an empty list.
      _typeConvertersMap.put(BarcodeDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   public final void clearAllTables() {
      // Throws when called on the main thread, because deleting and vacuuming block.
      super.assertNotMainThread();
      androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `BarcodeData`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // The checkpoint runs after the transaction ends so the deletion is flushed from the
         // write-ahead log. VACUUM runs only outside a transaction, where SQLite permits it.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public final BarcodeDao barcodeDao() {
      // The fast path skips the lock once the DAO exists. The check is repeated inside the lock so
      // that at most one instance is created.
      if (this._barcodeDao != null) {
         return this._barcodeDao;
      }
      BarcodeDaoImpl dao;
      synchronized (this) {
         if (this._barcodeDao == null) {
            this._barcodeDao = new BarcodeDaoImpl(this);
         }
         dao = this._barcodeDao;
      }
      return dao;
   }
}
