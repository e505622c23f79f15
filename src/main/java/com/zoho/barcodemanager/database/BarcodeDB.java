package com.zoho.barcodemanager.database;

import app.barcode.BarcodeDao;

import u1.m_2;

/**
 * Abstract database for barcode records; BarcodeDB_Impl supplies the DAO and the schema.
 */
public abstract class BarcodeDB extends m_2 {
   public abstract BarcodeDao barcodeDao();
}
