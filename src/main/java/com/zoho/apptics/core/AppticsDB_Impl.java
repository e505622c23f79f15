/*
 * Opens the SDK database through Room's open helper: on a new file it creates the seven data
 * tables and room_master_table, and on every open it checks the stored identity hash and starts
 * the invalidation tracker. TABLES is the one list that dropping, tracking and clearing all
 * iterate, so a new table has to be added both to createTables and to TABLES. The DAO getters
 * share one lock, the database object itself, and build each DAO once.
 */
package com.zoho.apptics.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.zennonix.engage.EngagementStatsDao;
import app.zennonix.engage.EngagementStatsDaoImpl;
import jwt.JwtDao;
import jwt.JwtDaoImpl;

/**
 * Written by hand in the form Room generates: creates the SDK tables and builds each DAO once.
 */
public final class AppticsDB_Impl extends AppticsDB {
    // Version 6: the five migrations in DbMigrations lead up to it.
    public static final int VERSION = 6;
    /**
     * Written to room_master_table on creation and passed as both the expected and the legacy
     * hash; Room throws on open when the stored value differs, so changing it without a migration
     * stops existing files from opening.
     */
    static final String IDENTITY_HASH = "5d0c1f3a8e7b4c29a6f0e1d2c3b4a596";
    static final String[] TABLES = {"ANRStats", "CrashStats", "NonFatalStats", "EngagementStats",
            "ZennonixJwtInfo", "AppticsUserInfo", "ZennonixDeviceInfo"};

    private volatile EngagementStatsDao engagementDao;
    private volatile JwtDao jwtDao;
    private volatile UserDao userDao;
    private volatile DeviceDao deviceDao;

    /**
     * Every statement uses IF NOT EXISTS, so on a database that already has some tables only the
     * missing ones are made and existing columns stay untouched.
     */
    public static void createTables(SupportSQLiteDatabase db) {
        // Only ANRStats gives syncFailedCounter a default of 0; the other tables need the column
        // supplied on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anrJson` TEXT, `syncFailedCounter` INTEGER NOT NULL DEFAULT 0, `sessionStartTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EngagementStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionStartTime` INTEGER NOT NULL, `statsJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL)");
        // One row per mappedDeviceId, its text primary key; isAnonymous is stored as an integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ZennonixJwtInfo` (`mappedDeviceId` TEXT NOT NULL, `authToken` TEXT, `fetchedTimeInMillis` INTEGER NOT NULL, `isAnonymous` INTEGER NOT NULL, `anonymousIdTime` INTEGER NOT NULL, `mappedIdForRefresh` TEXT, `mappedUserIds` TEXT, PRIMARY KEY(`mappedDeviceId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`userId` TEXT, `appVersionId` TEXT, `isCurrent` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zennonixUserId` TEXT, `orgId` TEXT, `zennonixOrgId` TEXT, `fromOldSDK` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ZennonixDeviceInfo` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mapid` TEXT, `apid` TEXT, `deviceId` TEXT, `anonDeviceId` TEXT, `appVersionId` TEXT, `appAuthVersion` TEXT, `uid` TEXT, `metaJson` TEXT)");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Room calls createAllTables for a new file; for an older version it runs the configured
        // migrations, or drops and recreates through these callbacks when destructive fallback is
        // allowed.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                createTables(db);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // room_master_table is not dropped here; createAllTables overwrites its row
                // afterwards.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker starts on the same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // A null config.name gives an in-memory database.
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Rows go but tables stay, and AUTOINCREMENT keeps counting, so new rowIds continue past
        // the deleted ones. The deletes run one by one, so a failure leaves earlier tables already
        // empty.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        for (String table : TABLES) {
            db.execSQL("DELETE FROM `" + table + "`");
        }
    }

    @Override
    public synchronized EngagementStatsDao engagementDao() {
        // The lock makes the null check and the creation one step, so concurrent first calls get
        // the same instance.
        if (engagementDao == null) engagementDao = new EngagementStatsDaoImpl(this);
        return engagementDao;
    }

    @Override
    public synchronized JwtDao jwtDao() {
        if (jwtDao == null) jwtDao = new JwtDaoImpl(this);
        return jwtDao;
    }

    @Override
    public synchronized UserDao userDao() {
        if (userDao == null) userDao = new UserDao(this);
        return userDao;
    }

    @Override
    public synchronized DeviceDao deviceDao() {
        if (deviceDao == null) deviceDao = new DeviceDao(this);
        return deviceDao;
    }

    /**
     * Read and written only inside the synchronized getters below, whose lock also makes them
     * visible across threads.
     */
    private app.exceptions.ExceptionStatsDao crashDao;
    private app.exceptions.NonFatalStatsDao nonFatalDao;
    private app.exceptions.AnrStatsDao anrDao;

    @Override
    public synchronized app.exceptions.ExceptionStatsDao crashDao() {
        if (crashDao == null) crashDao = new app.exceptions.CrashStatsDaoImpl(this);
        return crashDao;
    }

    @Override
    public synchronized app.exceptions.NonFatalStatsDao nonFatalDao() {
        if (nonFatalDao == null) nonFatalDao = new app.exceptions.NonFatalStatsDaoImpl(this);
        return nonFatalDao;
    }

    @Override
    public synchronized app.exceptions.AnrStatsDao anrDao() {
        if (anrDao == null) anrDao = new app.exceptions.AnrStatsDaoImpl(this);
        return anrDao;
    }
}
