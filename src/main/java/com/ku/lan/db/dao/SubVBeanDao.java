/*
 * Maps SubVBean entities onto the SUB_VBEAN table for greenDAO: bindValues copies entity fields
 * into statement slots, readEntity copies cursor columns into an entity, and updateKeyAfterInsert
 * stores the autoincremented id. The five string fields are nullable TEXT; type (int) and time
 * (long) are primitives held in NOT NULL INTEGER columns. Property ordinals, column order, bind
 * slots (ordinal plus one) and cursor columns (offset plus ordinal) form one layout that every
 * method here relies on.
 */
package com.ku.lan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ku.lan.bean.SubVBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUB_VBEAN".
 */
public class SubVBeanDao extends AbstractDao<SubVBean, Long> {

    public static final String TABLENAME = "SUB_VBEAN";

    /**
     * Properties of entity SubVBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property V_id = new Property(1, String.class, "v_id", false, "V_ID");
        public final static Property V_title = new Property(2, String.class, "v_title", false, "V_TITLE");
        public final static Property V_sbTitle = new Property(3, String.class, "v_sbTitle", false, "V_SB_TITLE");
        public final static Property V_img = new Property(4, String.class, "v_img", false, "V_IMG");
        public final static Property V_index = new Property(5, String.class, "v_index", false, "V_INDEX");
        /**
         * An int property stored in an INTEGER column; bindValues widens it to long and readEntity
         * narrows it back with getInt.
         */
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property Time = new Property(7, long.class, "time", false, "TIME");
    }

    public SubVBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT ensures new ids are larger than any previously used, even after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_VBEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"V_ID\" TEXT," + //
                "\"V_TITLE\" TEXT," + //
                "\"V_SB_TITLE\" TEXT," + //
                "\"V_IMG\" TEXT," + //
                "\"V_INDEX\" TEXT," + //
                "\"TYPE\" INTEGER NOT NULL," + //
                "\"TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_VBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubVBean entity) {
        // Bindings persist on a reused statement, so they are cleared first; a null string field
        // then ends up NULL in its column.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id bound, SQLite assigns one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String v_id = entity.getV_id();
        if (v_id != null) {
            stmt.bindString(2, v_id);
        }

        String v_title = entity.getV_title();
        if (v_title != null) {
            stmt.bindString(3, v_title);
        }

        String v_sbTitle = entity.getV_sbTitle();
        if (v_sbTitle != null) {
            stmt.bindString(4, v_sbTitle);
        }

        String v_img = entity.getV_img();
        if (v_img != null) {
            stmt.bindString(5, v_img);
        }

        String v_index = entity.getV_index();
        if (v_index != null) {
            stmt.bindString(6, v_index);
        }
        // Both primitives are always bound: type at slot 7 and time at slot 8, from ordinals 6 and
        // 7.
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubVBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column at offset, which is nonzero when this entity follows other columns
        // in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SubVBean readEntity(Cursor cursor, int offset) {
        SubVBean entity = new SubVBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubVBean entity, int offset) {
        // Each value comes from offset plus its ordinal; with offset 2, V_img (ordinal 4) is read
        // from column 6.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setV_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setV_title(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setV_sbTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setV_img(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setV_index(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Type and time are NOT NULL, so no isNull check is needed.
        entity.setType(cursor.getInt(offset + 6));
        entity.setTime(cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(SubVBean entity, long rowId) {
        // Puts the assigned rowid into the entity so later saves update instead of insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SubVBean entity) {
        // A null entity yields null rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubVBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates and refreshes for SubVBean.
        return true;
    }

}
