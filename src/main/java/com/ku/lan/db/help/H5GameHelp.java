/*
 * Records H5 games in a table matched by name. add refreshes an existing row's links and time or
 * inserts a new row, and loadAll lists one row per name, newest first. getDateTime is a standalone
 * formatter that turns a timestamp into a relative day label or a month and day.
 */
package com.ku.lan.db.help;

import com.ku.lan.AppContext;
import com.ku.lan.db.bean.H5GameInfo;
import com.ku.lan.db.dao.H5GameInfoDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public enum H5GameHelp {
    HELP;

    public void add(H5GameInfo info) {
        //按照name查询
        H5GameInfo dataValue= dao().queryBuilder().where(H5GameInfoDao.Properties.Name.eq(info.getName())).unique();
        if(dataValue!=null){
            dataValue.setDownUri(info.getDownUri());
            dataValue.setName(info.getName());
            dataValue.setTime(System.currentTimeMillis());
            dataValue.setPicUri(info.getPicUri());
            dao().update(dataValue);
        }else {
            // A new row is inserted with whatever time info already carries; only the update
            // branch sets the time to now.
            dao().insertOrReplace(info);
        }
    }

    public void delete(H5GameInfo info) {
        dao().delete(info);
    }
    public void delete(List<H5GameInfo> infos) {
        dao().deleteInTx(infos);
    }

    public List<H5GameInfo> loadAll(){
        ConcurrentHashMap<String,H5GameInfo> map=new ConcurrentHashMap<>();
        List<H5GameInfo> datas=new ArrayList<>();
        // Sorting by time descending first means the row kept for each name is its newest. Rows
        // with a null name are dropped.
        List<H5GameInfo> data= this.dao().queryBuilder().orderDesc(H5GameInfoDao.Properties.Time).list();
        for(H5GameInfo info: data){
            if( info.getName()!=null && !map.containsKey(info.getName())){
                map.put(info.getName(),info);
                datas.add(info);
            }
        }
        map.clear();
        return datas;
    }

    protected H5GameInfoDao dao() {
        return AppContext.getInstance().getDaoSession().getH5GameInfoDao();
    }
    /**
     * In the same calendar year, day_diff is the plain difference of day of year: now 100 and
     * given 98 give 2, the third label. For the previous year it is the days left in that year
     * plus today's day of year. December 31 of a 365-day year with now on January 1 gives 0 + 1 =
     * 1. Other cases, such as a negative same-year diff, format as month + 1 and day, because
     * Calendar.MONTH counts from 0. So March 5 gives 3月5日.
     */
    public static String getDateTime(long timeM) {
        String dataTextString = null;
        Calendar now = GregorianCalendar.getInstance();
        long timeM2 = timeM;
        Calendar d1 = GregorianCalendar.getInstance();
        d1.setTimeInMillis(timeM2);
        int d1_y = d1.get(Calendar.YEAR);
        int d1_m = d1.get(Calendar.MONTH);
        int d1_d = d1.get(Calendar.DATE);
        int d1_dy = d1.get(Calendar.DAY_OF_YEAR);
        //给定时间所在年份的天数
        Calendar d2 = GregorianCalendar.getInstance();
        d2.setTimeInMillis(timeM2);
        // Moving d2 to the last day of the given year makes d2_dy that year's length, 365 or 366.
        d2.set(Calendar.DAY_OF_YEAR,
                d2.getActualMaximum(Calendar.DAY_OF_YEAR));
        int d2_dy = d2.get(d2.DAY_OF_YEAR);
        now.setTimeInMillis(System.currentTimeMillis());
        int now_y = now.get(now.YEAR);
        int now_dy = now.get(now.DAY_OF_YEAR);
        if (d1_y == now_y) {
            int day_diff = now_dy - d1_dy;

            if (day_diff == 0) {
                dataTextString = "今天";
            } else if (day_diff == 1) {
                dataTextString = "昨天";
            } else if (day_diff == 2) {
                dataTextString = "前天";
            } else {
                dataTextString = String.valueOf(d1_m + 1) + "月"
                        + String.valueOf(d1_d) + "日";
            }
        } else {
            int day_diff = d2_dy - d1_dy;
            // Integer.MAX_VALUE for dates two or more years back matches none of the labels and
            // forces month and day.
            day_diff = d1_y < now_y - 1 ? Integer.MAX_VALUE : day_diff + now_dy;

            if (day_diff == 0) {
                dataTextString = "今天";
            } else if (day_diff == 1) {
                dataTextString = "昨天";
            } else if (day_diff == 2) {
                dataTextString = "前天";
            } else {
                dataTextString = String.valueOf(d1_m + 1) + "月"
                        + String.valueOf(d1_d) + "日";
            }
        }
        return dataTextString;
    }
}
