/*
 * Counts uses of the guess-you-like dialog and of search results in persistent integer settings,
 * one key per action. Each show or click is sent to StatManager together with the count at that
 * moment.
 */
package com.ku.lan.manager;

import com.ku.lan.AppContext;

import java.util.Map;

/**
 * 描述: 猜你喜欢弹窗和搜索结果的使用次数（每个版本从 1 重新计数，见 SplashActivity），
 * 每次展示/点击连同当时的次数记入 StatManager
 */
public class GuessYouLikeManager {

    private static final GuessYouLikeManager INSTANCE = new GuessYouLikeManager();

    public static GuessYouLikeManager getInstance() {
        return INSTANCE;
    }

    /** 猜你喜欢弹窗展示一次 */
    public void recordShow() {
        // Here the event value is the use count itself; the click events put the video id in value
        // and the count in "used".
        StatManager.getInstance().add(StatManager.getInstance().event("like_show", count("sp_key_like_show_used")));
    }

    /** 在猜你喜欢里点开一个视频 */
    public void record(String title, int videoId) {
        Map<String, Object> event = StatManager.getInstance().event("like_click", videoId);
        event.put("title", title);
        event.put("used", count("sp_key_like_click_used"));
        StatManager.getInstance().add(event);
    }

    /** 在搜索结果里点开一个视频 */
    public void saveSearchRecord(String keyword, int videoId, String title, String qkid) {
        Map<String, Object> event = StatManager.getInstance().event("search_click", videoId);
        event.put("keyword", keyword);
        event.put("title", title);
        event.put("qkid", qkid);
        event.put("used", count("sp_key_search_click_used"));
        StatManager.getInstance().add(event);
    }

    /** 次数加一，返回加之前的值 */
    private synchronized int count(String key) {
        // A missing key reads as 1, so the first call returns 1 and stores 2, and the next returns
        // 2. The method is synchronized on the singleton so two calls never get the same number.
        int used = AppContext.getInt2(key, 1);
        AppContext.putInt(key, used + 1);
        return used;
    }
}
