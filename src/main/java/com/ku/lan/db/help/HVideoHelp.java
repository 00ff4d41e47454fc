/*
 * Stores watch history as HVideoBean rows and keeps a separate SubVBean list. History rows are
 * matched by URL on add and grouped by video_id when listing or deleting, so one video can have
 * several rows, and the readers pick the newest by time. SubVBean entries are matched by v_id and
 * are either updated in place or inserted. getDateTime formats a timestamp as a relative day label
 * or a month and day.
 */
package com.ku.lan.db.help;

import com.ku.lan.AppContext;
import com.ku.lan.bean.SubVBean;
import com.ku.lan.db.bean.HVideoBean;
import com.ku.lan.db.dao.HVideoBeanDao;
import com.ku.lan.db.dao.SubVBeanDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public enum HVideoHelp {
    HELP;

    public void add(HVideoBean info) {
        //按照url查询
        HVideoBean dataValue= dao().queryBuilder().where(HVideoBeanDao.Properties.Url.eq(info.getUrl())).unique();
        // A matched row keeps its other fields and takes the new p_index, total and a time of now.
        // Otherwise info is inserted as given.
        if(dataValue!=null){
            dataValue.setP_index(info.getP_index());
            dataValue.setTotal(info.getTotal());
            dataValue.setTime(System.currentTimeMillis());
            dao().update(dataValue);
        }else {
            dao().insertOrReplace(info);
        }
    }

    public void delete(HVideoBean info) {
        dao().delete(info);
    }

    /**
     * Expands each given row to every row with the same video_id, so that video's whole history
     * goes, and deletes them all in one transaction.
     */
    public void delete(List<HVideoBean> infos) {
        List<HVideoBean> datas=new ArrayList<>();
        for(HVideoBean info:infos){
            List<HVideoBean> data= loadOneID(info.getVideo_id());
            if(data!=null){
                datas.addAll(data);
            }
        }

        dao().deleteInTx(datas);
    }

    /**
     * Returns the newest row first, one per video_id, and the row kept is that video's newest.
     * Rows with a null video_id are skipped.
     */
    public List<HVideoBean> loadAll(){
        ConcurrentHashMap<String,HVideoBean> map=new ConcurrentHashMap<>();
        List<HVideoBean> datas=new ArrayList<>();
        List<HVideoBean> data= this.dao().queryBuilder().orderDesc(HVideoBeanDao.Properties.Time).list();
        for(HVideoBean info: data){
            if( info.getVideo_id()!=null && !map.containsKey(info.getVideo_id())){
                map.put(info.getVideo_id(),info);
                datas.add(info);
            }
        }
        map.clear();
        return datas;
    }

    public HVideoBean loadOne(String url){
        return this.dao().queryBuilder().where(HVideoBeanDao.Properties.Url.eq(url)).unique();
    }

    public List<HVideoBean> loadOneID(String video_id){
        return this.dao().queryBuilder().where(HVideoBeanDao.Properties.Video_id.eq(video_id)).list();
    }

    /**
     * A linear scan keeps the largest time. On ties the earlier index wins, and if no time is
     * above 0, the first row is returned. An empty result returns null.
     */
    public HVideoBean loadOneId(String video_id){
        List<HVideoBean> list=dao().queryBuilder().where(HVideoBeanDao.Properties.Video_id.eq(video_id)).list();
        if(list.size()==0)return null;
        long time=0;
        int ld=0;
        for(int i=0;i<list.size();i++){
            HVideoBean h=list.get(i);
            if(h.getTime()>time){
                ld=i;
                time=h.getTime();
            }
        }
        return  list.get(ld);
    }
    public SubVBean loadSJOneID(String video_id){
        return this.subDao().queryBuilder().where(SubVBeanDao.Properties.V_id.eq(video_id)).unique();
    }
    public List<SubVBean> loadAllSjVidoe() {
        return this.subDao().queryBuilder().orderDesc(SubVBeanDao.Properties.Time).list();
    }
    /**
     * The update branch copies time from subVBean rather than using now, so the caller must set
     * it. A new entry uses plain insert.
     */
    public void addSjVidoe(SubVBean subVBean) {
        //按照v_id查询
        SubVBean dataValue= subDao().queryBuilder().where(SubVBeanDao.Properties.V_id.eq(subVBean.getV_id())).unique();
        if(dataValue!=null){
            dataValue.setV_title(subVBean.getV_title());
            dataValue.setType(subVBean.getType());
            dataValue.setV_sbTitle(subVBean.getV_sbTitle());
            dataValue.setV_img(subVBean.getV_img());
            dataValue.setV_id(subVBean.getV_id());
            dataValue.setTime(subVBean.getTime());
            subDao().update(dataValue);
        }else {
            subDao().insert(subVBean);
        }

    }
    public boolean isExist(String video_id) {
        SubVBean dataValue= subDao().queryBuilder().where(SubVBeanDao.Properties.V_id.eq(video_id)).unique();
        return dataValue!=null;
    }
    /**
     * Each entry is re-read by v_id, so the objects deleted are the stored rows. Entries with no
     * stored match are skipped.
     */
    public void deleteAllSjVidoe(List<SubVBean> info) {
        List<SubVBean> datas=new ArrayList<>();
        for(SubVBean subVBean:info){
            SubVBean s=loadSJOneID(subVBean.getV_id());
            if(s!=null){
                datas.add(s);
            }
        }
        subDao().deleteInTx(datas);
    }
    public void deleteSjVidoe(String video_id) {
        SubVBean subVBean =subDao().queryBuilder().where(SubVBeanDao.Properties.V_id.eq(video_id)).unique();
        if(subVBean!=null){
            subDao().delete(subVBean);
        }
    }
    public void deleteSjAll() {
        // Loads every SubVBean row and deletes them all in one transaction.
        subDao().deleteInTx(loadAllSjVidoe());
    }




    protected HVideoBeanDao dao() {
        return AppContext.getInstance().getDaoSession().getHVideoBeanDao();
    }
    protected SubVBeanDao subDao() {
        return AppContext.getInstance().getDaoSession().getSubVBeanDao();
    }

    /**
     * Returns a day label when day_diff is 0, 1 or 2, and month + 1 plus day otherwise, because
     * Calendar.MONTH counts from 0. For example, now on day 100 and a given time on day 98 of the
     * same year give 2.
     */
    public  String getDateTime( long timeM) {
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
        // Moving d2 to the last day of the given year makes d2_dy that year's length.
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
            // Across a single year boundary this is the days left in the given year plus today's
            // day of year. Earlier years fall through to month and day.
            int day_diff = d2_dy - d1_dy;
            day_diff = d1_y < now_y - 1 ? -1 : day_diff + now_dy;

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
