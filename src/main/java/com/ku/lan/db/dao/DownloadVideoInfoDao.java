/*
 * Maps DownloadVideoInfo entities to rows of the DOWNLOAD_VIDEO_INFO SQLite table through
 * greenDAO's AbstractDao. AbstractDao calls bindValues to fill insert and update statements, and
 * readEntity to turn cursor rows back into objects. The Properties ordinals, the CREATE TABLE
 * column order, the bind slots and the cursor offsets must stay aligned: property n is column n,
 * bound at slot n+1 and read at offset+n. The channel list is the only field that passes through a
 * converter, one IntListConverter instance used in both directions.
 */
package com.ku.lan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ku.lan.db.IntListConverter;
import com.ku.lan.db.bean.DownloadVideoInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "DOWNLOAD_VIDEO_INFO".
 */
public class DownloadVideoInfoDao extends AbstractDao<DownloadVideoInfo, Long> {

    /**
     * Table name used in the generated SQL; it has to match the literal quoted inside createTable
     * and dropTable, which do not read this constant.
     */
    public static final String TABLENAME = "DOWNLOAD_VIDEO_INFO";

    /**
     * Properties of entity DownloadVideoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id. The ordinal of every property below fixes its
         * column position, so inserting or reordering one shifts all later bind slots and cursor
         * offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Video_id = new Property(1, String.class, "video_id", false, "VIDEO_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Episode = new Property(3, String.class, "episode", false, "EPISODE");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Video_type = new Property(5, String.class, "video_type", false, "VIDEO_TYPE");
        public final static Property Qkid = new Property(6, String.class, "qkid", false, "QKID");
        public final static Property PicUrl = new Property(7, String.class, "picUrl", false, "PIC_URL");
        public final static Property FileUrl = new Property(8, String.class, "fileUrl", false, "FILE_URL");
        public final static Property FilePath = new Property(9, String.class, "filePath", false, "FILE_PATH");
        public final static Property DownloadDate = new Property(10, long.class, "downloadDate", false, "DOWNLOAD_DATE");
        public final static Property DownloadState = new Property(11, int.class, "downloadState", false, "DOWNLOAD_STATE");
        public final static Property CurrentChannelIdx = new Property(12, int.class, "currentChannelIdx", false, "CURRENT_CHANNEL_IDX");
        /**
         * Declared as List but stored as a TEXT column; bindValues and readEntity do the
         * conversion through channelsConverter, not the column type.
         */
        public final static Property Channels = new Property(13, List.class, "channels", false, "CHANNELS");
        public final static Property Hls = new Property(14, boolean.class, "hls", false, "HLS");
        public final static Property StrHeader = new Property(15, String.class, "strHeader", false, "STR_HEADER");
        public final static Property Count = new Property(16, long.class, "count", false, "COUNT");
        public final static Property Current = new Property(17, long.class, "current", false, "CURRENT");
        public final static Property IsLoadSupeDown = new Property(18, boolean.class, "isLoadSupeDown", false, "IS_LOAD_SUPE_DOWN");
    }

    /**
     * One converter instance serves writing (list to string) in bindValues and reading (string to
     * list) in readEntity, so both directions use the same encoding class.
     */
    private final IntListConverter channelsConverter = new IntListConverter();

    public DownloadVideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ever-increasing ids that are not reused after
        // deletes. The NOT NULL columns are exactly the primitive fields, which can never be null
        // in the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_VIDEO_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"VIDEO_ID\" TEXT," + //
                "\"TITLE\" TEXT," + //
                "\"EPISODE\" TEXT," + //
                "\"TYPE\" TEXT," + //
                "\"VIDEO_TYPE\" TEXT," + //
                "\"QKID\" TEXT," + //
                "\"PIC_URL\" TEXT," + //
                "\"FILE_URL\" TEXT," + //
                "\"FILE_PATH\" TEXT," + //
                "\"DOWNLOAD_DATE\" INTEGER NOT NULL," + //
                "\"DOWNLOAD_STATE\" INTEGER NOT NULL," + //
                "\"CURRENT_CHANNEL_IDX\" INTEGER NOT NULL," + //
                "\"CHANNELS\" TEXT," + //
                "\"HLS\" INTEGER NOT NULL," + //
                "\"STR_HEADER\" TEXT," + //
                "\"COUNT\" INTEGER NOT NULL," + //
                "\"CURRENT\" INTEGER NOT NULL," + //
                "\"IS_LOAD_SUPE_DOWN\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_VIDEO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadVideoInfo entity) {
        // The statement may be reused for many entities, and bindings persist until cleared.
        // Without this, a null field skipped below would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns the next AUTOINCREMENT id on insert;
        // updateKeyAfterInsert then writes it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(2, video_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String episode = entity.getEpisode();
        if (episode != null) {
            stmt.bindString(4, episode);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String video_type = entity.getVideo_type();
        if (video_type != null) {
            stmt.bindString(6, video_type);
        }

        String qkid = entity.getQkid();
        if (qkid != null) {
            stmt.bindString(7, qkid);
        }

        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(8, picUrl);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(9, fileUrl);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(10, filePath);
        }
        // Primitive fields are bound unconditionally at their ordinal plus one, e.g. DownloadDate
        // with ordinal 10 goes to slot 11.
        stmt.bindLong(11, entity.getDownloadDate());
        stmt.bindLong(12, entity.getDownloadState());
        stmt.bindLong(13, entity.getCurrentChannelIdx());

        List<Integer> channels = entity.getChannels();
        // A null list is stored as NULL rather than converted, and readEntity turns NULL back into
        // null, so null survives a round trip.
        if (channels != null) {
            stmt.bindString(14, channelsConverter.convertToDatabaseValue(channels));
        }
        // Booleans are stored as 1 or 0 in INTEGER columns; readEntity treats any nonzero value as
        // true.
        stmt.bindLong(15, entity.getHls() ? 1L : 0L);

        String strHeader = entity.getStrHeader();
        if (strHeader != null) {
            stmt.bindString(16, strHeader);
        }
        stmt.bindLong(17, entity.getCount());
        stmt.bindLong(18, entity.getCurrent());
        stmt.bindLong(19, entity.getIsLoadSupeDown() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadVideoInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, found at offset, which is nonzero
        // when the row is part of a wider join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadVideoInfo readEntity(Cursor cursor, int offset) {
        DownloadVideoInfo entity = new DownloadVideoInfo();
        // Delegates to the filling overload so new and reused entity objects are populated by the
        // same column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadVideoInfo entity, int offset) {
        // Each column is read at offset plus its ordinal; with offset 5, for instance, Title
        // (ordinal 2) comes from cursor column 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideo_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEpisode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideo_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQkid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPicUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFilePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownloadDate(cursor.getLong(offset + 10));
        entity.setDownloadState(cursor.getInt(offset + 11));
        entity.setCurrentChannelIdx(cursor.getInt(offset + 12));
        entity.setChannels(cursor.isNull(offset + 13) ? null : channelsConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setHls(cursor.getShort(offset + 14) != 0);
        entity.setStrHeader(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCount(cursor.getLong(offset + 16));
        entity.setCurrent(cursor.getLong(offset + 17));
        entity.setIsLoadSupeDown(cursor.getShort(offset + 18) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadVideoInfo entity, long rowId) {
        // Copies the rowid SQLite assigned to _id back into the entity, so a later save sees
        // hasKey as true and updates instead of inserting again.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadVideoInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadVideoInfo entity) {
        // A non-null id marks the entity as already stored, which is what greenDAO checks when
        // choosing between insert and update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update, refresh and related calls for this entity type.
        return true;
    }

}
