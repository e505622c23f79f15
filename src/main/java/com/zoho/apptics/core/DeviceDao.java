/*
 * Reads and writes device rows of the SDK database. Both lookups run a raw query through
 * database.query and map its first row with first(); insertDevice writes through the writable
 * database and returns the id SQLite assigns.
 */
package com.zoho.apptics.core;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import zennonix.core.device.ZennonixDeviceInfo;

/**
 * ZennonixDeviceInfo rows. Blocking calls: callers run them on the IO dispatcher.
 */
public final class DeviceDao {
    public final AppticsDB database;

    public DeviceDao(AppticsDB database) {
        this.database = database;
    }

    /**
     * Null when no row has this rowId.
     */
    public ZennonixDeviceInfo getDevice(int rowId) {
        return first(database.query("SELECT * FROM ZennonixDeviceInfo WHERE rowId = ?", new Object[]{rowId}));
    }

    // The latest registered device is the current one.
    public ZennonixDeviceInfo getCurrentDevice() {
        // An empty table gives null.
        return first(database.query("SELECT * FROM ZennonixDeviceInfo ORDER BY rowId DESC LIMIT 1", null));
    }

    /**
     * rowId is left out so AUTOINCREMENT picks it: after rows 1 and 2, even if since deleted, the
     * next is 3. The insert's id comes back as an int, and -1 when the insert fails.
     */
    public int insertDevice(ZennonixDeviceInfo device) {
        ContentValues values = new ContentValues();
        values.put("mapid", device.mapid);
        values.put("apid", device.apid);
        values.put("deviceId", device.deviceId);
        values.put("anonDeviceId", device.anonDeviceId);
        values.put("appVersionId", device.appVersionId);
        values.put("appAuthVersion", device.appAuthVersion);
        values.put("uid", device.uid);
        values.put("metaJson", device.metaJson);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        return (int) db.insert("ZennonixDeviceInfo", 0, values);
    }

    /**
     * Reads only the first row and closes the cursor in every case, including when a read throws;
     * a missing column throws IllegalArgumentException and a NULL text column comes back as null.
     */
    private static ZennonixDeviceInfo first(Cursor cursor) {
        try {
            if (!cursor.moveToFirst()) return null;
            ZennonixDeviceInfo device = new ZennonixDeviceInfo();
            device.rowId = cursor.getInt(cursor.getColumnIndexOrThrow("rowId"));
            device.mapid = cursor.getString(cursor.getColumnIndexOrThrow("mapid"));
            device.apid = cursor.getString(cursor.getColumnIndexOrThrow("apid"));
            device.deviceId = cursor.getString(cursor.getColumnIndexOrThrow("deviceId"));
            device.anonDeviceId = cursor.getString(cursor.getColumnIndexOrThrow("anonDeviceId"));
            device.appVersionId = cursor.getString(cursor.getColumnIndexOrThrow("appVersionId"));
            device.appAuthVersion = cursor.getString(cursor.getColumnIndexOrThrow("appAuthVersion"));
            device.uid = cursor.getString(cursor.getColumnIndexOrThrow("uid"));
            device.metaJson = cursor.getString(cursor.getColumnIndexOrThrow("metaJson"));
            return device;
        } finally {
            cursor.close();
        }
    }
}
