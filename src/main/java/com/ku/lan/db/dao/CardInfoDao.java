/*
 * Maps CardInfo to the CARD_INFO table, keyed by a primitive long CID that is also SQLite's row
 * id. Because getCid returns a primitive, bindValues always binds CID, so an inserted entity keeps
 * whatever cid it carries, including 0. After the insert, updateKeyAfterInsert writes the returned
 * row id back into the entity. readEntity uses cursor positions offset + 0 to offset + 6, which
 * match the Properties ordinals and bind positions 1 to 7.
 */
package com.ku.lan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ku.lan.db.bean.CardInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CARD_INFO".
 */
public class CardInfoDao extends AbstractDao<CardInfo, Long> {

    public static final String TABLENAME = "CARD_INFO";

    /**
     * Properties of entity CardInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key has a primitive type, so every entity always carries some key value and
         * none can mean "no key yet".
         */
        public final static Property Cid = new Property(0, long.class, "cid", true, "CID");
        public final static Property Tabindex = new Property(1, int.class, "tabindex", false, "TABINDEX");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Botton_title = new Property(4, String.class, "botton_title", false, "BOTTON_TITLE");
        public final static Property Jump_url = new Property(5, String.class, "jump_url", false, "JUMP_URL");
        public final static Property Vodid = new Property(6, String.class, "vodid", false, "VODID");
    }

    public CardInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring CID as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid. A plain insert
        // that repeats an existing cid fails with a uniqueness constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_INFO\" (" + //
                "\"CID\" INTEGER PRIMARY KEY NOT NULL," + //
                "\"TABINDEX\" INTEGER NOT NULL," + //
                "\"TITLE\" TEXT," + //
                "\"TYPE\" TEXT," + //
                "\"BOTTON_TITLE\" TEXT," + //
                "\"JUMP_URL\" TEXT," + //
                "\"VODID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CardInfo entity) {
        stmt.clearBindings();
        // Bound unconditionally, so a cid of 0 is written as 0 rather than left for SQLite to
        // choose. Two new entities that both have cid 0 collide on the second plain insert.
        stmt.bindLong(1, entity.getCid());
        stmt.bindLong(2, entity.getTabindex());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String botton_title = entity.getBotton_title();
        if (botton_title != null) {
            stmt.bindString(5, botton_title);
        }

        String jump_url = entity.getJump_url();
        if (jump_url != null) {
            stmt.bindString(6, jump_url);
        }

        String vodid = entity.getVodid();
        if (vodid != null) {
            stmt.bindString(7, vodid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CardInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, because CID is a NOT NULL integer key.
        return cursor.getLong(offset + 0);
    }

    @Override
    public CardInfo readEntity(Cursor cursor, int offset) {
        CardInfo entity = new CardInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CardInfo entity, int offset) {
        entity.setCid(cursor.getLong(offset + 0));
        entity.setTabindex(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBotton_title(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJump_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVodid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(CardInfo entity, long rowId) {
        // rowId equals CID here because CID aliases rowid. For example, inserting cid 42 returns
        // rowId 42, and the set stores the same value again. The returned value is the key the
        // base DAO uses for the inserted entity.
        entity.setCid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CardInfo entity) {
        if (entity != null) {
            // Autoboxes the primitive cid, so for a non-null entity this never returns null.
            return entity.getCid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CardInfo entity) {
        // Always throws, because with a primitive key every entity has some key. Callers must not
        // use hasKey with this type.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
