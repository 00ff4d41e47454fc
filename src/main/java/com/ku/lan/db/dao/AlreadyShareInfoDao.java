/*
 * Maps AlreadyShareInfo to the ALREADY_SHARE_INFO table, whose single TEXT column VIDEO_ID is also
 * the primary key. bindValues writes the entity into a statement at position 1, and readEntity
 * reads it back from a cursor starting at a given offset. Because the key is the entity's own
 * data, an insert leaves the key unchanged instead of taking the SQLite row id.
 */
package com.ku.lan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ku.lan.db.bean.AlreadyShareInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALREADY_SHARE_INFO".
 */
public class AlreadyShareInfoDao extends AbstractDao<AlreadyShareInfo, String> {

    public static final String TABLENAME = "ALREADY_SHARE_INFO";

    /**
     * Properties of entity AlreadyShareInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 has to match bind index 1 and cursor position offset + 0 below. The true flag
         * marks this property as the primary key.
         */
        public final static Property VideoId = new Property(0, String.class, "videoId", true, "VIDEO_ID");
    }

    public AlreadyShareInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement does nothing on an existing table. This lets
        // createAllTables run against a database that already holds some tables.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALREADY_SHARE_INFO\" (" + //
                "\"VIDEO_ID\" TEXT PRIMARY KEY NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALREADY_SHARE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlreadyShareInfo entity) {
        // Clearing comes first because a null videoId is skipped rather than bound. Without the
        // clear, a value bound earlier on a reused statement would remain.
        stmt.clearBindings();

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(1, videoId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlreadyShareInfo entity) {
        // Wraps the raw Android statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the same reader works
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AlreadyShareInfo readEntity(Cursor cursor, int offset) {
        AlreadyShareInfo entity = new AlreadyShareInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlreadyShareInfo entity, int offset) {
        entity.setVideoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final String updateKeyAfterInsert(AlreadyShareInfo entity, long rowId) {
        return entity.getVideoId();
    }

    @Override
    public String getKey(AlreadyShareInfo entity) {
        if (entity != null) {
            return entity.getVideoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlreadyShareInfo entity) {
        // Calls getVideoId without a null check, so a null entity throws NullPointerException
        // here, whereas getKey returns null for it.
        return entity.getVideoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
