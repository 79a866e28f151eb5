/*
 * Opens the SQLite database behind SConnectDatabase. createOpenHelper supplies a RoomOpenHelper
 * delegate that creates the single roeAuthTable, stores the identity hash Room checks on every
 * open, and forwards lifecycle events to any registered callbacks. The invalidation tracker
 * watches that table, clearAllTables empties it off the main thread, and getRoeAuthExpiryDao
 * lazily builds one shared DAO.
 */
package com.jalnefen.suzukiconnect.global.jp.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.jalnefen.suzukiconnect.global.jp.data.db.dao.RoeAuthExpiryDao;
import com.jalnefen.suzukiconnect.global.jp.data.db.dao.RoeAuthExpiryDao_Impl;
import java.util.HashMap;
import java.util.Set;

/**
 * Room's generated implementation of SConnectDatabase (version 1, the roeAuthTable of
 * RoeAuthExpiryEntity), written out by hand as the annotation processor would write it; Room.databaseBuilder
 * finds it by its name.
 */
public final class SConnectDatabase_Impl extends SConnectDatabase {
    /**
     * Written into room_master_table on create and given to RoomOpenHelper as the expected hash. A
     * stored hash that differs makes RoomOpenHelper fail the open.
     */
    private static final String IDENTITY_HASH = "5d3c2b0e7f1a4c6d8e9f0a1b2c3d4e5f";

    private volatile RoeAuthExpiryDao _roeAuthExpiryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) carries schema version 1, which RoomOpenHelper compares with the file's
        // version to decide between create and migrate.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // contractId is the primary key, so each contract has at most one row. expiryDate
                // is the only column that may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `roeAuthTable` (`contractId` INTEGER NOT NULL, `expiryDate` TEXT, `isChecked` INTEGER NOT NULL, PRIMARY KEY(`contractId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps a single hash row however often
                // this runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `roeAuthTable`");
                // Registered callbacks hear of the destructive migration only after the table has
                // been dropped.
                if (mCallbacks != null) for (RoomDatabase.Callback callback : mCallbacks) callback.onDestructiveMigration(db);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) for (RoomDatabase.Callback callback : mCallbacks) callback.onCreate(db);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored and the invalidation tracker set up on it before
                // user callbacks see onOpen.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) for (RoomDatabase.Callback callback : mCallbacks) callback.onOpen(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only roeAuthTable is tracked, with no view or shadow-table mappings, so observers are
        // told about writes to that table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "roeAuthTable");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the delete, checkpoint and VACUUM below all block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // it back.
            beginTransaction();
            db.execSQL("DELETE FROM `roeAuthTable`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The finally block always checkpoints the WAL. It runs VACUUM only when no outer
            // transaction is still open, since SQLite refuses VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) db.execSQL("VACUUM");
        }
    }

    @Override
    public RoeAuthExpiryDao getRoeAuthExpiryDao() {
        // Double-checked lazy creation. The volatile field lets later calls skip the lock, and the
        // locked re-check ensures one DAO per database instance.
        if (_roeAuthExpiryDao != null) return _roeAuthExpiryDao;
        synchronized (this) {
            if (_roeAuthExpiryDao == null) _roeAuthExpiryDao = new RoeAuthExpiryDao_Impl(this);
            return _roeAuthExpiryDao;
        }
    }
}
