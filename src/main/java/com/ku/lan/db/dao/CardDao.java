/*
 * Maps Card to the CARD table. The table has a TEXT primary key KEY, three nullable TEXT columns
 * and a non-null INTEGER TYPE. Properties ordinals 0 to 4 must line up with bind indexes 1 to 5 in
 * bindValues and with cursor positions offset + 0 to offset + 4 in readEntity, so adding a column
 * means changing createTable, Properties, bindValues and readEntity together. The key is the
 * entity's own string. A Card whose key is null leaves position 1 unbound, and its insert fails
 * the NOT NULL constraint.
 */
package com.ku.lan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ku.lan.bean.depot.Card;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CARD".
 */
public class CardDao extends AbstractDao<Card, String> {

    public static final String TABLENAME = "CARD";

    /**
     * Properties of entity Card.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Cid = new Property(3, String.class, "cid", false, "CID");
        /**
         * ID is an ordinary nullable column, not the primary key; the key is KEY.
         */
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
    }

    public CardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TYPE is NOT NULL because it maps an int that is always bound. The TEXT columns accept
        // NULL, which readEntity turns back into null.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL," + //
                "\"ID\" TEXT," + //
                "\"TITLE\" TEXT," + //
                "\"CID\" TEXT," + //
                "\"TYPE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Card entity) {
        // Positions for null strings stay NULL only because the bindings are cleared here first.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(4, cid);
        }
        // Always bound, since an int cannot be null. For example, type 2 is stored as INTEGER 2.
        stmt.bindLong(5, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Card entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Card readEntity(Cursor cursor, int offset) {
        Card entity = new Card();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Card entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check here, because the TYPE column is declared NOT NULL.
        entity.setType(cursor.getInt(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(Card entity, long rowId) {
        // Keeps the entity's own string key and ignores the SQLite rowId.
        return entity.getKey();
    }

    @Override
    public String getKey(Card entity) {
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Card entity) {
        // A Card whose key is null counts as having no key.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
