/*
 * Maps DpCard entities to the DP_CARD table for greenDAO. bindValues fills insert and update
 * statements from the entity, readEntity fills an entity from a cursor row, and the key methods
 * tie the SQLite rowid to the id field. Property ordinals, column order, bind slots (ordinal plus
 * one) and cursor offsets (offset plus ordinal) must stay aligned. All three data columns are
 * nullable TEXT.
 */
package com.ku.lan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ku.lan.bean.depot.DpCard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DP_CARD".
 */
public class DpCardDao extends AbstractDao<DpCard, Long> {

    public static final String TABLENAME = "DP_CARD";

    /**
     * Properties of entity DpCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Genres_id = new Property(1, String.class, "genres_id", false, "GENRES_ID");
        public final static Property Area_id = new Property(2, String.class, "area_id", false, "AREA_ID");
        public final static Property Time_id = new Property(3, String.class, "time_id", false, "TIME_ID");
    }

    public DpCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY without AUTOINCREMENT still makes _id the rowid, but SQLite may
        // reuse the id of a deleted last row for a later insert.
        db.execSQL("CREATE TABLE " + constraint + "\"DP_CARD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + //
                "\"GENRES_ID\" TEXT," + //
                "\"AREA_ID\" TEXT," + //
                "\"TIME_ID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DP_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DpCard entity) {
        // Clears the previous bindings so any null field left unbound here is written as NULL
        // rather than a stale value from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null, slot 1 stays NULL and SQLite chooses the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String genres_id = entity.getGenres_id();
        if (genres_id != null) {
            stmt.bindString(2, genres_id);
        }

        String area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindString(3, area_id);
        }

        String time_id = entity.getTime_id();
        if (time_id != null) {
            stmt.bindString(4, time_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DpCard entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DpCard readEntity(Cursor cursor, int offset) {
        DpCard entity = new DpCard();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DpCard entity, int offset) {
        // Columns are read at offset plus ordinal, e.g. Time_id (ordinal 3) at offset+3. Each
        // nullable column maps NULL to a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGenres_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArea_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DpCard entity, long rowId) {
        // Stores the assigned rowid in the entity so later saves update this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DpCard entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DpCard entity) {
        // A non-null id means the row already exists from greenDAO's point of view.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
