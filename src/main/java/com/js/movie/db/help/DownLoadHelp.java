/*
 * Wraps the download table of the local database in a single enum instance, HELP. Each method
 * fetches the DAO through dao() and looks a record up either by file URL or by video id plus
 * episode, then changes fields and writes the record back. Download state is an integer: 3 marks a
 * finished download, 0 an active one and 1 a paused one, and loadCache builds the cache list from
 * those states. The delete methods remove files on disk before rows, and three Observable wrappers
 * run those deletions only when subscribed.
 */
package com.js.movie.db.help;

import android.content.Context;
import android.text.TextUtils;

import com.hls.code.HlsCacheUtils;
import com.js.movie.AppContext;
import com.js.movie.db.bean.DownloadVideoInfo;
import com.js.movie.db.dao.DownloadVideoInfoDao;
import com.js.movie.util.FileUtils;
import com.js.movie.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum DownLoadHelp {
    HELP;

    /**
     * 添加下载
     */
    public void add(DownloadVideoInfo cache) {
        // Reuses the primary key of an existing row with the same video id and episode, so
        // insertOrReplace overwrites that row instead of adding a duplicate.
        DownloadVideoInfo temCache = unique(cache.getVideoId(), cache.getEpisode());
        if (temCache != null) {
            cache.setId(temCache.getId());
        }
        dao().insertOrReplace(cache);
    }


    /**
     * 加载已下载完成的缓存(按影片分组)，有未完成的下载时在首位插入汇总项
     */
    public List<DownloadVideoInfo> loadCache(boolean hasMore) {
        //下载影片列表(分组)
        Map<String, DownloadVideoInfo> listMap = new HashMap<>();
        //已下载完成的影片
        List<DownloadVideoInfo> ls = dao()
                .queryBuilder()
                .where(DownloadVideoInfoDao.Properties.DownloadState.eq(3))
                .list();
        //根据 videoId 分组
        for (DownloadVideoInfo info : ls) {
            // Keeps only the first finished record per video_id as the group's representative;
            // HashMap iteration means the group order is not defined.
            if (!listMap.containsKey(info.getVideo_id())) {
                listMap.put(info.getVideo_id(), info);
            }
        }
        //分组缓存数据
        List<DownloadVideoInfo> listCache = new ArrayList<>(listMap.values());
        //正在下载
        List<DownloadVideoInfo> loadingList = dao().queryBuilder()
                .where(DownloadVideoInfoDao.Properties.DownloadState.eq(0))
                .list();
        //已暂停下载
        List<DownloadVideoInfo> stopDowloadList = dao().queryBuilder()
                .where(DownloadVideoInfoDao.Properties.DownloadState.eq(1))
                .list();
        //未完成的下载数
        long loadingCount = dao().queryBuilder()
                .where(DownloadVideoInfoDao.Properties.DownloadState.notEq(3))
                .count();
        // loadingCount covers every state except 3, so paused rows and rows in any other
        // unfinished state also make the summary item appear at index 0.
        if (loadingCount > 0) {
            DownloadVideoInfo temCache = new DownloadVideoInfo();
            if (loadingList != null && loadingList.size() > 0) {
                // With hasMore the first active download is set to state 1 in the database and the
                // summary reads paused. Otherwise it shows that download's title, URL and state 0.
                if (hasMore) {
                    updateState(loadingList.get(0).getFileUrl(), 1);
                    temCache.setTitle("已暂停");
                    temCache.setPicUrl(loadingList.get(0).getPicUrl());
                } else {
                    temCache.setTitle("正在缓存: " + loadingList.get(0).getTitle());
                    temCache.setDownloadState(0);
                    temCache.setFileUrl(loadingList.get(0).getFileUrl());
                    temCache.setPicUrl(loadingList.get(0).getPicUrl());
                }
            } else {
                // No active download: the picture comes from the first paused record if there is
                // one, and the title is always the paused label.
                if (stopDowloadList.size() > 0) {
                    temCache.setPicUrl(stopDowloadList.get(0).getPicUrl());
                }
                temCache.setTitle("已暂停");
            }
            temCache.setCount(loadingCount);
            // The summary item's video_id is the sentinel "暂停", which deleteAllById recognises so
            // that deleting this item removes every unfinished download.
            temCache.setVideo_id("暂停");
            listCache.add(0, temCache);
        }
        return listCache;
    }

    /**
     * 删除下载
     */
    public void delete(String fileUrl) {
        DownloadVideoInfo cache = unique(fileUrl);
        if (cache != null) {
            dao().delete(cache);
        }
    }

    /**
     * 删除下载
     */
    public void delete(String videoId, String episode) {
        DownloadVideoInfo cache = unique(videoId, episode);
        if (cache != null) {
            dao().delete(cache);
        }
    }

    /**
     * 删除所有以视频id
     */
    public void deleteAllById(Context context, String videoId) {
        List<DownloadVideoInfo> list;
        // Sentinel id from loadCache: delete every unfinished row. Any other id deletes only the
        // finished rows of that video, leaving its active or paused episodes in place.
        if ("暂停".equals(videoId)) {
            list = dao().queryBuilder()
                    .where(DownloadVideoInfoDao.Properties.DownloadState.notEq(3))
                    .list();
        } else {
            list = dao().queryBuilder()
                    .where(DownloadVideoInfoDao.Properties.Video_id.eq(videoId))
                    .where(DownloadVideoInfoDao.Properties.DownloadState.eq(3))
                    .list();
        }
        if (list == null) return;
        for (DownloadVideoInfo cache : list) {


            String path = cache.getFilePath();
            if (StringUtils.isEmpty(path)) {
                continue;
            }

            if (cache.isHls()) {
                if (path.startsWith("http://127.0.0.4:8688")) {
                    path = path.substring(21, path.length());
                }
                FileUtils.deleteFile(new File(path).getParentFile());
                // HLS downloads also keep a cache directory derived from the file URL; its parent
                // directory is removed as well.
                File fileUrlFile = new File(HlsCacheUtils.getCachePath(context, cache.getFileUrl()));
                FileUtils.deleteFile(fileUrlFile.getParentFile());
            } else {
                FileUtils.deleteFile(new File(path));
            }
        }

        if (list != null) {
            dao().deleteInTx(list);
        }
    }

    /**
     * 通过Url查询单个数据
     */
    public DownloadVideoInfo unique(String fileUrl) {
        // A null URL returns null without querying. unique() expects at most one matching row and
        // returns null when none matches.
        if (fileUrl == null) return null;
        return dao().queryBuilder()
                .where(DownloadVideoInfoDao.Properties.FileUrl.eq(fileUrl))
                .unique();
    }

    /**
     * 通过videoId和episode查询单个数据
     */
    public DownloadVideoInfo unique(String videoId, String episode) {
        // Unlike the URL variant there is no null guard; both conditions are combined with AND.
        return dao().queryBuilder()
                .where(DownloadVideoInfoDao.Properties.Video_id.eq(videoId),
                        DownloadVideoInfoDao.Properties.Episode.eq(episode))
                .unique();
    }

    /**
     * 得到下载完成的所有集合
     */
    public List<DownloadVideoInfo> loadCompletedALl() {
        return dao().queryBuilder()
                .where(DownloadVideoInfoDao.Properties.DownloadState.eq(3))
                .orderDesc(DownloadVideoInfoDao.Properties.DownloadDate)
                .list();
    }

    /**
     * 根据videoId得到下载完成的所有集合
     */
    public List<DownloadVideoInfo> loadCompletedALl(String videoId) {
        return dao().queryBuilder()
                .where(DownloadVideoInfoDao.Properties.DownloadState.eq(3),
                        DownloadVideoInfoDao.Properties.Video_id.eq(videoId))
                .orderDesc(DownloadVideoInfoDao.Properties.DownloadDate)
                .list();
    }

    /**
     * 得到所有加载中的
     */
    public List<DownloadVideoInfo> loadLoadingAll() {
        // Oldest first, ordered by download date, so the first element is the earliest queued
        // unfinished download.
        return dao().queryBuilder()
                .where(DownloadVideoInfoDao.Properties.DownloadState.notEq(3))
                .orderAsc(DownloadVideoInfoDao.Properties.DownloadDate)
                .list();
    }

    /**
     * 通过Url判断是否已经存在
     *
     * @return true为已经存在
     */
    public boolean isExitInfo(String fileUrl) {
        return unique(fileUrl) != null;
    }

    /**
     * 通过videoId和episode判断是否已经存在
     *
     * @return 存在时返回该记录，否则为 null
     */
    public DownloadVideoInfo isExistInfo(String videoId, String episode) {
        return unique(videoId, episode);
    }

    /**
     * 根据url更新地址
     */
    public void updateFireUrl(String url, String fileUrl) {
        if (StringUtils.isEmpty(url)) return;
        DownloadVideoInfo cache = unique(url);
        if (cache == null) return;
        cache.setFileUrl(fileUrl);
        dao().update(cache);
    }

    /**
     * 根据url更新下载状态
     */
    public void updateState(String url, int state) {
        if (StringUtils.isEmpty(url)) return;
        DownloadVideoInfo cache = unique(url);
        if (cache == null) return;
        cache.setDownloadState(state);
        dao().update(cache);
    }

    /**
     * 根据videoId和 episode更新下载状态
     */
    public void updateState(String videoId, String episode, int state) {
        if (StringUtils.isEmpty(videoId) || StringUtils.isEmpty(episode)) return;
        DownloadVideoInfo cache = unique(videoId, episode);
        if (cache == null) return;
        cache.setDownloadState(state);
        dao().update(cache);
    }


    /**
     * 根据url更新当前 channel 索引
     */
    public void updateChannelIdx(String url, int channelIdx) {
        if (StringUtils.isEmpty(url)) return;
        DownloadVideoInfo cache = unique(url);
        if (cache == null) return;
        cache.setCurrentChannelIdx(channelIdx);
        dao().update(cache);
    }

    /**
     * Sets only the local path and leaves the download state unchanged, unlike updateFilePath,
     * which also marks the record finished.
     */
    public void updateStartFilePath(String url, String filePath) {
        if (StringUtils.isEmpty(url)) return;
        DownloadVideoInfo cache = unique(url);
        if (cache == null) return;
        cache.setFilePath(filePath);
        dao().update(cache);
    }

    /**
     * 根据下载url更新保存本地的路径
     */
    public void updateFilePath(String url, String filePath) {
        if (StringUtils.isEmpty(url)) return;
        DownloadVideoInfo cache = unique(url);
        if (cache == null) return;
        // Recording the final path is also what moves a record to state 3, after which the
        // completed queries and loadCache include it.
        cache.setDownloadState(3);
        cache.setFilePath(filePath);
        dao().update(cache);
    }

    /**
     * 根据下载地址更新下载进度
     */
    public void updateProgress(String fileUrl, long unDownloadTs, long mergerSize) {
        if (StringUtils.isEmpty(fileUrl)) return;
        DownloadVideoInfo cache = unique(fileUrl);
        // mergerSize goes into count and unDownloadTs into current, and the state is forced back
        // to 0. An unknown URL is a silent no-op.
        if (cache != null) {
            cache.setCount(mergerSize);
            cache.setCurrent(unDownloadTs);
            cache.setDownloadState(0);
        }
        if (cache != null) {
            dao().update(cache);
        }
    }

    /**
     * 根据下载地址将 isLoadSupeDown 置为 true
     */
    public void updateIsSupeDown(String fileUrl) {
        if (StringUtils.isEmpty(fileUrl)) return;
        DownloadVideoInfo cache = unique(fileUrl);
        if (cache != null) {
            cache.setIsLoadSupeDown(true);
        }
        if (cache != null) {
            dao().update(cache);
        }
    }

    /**
     * 同时删除文件和数据库
     */
    public void deleteDataAndFile(Context context, DownloadVideoInfo info) {
        String path = info.getFilePath();
        if (!StringUtils.isEmpty(path)) {
            if (info.isHls()) {
                if (path.startsWith("http://127.0.0.4:8688")) {
                    String pathOne = path.substring(21, path.length());
                    FileUtils.deleteFile(new File(pathOne).getParentFile());
                } else {
                    FileUtils.deleteFile(new File(path).getParentFile());
                }
                File fileUrlFile = new File(HlsCacheUtils.getCachePath(context, info.getFileUrl()));
                FileUtils.deleteFile(fileUrlFile.getParentFile());
            } else {
                FileUtils.deleteFile(new File(path));
            }
        }
        // Rows without a file URL cannot be found by URL, so they are deleted by video id and
        // episode instead.
        if (TextUtils.isEmpty(info.getFileUrl())) {
            //根据videoId和 episode 删除数据
            DownLoadHelp.HELP.delete(info.getVideoId(), info.getEpisode());
        } else {
            DownLoadHelp.HELP.delete(info.getFileUrl());
        }
    }

    /**
     * 将所有未完成的下载标记为暂停
     */
    public void pauseToWait() {
        // Every unfinished row is set to state 1. Rows with an empty file URL are skipped by the
        // guard in updateState and keep their state.
        List<DownloadVideoInfo> cacheList = loadLoadingAll();
        if (cacheList != null && cacheList.size() > 0) {
            for (DownloadVideoInfo cache : cacheList) {
                updateState(cache.getFileUrl(), 1);
            }
        }
    }

    /**
     * Counts only finished rows (state 3) of the given video.
     */
    public long count(String videoId) {
        return dao().queryBuilder()
                .where(DownloadVideoInfoDao.Properties.Video_id.eq(videoId),
                        DownloadVideoInfoDao.Properties.DownloadState.eq(3))
                .count();
    }

    //从 AppContext 的 DaoSession 获取
    protected DownloadVideoInfoDao dao() {
        // Fetches the DAO from the application's DaoSession on every call, so the application
        // instance must already hold a session.
        return AppContext.getInstance().getDaoSession().getDownloadVideoInfoDao();
    }

    public Observable<Object> deleteDataAndFileByInfoObservable(
            Context context,
            List<DownloadVideoInfo> cacheList) {
        // Deletion runs synchronously on whatever scheduler subscribes. The Observable emits no
        // items, only completion, and an exception thrown during deletion ends it with onError.
        return Observable.create((ObservableOnSubscribe<Object>) (emitter) -> {
            for (int i = 0; i < cacheList.size(); i++) {
                DownloadVideoInfo cache = cacheList.get(i);
                deleteDataAndFile(context, cache);
            }
            emitter.onComplete();
        });
    }

    public Observable<Object> deleteDataAndFileObservable(Context context, DownloadVideoInfo info) {
        return Observable.create((ObservableOnSubscribe<Object>) (emitter) -> {
            deleteDataAndFile(context, info);
            emitter.onComplete();
        });
    }

    public Observable<Object> deleteDataAndFileByIdObservable(Context context, List<DownloadVideoInfo> cacheList) {
        return Observable.create((ObservableOnSubscribe<Object>) (emitter) -> {
            for (DownloadVideoInfo cache : cacheList) { // 循环遍历每个缓存项
                deleteDataAndFile(context, cache); // 删除缓存数据和文件
                // After the item's own file and row are gone, all finished rows and files of the
                // same video id are removed too; for the sentinel id this clears every unfinished
                // download.
                deleteAllById(context, cache.getVideoId()); // 删除相关联的所有缓存项
            }
            emitter.onComplete();
        });
    }
}
