/*
 * Fetches the home channel cards in the background and replaces the locally stored cards with
 * them.
 */
package com.ku.lan.manager;

import com.js.movie.AdsEventSource;
import com.js.movie.ErrorLogger;
import com.js.movie.IoScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.db.help.CardHelp;

/**
 * 描述: 后台取首页频道卡片存进本地库（CardHelp），首页下次打开时先显示这些卡片，不必等网络
 */
public class HomeDataLoader {

    public void loadHomeData() {
        // Both subscription and delivery run on the IO scheduler, so the delete and insert stay
        // off the main thread. A failure is only logged and leaves the stored cards untouched.
        ServiceFactory.create(AdsEventSource.class).getHomeCards(AppContext.getInstance())
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.io())
                .subscribe(cards -> {
                    // 拿到非空的卡片列表才替换旧的
                    if (cards != null && !cards.isEmpty()) {
                        CardHelp.HELP.deleteAll();
                        CardHelp.HELP.add(cards);
                    }
                }, ErrorLogger::log);
    }
}
