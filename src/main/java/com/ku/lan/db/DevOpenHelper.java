/*
 * Opens the greenDAO database and replaces the inherited upgrade step with a migration. onUpgrade
 * hands the database, an UpgradeMigrator and the DAO classes to DbMigrationHelper.migrate. The
 * migrator lets that helper drop every table through DaoMaster and create them again through this
 * helper's onCreate. Both constructors just pass their arguments to DaoMaster.DevOpenHelper.
 */
package com.ku.lan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.js.movie.DbMigrationHelper;
import com.ku.lan.db.dao.AlreadyShareInfoDao;
import com.ku.lan.db.dao.CardDao;
import com.ku.lan.db.dao.CardInfoDao;
import com.ku.lan.db.dao.DaoMaster;
import com.ku.lan.db.dao.DownloadVideoInfoDao;
import com.ku.lan.db.dao.DpCardDao;
import com.ku.lan.db.dao.H5GameInfoDao;
import com.ku.lan.db.dao.HVideoBeanDao;
import com.ku.lan.db.dao.SearchKeyDao;
import com.ku.lan.db.dao.SubVBeanDao;
import com.ku.lan.db.dao.VideoInfoDao;
import com.ku.lan.db.dao.WebsiteInfoDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库帮助类
 */

public class DevOpenHelper extends DaoMaster.DevOpenHelper {
    public DevOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * super.onUpgrade is not called, so only the migration runs. oldVersion and newVersion are not
     * read, so every upgrade takes the same path whatever the versions are. A DAO class left out
     * of the list below is not passed to the migration.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // 升级时迁移所有表
        DbMigrationHelper.migrate(db, new UpgradeMigrator(this),
                CardDao.class,
                CardInfoDao.class,
                DownloadVideoInfoDao.class,
                DpCardDao.class,
                HVideoBeanDao.class,
                SearchKeyDao.class,
                SubVBeanDao.class,
                VideoInfoDao.class,
                WebsiteInfoDao.class,
                H5GameInfoDao.class,
                AlreadyShareInfoDao.class
        );
    }

    /**
     * 迁移时重建所有表：删除全部表，再按 DevOpenHelper 首次安装时的方式创建
     */
    static class UpgradeMigrator implements DbMigrationHelper.ReCreateAllTableListener {
        /**
         * Kept so the static nested class can reach the instance method onCreate.
         */
        private final DevOpenHelper helper;

        UpgradeMigrator(DevOpenHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onCreateAllTables(Database db, boolean ifNotExists) {
            helper.onCreate(db);
        }

        @Override
        public void onDropAllTables(Database db, boolean ifExists) {
            // ifExists is passed unchanged to DaoMaster.dropAllTables.
            DaoMaster.dropAllTables(db, ifExists);
        }
    }
}
