/*
 * Persists HVideoBean entities in the HVIDEO_BEAN table through greenDAO's AbstractDao, which
 * calls bindValues when writing and readEntity when loading. Both directions depend on one
 * positional layout: property ordinal n is table column n, statement slot n+1 and cursor column
 * offset+n. The string fields use nullable TEXT columns; P_INDEX, TOTAL and TIME are NOT NULL
 * INTEGER columns for the primitive longs. An inserted entity receives its autoincremented _id
 * back, after which saves become updates.
 */
package com.ku.lan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ku.lan.db.bean.HVideoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HVIDEO_BEAN".
 */
public class HVideoBeanDao extends AbstractDao<HVideoBean, Long> {

    public static final String TABLENAME = "HVIDEO_BEAN";

    /**
     * Properties of entity HVideoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Video_id = new Property(2, String.class, "video_id", false, "VIDEO_ID");
        public final static Property Tittle = new Property(3, String.class, "tittle", false, "TITTLE");
        public final static Property Pic = new Property(4, String.class, "pic", false, "PIC");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        /**
         * INDEX is an SQL keyword; createTable quotes it, as any SQL naming this column must.
         */
        public final static Property Index = new Property(6, String.class, "index", false, "INDEX");
        /**
         * Ordinals 7 to 9 are primitive longs, stored without null checks in bindValues and
         * readEntity.
         */
        public final static Property P_index = new Property(7, long.class, "p_index", false, "P_INDEX");
        public final static Property Total = new Property(8, long.class, "total", false, "TOTAL");
        public final static Property Time = new Property(9, long.class, "time", false, "TIME");
    }

    public HVideoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"HVIDEO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"URL\" TEXT," + //
                "\"VIDEO_ID\" TEXT," + //
                "\"TITTLE\" TEXT," + //
                "\"PIC\" TEXT," + //
                "\"TYPE\" TEXT," + //
                "\"INDEX\" TEXT," + //
                "\"P_INDEX\" INTEGER NOT NULL," + //
                "\"TOTAL\" INTEGER NOT NULL," + //
                "\"TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HVIDEO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HVideoBean entity) {
        // Clearing is needed because statements are reused and bindings persist; without it a null
        // field here would inherit the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An unbound slot 1 means NULL, which makes SQLite allocate the next id on insert.
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(3, video_id);
        }

        String tittle = entity.getTittle();
        if (tittle != null) {
            stmt.bindString(4, tittle);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        String index = entity.getIndex();
        if (index != null) {
            // The quoted INDEX column receives slot 7 (ordinal 6 plus one).
            stmt.bindString(7, index);
        }
        // Primitive longs are bound unconditionally into slots 8, 9 and 10, matching ordinals 7, 8
        // and 9.
        stmt.bindLong(8, entity.getP_index());
        stmt.bindLong(9, entity.getTotal());
        stmt.bindLong(10, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HVideoBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HVideoBean readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity and fills it through the overload below, keeping a single column
        // mapping for both cases.
        HVideoBean entity = new HVideoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HVideoBean entity, int offset) {
        // Fields are read at offset plus ordinal; if the block starts at column 3, Type (ordinal
        // 5) is read from column 8.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideo_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTittle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIndex(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // NOT NULL columns are read directly, with no isNull branch.
        entity.setP_index(cursor.getLong(offset + 7));
        entity.setTotal(cursor.getLong(offset + 8));
        entity.setTime(cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(HVideoBean entity, long rowId) {
        // Stores the assigned rowid so the entity now reports hasKey as true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HVideoBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HVideoBean entity) {
        // greenDAO treats an entity with a non-null id as stored, so save updates it instead of
        // inserting.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
