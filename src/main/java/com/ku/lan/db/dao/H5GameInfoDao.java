/*
 * Stores H5GameInfo entities in the H5_GAME_INFO table via greenDAO, converting each entity to
 * statement bindings on write and each cursor row to an entity on read. The key methods link the
 * autoincremented _id rowid to the entity's id, so an inserted entity can later be updated. The
 * three string fields are nullable TEXT, while the primitive time field maps to a NOT NULL
 * INTEGER.
 */
package com.ku.lan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ku.lan.db.bean.H5GameInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "H5_GAME_INFO".
 */
public class H5GameInfoDao extends AbstractDao<H5GameInfo, Long> {

    public static final String TABLENAME = "H5_GAME_INFO";

    /**
     * Properties of entity H5GameInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property DownUri = new Property(2, String.class, "downUri", false, "DOWN_URI");
        public final static Property PicUri = new Property(3, String.class, "picUri", false, "PIC_URI");
        /**
         * Primitive long, hence the NOT NULL column and no null check when binding or reading.
         */
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
    }

    public H5GameInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT ids keep increasing and are not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"H5_GAME_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"NAME\" TEXT," + //
                "\"DOWN_URI\" TEXT," + //
                "\"PIC_URI\" TEXT," + //
                "\"TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"H5_GAME_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, H5GameInfo entity) {
        // Bindings survive between uses of a cached statement, so clearing first makes each
        // skipped null field NULL instead of a leftover value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, letting SQLite assign the id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String downUri = entity.getDownUri();
        if (downUri != null) {
            stmt.bindString(3, downUri);
        }

        String picUri = entity.getPicUri();
        if (picUri != null) {
            stmt.bindString(4, picUri);
        }
        // Slot 5 is ordinal 4 plus one; time is always bound since it cannot be null.
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, H5GameInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key column is at offset, which is zero for a plain query and larger when the entity's
        // columns follow another table's in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public H5GameInfo readEntity(Cursor cursor, int offset) {
        H5GameInfo entity = new H5GameInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, H5GameInfo entity, int offset) {
        // Each field reads column offset plus its ordinal; with offset 0, DownUri comes from
        // column 2 and Time from column 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownUri(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPicUri(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(H5GameInfo entity, long rowId) {
        // Writes the new rowid into the entity, making hasKey true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(H5GameInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(H5GameInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
