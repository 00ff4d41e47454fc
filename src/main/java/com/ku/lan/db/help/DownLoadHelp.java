/*
 * Keeps the download table in step with downloads and their files. Rows are found by FileUrl
 * through unique(String), and most update methods read a row, change one or two fields and write
 * it back. Rows in DownloadState 3, the state updateFilePath sets, are finished; the others count
 * as unfinished, and updateProgress, pauseToWait and loadCache move rows between states 0 and 1.
 * loadCache builds a display list headed by a synthetic row whose video_id is the marker that
 * deleteAllById reads as every unfinished row. The delete methods remove files first and rows
 * last, and the Observable wrappers run the same work when subscribed.
 */
package com.ku.lan.db.help;

import android.content.Context;

import com.hls.code.HlsFileUtils;
import com.ku.lan.AppContext;
import com.ku.lan.db.bean.DownloadVideoInfo;
import com.ku.lan.db.dao.DownloadVideoInfoDao;
import com.ku.lan.download.m3u8downloader.server.M3u8Server;
import com.ku.lan.util.FileUtils;
import com.ku.lan.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public enum DownLoadHelp {
    HELP;

    public void add(DownloadVideoInfo info) {
          dao().insertOrReplace(info);
    }

    /**
     * Returns one finished row per video_id, taken from the first row the query yields for that
     * id. The rows come out in HashMap order, with no sort. If any row is unfinished, a new
     * summary row goes first. Its count is the number of unfinished rows, and its video_id is the
     * marker string. Its title shows the first state-0 row's title, or a paused label when no row
     * is in state 0 or isManualPause is set. For example, two finished rows of video A, one of B
     * and three unfinished rows give three entries: the summary with count 3, then A and B.
     */
    public List<DownloadVideoInfo> loadCache(boolean isManualPause){
        List<DownloadVideoInfo> list = new ArrayList<>();
        HashMap<String,DownloadVideoInfo> map=new HashMap<>();
        List<DownloadVideoInfo> videoInfos= this.dao().queryBuilder().where(DownloadVideoInfoDao.Properties.DownloadState.eq(3)).list();
        for(DownloadVideoInfo downloadVideoInfo:videoInfos){
            if(!map.containsKey(downloadVideoInfo.getVideo_id())){
                map.put(downloadVideoInfo.getVideo_id(),downloadVideoInfo);
            }
        }
        list.addAll(map.values());


        //加载正在下载的任务
        List<DownloadVideoInfo> downloadingInfos=this.dao().queryBuilder().where(DownloadVideoInfoDao.Properties.DownloadState.eq(0)).list();
        //加载未完成的下载任务数量
        long size=this.dao().queryBuilder().where(DownloadVideoInfoDao.Properties.DownloadState.notEq(3)).count();
        if(size>0){

            DownloadVideoInfo downloadVideoInfo=new DownloadVideoInfo();
            //没有正在下载的任务
            if(downloadingInfos==null || downloadingInfos.size()<=0){
                downloadVideoInfo.setTitle("已暂停");
            }else {
                //当前是否处于暂停 还是正在下载
                if(isManualPause){
                    // With isManualPause set, this call also writes state 1 to the first state-0
                    // row, so loading the list changes the table.
                    updateState(downloadingInfos.get(0).getFileUrl(), 1);
                    downloadVideoInfo.setTitle("已暂停");
                }else
                {
                    downloadVideoInfo.setTitle("正在缓存: " + downloadingInfos.get(0).getTitle());
                    downloadVideoInfo.setDownloadState(0);
                    downloadVideoInfo.setFileUrl(downloadingInfos.get(0).getFileUrl());
                }
            }
            downloadVideoInfo.setCount(size);
            downloadVideoInfo.setVideo_id("暂停");
            // Index 0 puts the summary row ahead of the finished videos.
            list.add(0,downloadVideoInfo);
        }
        return list;
    }

    public void delete(String filePath){
        DownloadVideoInfo downloadVideoInfo=unique(filePath);
        if(downloadVideoInfo!=null){
            this.dao().delete(downloadVideoInfo);
        }
    }
    public void delete(String video_id,String episode){
        DownloadVideoInfo downloadVideoInfo=unique(video_id,episode);
        if(downloadVideoInfo!=null){
            this.dao().delete(downloadVideoInfo);
        }
    }

    /**
     * The marker id from loadCache's summary row selects every unfinished row; any other id
     * selects every row of that video in any state. Files go first, then all selected rows are
     * deleted in one transaction. A row with an empty file path is only removed from the table.
     */
    public void deleteAllById(Context context,String video_id){
        List<DownloadVideoInfo> downloadVideos=null;
        if("暂停".equals(video_id)){
            downloadVideos= this.dao().queryBuilder().where(DownloadVideoInfoDao.Properties.DownloadState.notEq(3)).list();
        }else {
            downloadVideos=this.dao().queryBuilder().where(DownloadVideoInfoDao.Properties.Video_id.eq(video_id)).list();
        }
        if(null!=downloadVideos){
            for(DownloadVideoInfo downloadVideoInfo:downloadVideos){
                String filePath=downloadVideoInfo.getFilePath();
                if (!StringUtils.isEmpty(filePath)) {
                    if(downloadVideoInfo.isHls()){
                        //去掉本地代理地址前缀
                        if (filePath.startsWith(M3u8Server.getBaseUrl())) {
                            // Strips the local server prefix checked above, so only the file path
                            // remains.
                            filePath = filePath.substring(M3u8Server.getBaseUrl().length(), filePath.length());
                        }

                        //下载的ts文件目录
                        File f= new File(filePath);
                        // For HLS, the parent folder of the path is removed whether or not the
                        // prefix was present. The parent folder of the cache path that
                        // HlsFileUtils derives from FileUrl is removed after it.
                        FileUtils.delete(f.getParentFile());
                        File dir=new File(HlsFileUtils.getCachePath(context,downloadVideoInfo.getFileUrl()));
                        FileUtils.delete(dir.getParentFile());
                    }else {
                        //直接删除文件
                        FileUtils.delete(new File(filePath));
                    }
                }
            }
            if(downloadVideos!=null){
                this.dao().deleteInTx(downloadVideos);
            }
        }
    }


    public DownloadVideoInfo unique(String filePath){
         // A null path returns null without a query. greenDAO's unique() throws when more than one
         // row has this FileUrl, so every FileUrl must belong to a single row.
         return filePath==null?null:this.dao().queryBuilder().where(DownloadVideoInfoDao.Properties.FileUrl.eq(filePath)).unique();
    }
    public DownloadVideoInfo unique(String video_id,String episode){
        // Both video_id and episode must match, and the same single-result rule as the FileUrl
        // lookup applies.
        return this.dao().queryBuilder().where(DownloadVideoInfoDao.Properties.Video_id.eq(video_id), DownloadVideoInfoDao.Properties.Episode.eq(episode)).unique();
    }

    public List<DownloadVideoInfo> loadCompletedALl(){
        // Returns finished rows with the newest DownloadDate first; the overload below adds a
        // video_id filter.
        List<DownloadVideoInfo> list= this.dao().queryBuilder().where(DownloadVideoInfoDao.Properties.DownloadState.eq(3)).orderDesc(DownloadVideoInfoDao.Properties.DownloadDate).list();
        return list;
    }

    public List<DownloadVideoInfo> loadCompletedALl(String video_id){
        List<DownloadVideoInfo> list= this.dao().queryBuilder().where(DownloadVideoInfoDao.Properties.DownloadState.eq(3), DownloadVideoInfoDao.Properties.Video_id.eq(video_id)).orderDesc(DownloadVideoInfoDao.Properties.DownloadDate).list();
        return list;
    }

    public List<DownloadVideoInfo> loadLoadingAll(){
        // Returns unfinished rows in either state, oldest DownloadDate first.
        List<DownloadVideoInfo> list= this.dao().queryBuilder().where(DownloadVideoInfoDao.Properties.DownloadState.notEq(3)).orderAsc(DownloadVideoInfoDao.Properties.DownloadDate).list();
        return list;
    }
    public boolean isExitInfo(String fileUrl){
        return unique(fileUrl)!=null;
    }

    public DownloadVideoInfo isExistInfo(String videoId,String episode){
        return unique(videoId,episode);
    }

    /**
     * Re-keys a row, so later lookups and updates must use newChangeUrl. An empty old URL, or no
     * matching row, leaves the table unchanged.
     */
    public void updateFireUrl(String oldfileUrl, String newChangeUrl) {
        if(!StringUtils.isEmpty(oldfileUrl)){
            DownloadVideoInfo downloadVideoInfo=unique(oldfileUrl);
            if(downloadVideoInfo!=null){
                downloadVideoInfo.setFileUrl(newChangeUrl);
                this.dao().update(downloadVideoInfo);
            }
        }
    }

    /**
     * An empty URL or an unknown row is ignored without error, as in the other update methods
     * here.
     */
    public void updateState(String fileUrl, int state) {
        if(!StringUtils.isEmpty(fileUrl)){
            DownloadVideoInfo downloadVideoInfo=unique(fileUrl);
            if(downloadVideoInfo!=null){
                downloadVideoInfo.setDownloadState(state);
                this.dao().update(downloadVideoInfo);
            }
        }
    }

    public void updateChannelIdx(String fileUrl, int channelIdx) {
        if(!StringUtils.isEmpty(fileUrl)){
            DownloadVideoInfo downloadVideoInfo=unique(fileUrl);
            if(downloadVideoInfo!=null){
                downloadVideoInfo.setCurrentChannelIdx(channelIdx);
                this.dao().update(downloadVideoInfo);
            }
        }
    }

    public void updateStartFilePath(String fileUrl, String filePath) {
        if(!StringUtils.isEmpty(fileUrl)){
            DownloadVideoInfo downloadVideoInfo=unique(fileUrl);
            if(downloadVideoInfo!=null){
                downloadVideoInfo.setFilePath(filePath);
                this.dao().update(downloadVideoInfo);
            }
        }
    }
    /**
     * Writing the final path also sets state 3, which moves the row out of loadLoadingAll and into
     * loadCompletedALl.
     */
    public void updateFilePath(String fileUrl, String filePath) {
        if(!StringUtils.isEmpty(fileUrl)){
            DownloadVideoInfo downloadVideoInfo=unique(fileUrl);
            if(downloadVideoInfo!=null){
                downloadVideoInfo.setDownloadState(3);
                downloadVideoInfo.setFilePath(filePath);
                this.dao().update(downloadVideoInfo);
            }
        }
    }

    /**
     * Each report stores the latest current and max pair and forces state 0. A row set to 1 by
     * pauseToWait returns to 0 on its next progress report.
     */
    public void updateProgress(String fileUrl, long progress, long max) {
        if(!StringUtils.isEmpty(fileUrl)){
           DownloadVideoInfo downloadVideoInfo=unique(fileUrl);
            if(downloadVideoInfo!=null){
                downloadVideoInfo.setCount(max);
                downloadVideoInfo.setCurrent(progress);
                downloadVideoInfo.setDownloadState(0);
            }
            if(downloadVideoInfo!=null){
                this.dao().update(downloadVideoInfo);
            }
        }
    }
    public void updateIsSupeDown(String fileUrl) {
        if(!StringUtils.isEmpty(fileUrl)){
            DownloadVideoInfo downloadVideoInfo=unique(fileUrl);
            if(downloadVideoInfo!=null){
                downloadVideoInfo.setIsLoadSupeDown(true);
            }
            if(downloadVideoInfo!=null){
                this.dao().update(downloadVideoInfo);
            }
        }
    }

    /**
     * info must not be null. For HLS, the folder of the path (with or without the proxy prefix)
     * and the folder of the cache path are removed. The row goes last, looked up by FileUrl.
     */
    public void deleteDataAndFile(Context context,DownloadVideoInfo downloadVideoInfo){
        String filePath=downloadVideoInfo.getFilePath();
        if (!StringUtils.isEmpty(filePath)) {
            if(downloadVideoInfo.isHls()){
                //去掉本地代理地址前缀
                if (filePath.startsWith(M3u8Server.getBaseUrl())) {
                    filePath = filePath.substring(M3u8Server.getBaseUrl().length(), filePath.length());
                    //下载的ts文件目录
                    File f = new File(filePath);
                    FileUtils.delete(f.getParentFile());
                } else {
                    FileUtils.delete(new File(filePath).getParentFile());
                }
                File dir=new File(HlsFileUtils.getCachePath(context,downloadVideoInfo.getFileUrl()));
                FileUtils.delete(dir.getParentFile());
            }else {
                FileUtils.delete(new File(filePath));
            }
        }
        // A null FileUrl makes delete(String) find no row, so the files are removed but the row
        // stays.
        delete(downloadVideoInfo.getFileUrl());
    }

    /**
     * Writes state 1 to every unfinished row, one lookup and update per row. A row with an empty
     * FileUrl is skipped by updateState.
     */
    public void pauseToWait() {
        List<DownloadVideoInfo> downloadingAll = loadLoadingAll();
        if(downloadingAll != null && downloadingAll.size() > 0) {
            for(DownloadVideoInfo downloadVideoInfo : downloadingAll) {
                updateState(downloadVideoInfo.getFileUrl(),1);
            }
        }
    }

    /**
     * Counts only the finished rows of one video.
     */
    public long count(String videoId){
        return this.dao().queryBuilder().where(DownloadVideoInfoDao.Properties.Video_id.eq(videoId),DownloadVideoInfoDao.Properties.DownloadState.eq(3)).count();
    }

    protected DownloadVideoInfoDao dao() {
        return AppContext.getInstance().getDaoSession().getDownloadVideoInfoDao();
    }
    public Observable<Object> deleteDataAndFileByInfoObservable(Context context,List<DownloadVideoInfo> infos){
        // Nothing runs until subscription. The deletes then run in list order, and an exception
        // from the lambda goes to onError, which skips the remaining items.
        return Observable.create((ObservableOnSubscribe<Object>) e->{
            for(int i=0;i<infos.size();i++){
                deleteDataAndFile(context,infos.get(i));
            }
            e.onComplete();
        });
    }
    public Observable<Object> deleteDataAndFileObservable(Context context,DownloadVideoInfo info){
        return Observable.create((ObservableOnSubscribe<Object>) e->{
            deleteDataAndFile(context,info);
            e.onComplete();
        });
    }
    public Observable<Object> deleteDataAndFileByIdObservable(Context context,List<DownloadVideoInfo> infos){
        return Observable.create((ObservableOnSubscribe<Object>) e->{
            // For each info, this deletes that row and its files. It then deletes every row and
            // file of the video named by the info's getVideoId(), through deleteAllById.
            for(DownloadVideoInfo downloadVideoInfo:infos){
                deleteDataAndFile(context,downloadVideoInfo);
                deleteAllById(context,downloadVideoInfo.getVideoId());
            }
            e.onComplete();
        });
    }

}
