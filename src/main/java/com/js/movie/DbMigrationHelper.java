/*
 * Keeps data across greenDAO schema changes in three steps that must run in this order. First,
 * each existing table of the given DAO classes is copied to a _TEMP temporary table. Next, the
 * listener drops and recreates all tables. Last, matching columns are copied back and the copy is
 * dropped. Data is copied back only for DAO classes passed in, and tables that did not exist
 * before end up created and empty.
 */
package com.js.movie;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 数据库升级时保留数据。先把各 DAO 的旧表复制到临时表，按新结构删除并重建所有表，
 * 再把新旧表都有的列拷回；新增的基本类型列（NOT NULL）填 0，多余的旧列丢弃
 */
public class DbMigrationHelper {

    /** 按当前结构删除、重建所有表 */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private static final String TEMP_SUFFIX = "_TEMP";

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (tableExists(db, "sqlite_master", table)) {
                // A leftover copy is dropped first, so the CREATE below cannot fail on a name
                // clash.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + table + "\"");
            }
        }

        listener.onDropAllTables(db, true);
        // ifNotExists is false because every table was just dropped.
        listener.onCreateAllTables(db, false);

        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String temp = config.tablename + TEMP_SUFFIX;
            // A table that had no old copy keeps its newly created empty table.
            if (!tableExists(db, "sqlite_temp_master", temp)) {
                continue;
            }
            List<String> oldColumns = columns(db, temp);
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            // Each new property takes the old column of the same name. A missing primitive column
            // gets 0, and a missing object column is left out, so it defaults to NULL. Example:
            // properties ID, NAME, COUNT (int) and NOTE (String) over old columns ID and NAME give
            // INSERT (ID, NAME, COUNT) SELECT ID, NAME, 0.
            for (Property property : config.properties) {
                String value;
                if (oldColumns.contains(property.columnName)) {
                    value = "\"" + property.columnName + "\"";
                } else if (property.type.isPrimitive()) {
                    value = "0";
                } else {
                    continue;
                }
                if (into.length() > 0) {
                    into.append(',');
                    select.append(',');
                }
                into.append('"').append(property.columnName).append('"');
                select.append(value);
            }
            // With no columns to fill, the INSERT is skipped, but the temp copy is still dropped
            // below.
            if (into.length() > 0) {
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + into + ") SELECT " + select
                        + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    /**
     * master is sqlite_master for permanent tables and sqlite_temp_master for temporary ones; the
     * table name is passed as a bound parameter.
     */
    private static boolean tableExists(Database db, String master, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
