/*
 * Reads user rows of the SDK database: both lookups query through database.query and map the first
 * row with first(), returning null when nothing matches.
 */
package com.zoho.apptics.core;

import android.database.Cursor;

import app.user.AppticsUserInfo;

/**
 * AppticsUserInfo rows. Blocking calls: callers run them on the IO dispatcher.
 */
public final class UserDao {
    public final AppticsDB database;

    public UserDao(AppticsDB database) {
        this.database = database;
    }

    public AppticsUserInfo getUser(int rowId) {
        return first(database.query("SELECT * FROM AppticsUserInfo WHERE rowId = ?", new Object[]{rowId}));
    }

    public AppticsUserInfo getCurrentUser() {
        // With no ORDER BY, if several rows have isCurrent 1, SQLite may return any one of them.
        return first(database.query("SELECT * FROM AppticsUserInfo WHERE isCurrent = 1 LIMIT 1", null));
    }

    /**
     * userId and appVersionId go to the constructor and the rest are set after; flag columns count
     * any nonzero value as true, so 2 gives true. The cursor is closed even when a read throws.
     */
    private static AppticsUserInfo first(Cursor cursor) {
        try {
            if (!cursor.moveToFirst()) return null;
            AppticsUserInfo user = new AppticsUserInfo(
                    cursor.getString(cursor.getColumnIndexOrThrow("userId")),
                    cursor.getString(cursor.getColumnIndexOrThrow("appVersionId")));
            user.isCurrent = cursor.getInt(cursor.getColumnIndexOrThrow("isCurrent")) != 0;
            user.rowId = cursor.getInt(cursor.getColumnIndexOrThrow("rowId"));
            user.zennonixUserId = cursor.getString(cursor.getColumnIndexOrThrow("zennonixUserId"));
            user.orgId = cursor.getString(cursor.getColumnIndexOrThrow("orgId"));
            user.zennonixOrgId = cursor.getString(cursor.getColumnIndexOrThrow("zennonixOrgId"));
            user.fromOldSDK = cursor.getInt(cursor.getColumnIndexOrThrow("fromOldSDK")) != 0;
            return user;
        } finally {
            cursor.close();
        }
    }
}
