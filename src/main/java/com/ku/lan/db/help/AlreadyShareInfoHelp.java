/*
 * Records which video ids have been shared in the AlreadyShareInfo table and answers whether an id
 * is recorded. Each call fetches the DAO from the application's session.
 */
package com.ku.lan.db.help;

import android.text.TextUtils;

import com.ku.lan.AppContext;
import com.ku.lan.db.bean.AlreadyShareInfo;
import com.ku.lan.db.dao.AlreadyShareInfoDao;

public enum  AlreadyShareInfoHelp {
    HELP;

    public void add(String videoId){
        AlreadyShareInfo alreadyShareInfo=new AlreadyShareInfo();
        alreadyShareInfo.setVideoId(videoId);
        dao().insertOrReplace(alreadyShareInfo);
    }

    public boolean isAlready(String videoId){
        // A null or empty id gives false without a query. greenDAO's unique() throws if the same
        // id is stored twice.
        return   TextUtils.isEmpty(videoId)? false:dao().queryBuilder().where(AlreadyShareInfoDao.Properties.VideoId.eq(videoId)).unique()!=null;
    }

    protected AlreadyShareInfoDao dao() {
        return AppContext.getInstance().getDaoSession().getAlreadyShareInfoDao();
    }

}
