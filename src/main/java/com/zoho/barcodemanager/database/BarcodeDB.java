/*
 * Room database declaration that exposes a single DAO for barcode records.
 */
package com.zoho.barcodemanager.database;

import app.barcode.BarcodeDao;

import androidx.room.RoomDatabase;

public abstract class BarcodeDB extends RoomDatabase {
   public abstract BarcodeDao barcodeDao();
}
