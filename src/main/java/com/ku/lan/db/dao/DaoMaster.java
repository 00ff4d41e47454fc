/*
 * Central registry and schema manager for eleven DAO classes. The static createAllTables and
 * dropAllTables run each DAO's DDL in one fixed order. The constructor registers every DAO class
 * against the database, and newSession builds a DaoSession from the configurations collected that
 * way. OpenHelper creates the schema on a new database file. DevOpenHelper handles any version
 * change by dropping the listed tables and creating them again.
 */
package com.ku.lan.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this to Android as the database version. Raising it makes Android call
     * onUpgrade on the next open, and DevOpenHelper then empties every listed table.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With false, each CREATE TABLE fails if the table already exists; with true, existing
        // tables are skipped.
        AlreadyShareInfoDao.createTable(db, ifNotExists);
        CardDao.createTable(db, ifNotExists);
        CardInfoDao.createTable(db, ifNotExists);
        DownloadVideoInfoDao.createTable(db, ifNotExists);
        DpCardDao.createTable(db, ifNotExists);
        H5GameInfoDao.createTable(db, ifNotExists);
        HVideoBeanDao.createTable(db, ifNotExists);
        SearchKeyDao.createTable(db, ifNotExists);
        SubVBeanDao.createTable(db, ifNotExists);
        VideoInfoDao.createTable(db, ifNotExists);
        WebsiteInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AlreadyShareInfoDao.dropTable(db, ifExists);
        CardDao.dropTable(db, ifExists);
        CardInfoDao.dropTable(db, ifExists);
        DownloadVideoInfoDao.dropTable(db, ifExists);
        DpCardDao.dropTable(db, ifExists);
        H5GameInfoDao.dropTable(db, ifExists);
        HVideoBeanDao.dropTable(db, ifExists);
        SearchKeyDao.dropTable(db, ifExists);
        SubVBeanDao.dropTable(db, ifExists);
        VideoInfoDao.dropTable(db, ifExists);
        WebsiteInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // DaoSession looks up each configuration in daoConfigMap by DAO class, so any DAO a
        // session builds must be registered here first.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AlreadyShareInfoDao.class);
        registerDaoClass(CardDao.class);
        registerDaoClass(CardInfoDao.class);
        registerDaoClass(DownloadVideoInfoDao.class);
        registerDaoClass(DpCardDao.class);
        registerDaoClass(H5GameInfoDao.class);
        registerDaoClass(HVideoBeanDao.class);
        registerDaoClass(SearchKeyDao.class);
        registerDaoClass(SubVBeanDao.class);
        registerDaoClass(VideoInfoDao.class);
        registerDaoClass(WebsiteInfoDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key within one session, so loading the same key twice
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example None to get a new object on every
        // load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because onCreate runs only on a database file that has no tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Passing true avoids failing on a table that is missing. All rows in the listed
            // tables are lost before onCreate rebuilds them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
