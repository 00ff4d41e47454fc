/*
 * Checks the search, topic, video library, ranking and live TV screens under Robolectric against a
 * StandInServer started once as a proxy. The answers arrive on background threads, so each check
 * goes through waitFor. waitFor repeats settle up to 200 times until a condition over the shown
 * views holds. settle sleeps, advances the main looper and lays the window out at 1080 by 1920.
 * texts, collect and find walk the view tree and read only visible text, so every assertion is
 * about what is on screen rather than about adapter contents. Several tests borrow HomeTabTest's
 * helpers to build their intents or the main screen the way the home page does.
 */
package com.ku.lan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.js.movie.AdsEventSource;
import com.js.movie.LiveApi;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.bean.VideoInfo;
import com.ku.lan.bean.WebCardInfo;
import com.ku.lan.db.help.CardHelp;
import com.ku.lan.ui.fragment.nav.HomeDataFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Search, special topics, the video library, the ranking and live TV against the server stand-in
 * (stubs/server/data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndListsTest {

    /**
     * Static, because one server serves the whole class.
     */
    private static server.StandInServer srv;

    @BeforeClass
    public static void startServer() throws Exception {
        srv = server.StandInServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        srv.stop();
    }

    /** ButterKnife's click debouncer is one static switch; a click left pending elsewhere would swallow ours. */
    @Before
    public void enableDebouncedClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the target object passed is null.
        enabled.setBoolean(null, true);
    }

    @Test
    public void typedKeyShowsTheMatchesAndIsKeptInTheHistory() {
        // setup takes the screen through create, start and resume, so its views exist for
        // findViewById.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TextView edit = activity.findViewById(R.id.edit);
        View content = activity.findViewById(R.id.content);

        // "海" is in two titles of data.json: the suggestions list them in the data's order
        edit.setText("海");
        // The suggestion request answers asynchronously, so the count is waited for before the
        // order is compared.
        waitFor(activity, () -> texts(content, R.id.title).size() == 2);
        assertEquals(Arrays.asList("深海回声", "山海旅人"), texts(content, R.id.title));

        // The search button switches from suggestions to full result cards, whose titles use a
        // different id.
        activity.findViewById(R.id.search_btn).performClick();
        waitFor(activity, () -> texts(content, R.id.fg_rec_content_title1).size() == 2);
        assertEquals(Arrays.asList("深海回声", "山海旅人"), texts(content, R.id.fg_rec_content_title1));
        // contains is used because the genres rows may show more lines than this one actor line.
        assertTrue(texts(content, R.id.subject_detail_genres).contains("演员: J. Miller"));

        // clearing the box brings back the history, which now holds the key
        activity.findViewById(R.id.delete).performClick();
        // settle lays out the history list so that its rows exist to be read.
        settle(activity);
        View history = activity.findViewById(R.id.recycle_keys);
        assertEquals(View.VISIBLE, history.getVisibility());
        // id 0 reads every shown text under the history list; the only one is the key just
        // searched.
        assertEquals(Arrays.asList("海"), texts(history, 0));
    }

    @Test
    public void topicTabListsItsTopicsAndLoadsTheNextPage() throws Exception {
        // opened offline, the page says so; a tap on it retries once the network is back
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be put back after the offline part.
        NetworkInfo online = cm.getActiveNetworkInfo();
        Intent topics = HomeTabTest.openFromHome("专题");
        // With no active network the screen's offline check fails during create and shows the
        // message in its loading view.
        shadowOf(cm).setActiveNetworkInfo(null);
        SubjectActivity activity = Robolectric.buildActivity(SubjectActivity.class, topics).setup().get();
        assertEquals("网络链接不可用...", ((TextView) activity.findViewById(R.id.tv_loading_name)).getText().toString());
        shadowOf(cm).setActiveNetworkInfo(online);
        // The loading view is the retry target; by now the network has been restored.
        activity.findViewById(R.id.ll_loading).performClick();
        ViewPager pager = activity.findViewById(R.id.subject_view_pager);
        // The pager's page count is known only once the server's cards have arrived.
        waitFor(activity, () -> pager.getAdapter().getCount() == 2);
        assertEquals("温情剧场", pager.getAdapter().getPageTitle(1).toString());

        // the second card holds 9 topics: 8 on the first page, then the "more" row
        pager.setCurrentItem(1);
        // Card 12 is the page behind the second tab; topicPage finds it by the fragment's card_id
        // argument.
        RecyclerView list = topicPage(activity, 12).findViewById(R.id.fg_subject_recycle_view);
        waitFor(activity, () -> list.getAdapter().getItemCount() == 9);
        assertEquals("家的味道", texts(list, R.id.fg_subject_item_text).get(0));

        // A row gets a view holder only once it is laid out, so it is scrolled into view and
        // settled before findViewHolderForAdapterPosition is used.
        list.scrollToPosition(8);
        settle(activity);
        list.findViewHolderForAdapterPosition(8).itemView.performClick();
        // The count goes from 9 to 10: eight topics plus the more row become nine topics plus an
        // end row.
        waitFor(activity, () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        settle(activity);
        List<String> shown = texts(list, R.id.fg_subject_item_text);
        assertEquals("团圆饭", shown.get(shown.size() - 1));
        // That the end text is shown means the server has nothing past this page.
        assertEquals(Arrays.asList("没有更多数据"), texts(list, R.id.fg_home_item_more_text));
    }

    @Test
    public void topicDetailFromTheTvChannelShowsItsVideosAndRelatedTopics() throws Exception {
        // the 电视剧 channel's box button
        MainActivity main = HomeTabTest.startMain();
        HomeDataFragment home = HomeTabTest.home(main);
        // The channel tabs arrive from the server; tab 2 is selected only once all four exist.
        HomeTabTest.settle(() -> HomeTabTest.tabs(home).getTabCount() == 4);
        HomeTabTest.tabs(home).getTabAt(2).select();
        // The tab's fragment is built lazily, so the wait covers its existence, its view, and the
        // box title being shown.
        HomeTabTest.settle(() -> home.pagerAdapter.fragmentCache.get(2) != null && home.pagerAdapter.fragmentCache.get(2).getView() != null
                && find(home.pagerAdapter.fragmentCache.get(2).getView(), "专题：家的味道") != null);
        View box = HomeTabTest.itemShowing(home.pagerAdapter.fragmentCache.get(2).getView(), "专题：家的味道");
        box.findViewById(R.id.fg_item_enter_lyt).performClick();
        // getNextStartedActivity returns the intent MainActivity started for the box; its cid
        // names the topic.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("202", opened.getStringExtra("cid"));

        SubjectDetailActivity topic = Robolectric.buildActivity(SubjectDetailActivity.class, opened).setup().get();
        RecyclerView rows = topic.findViewById(R.id.subject_detail_layout);
        // The first video title to show marks the topic's rows as loaded.
        waitFor(topic, () -> find(rows, "江城往事") != null);
        // then 相关专题: a row for each other topic of its card (data.json: eight)
        int related = 0;
        // Rows of view type 2 are the related-topic rows; eight means every other topic of the
        // nine on that card.
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            related += rows.getAdapter().getItemViewType(p) == 2 ? 1 : 0;
        }
        assertEquals(8, related);
        // opened with the topic id alone, the header and each related row show their own topic
        assertEquals("家的味道", texts(rows, R.id.subject_detail_topic_title).get(0));
        // Scrolled to the end so that the last related row is attached and visible to texts.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle(topic);
        List<String> topics = texts(rows, R.id.subject_detail_topic_title);
        assertEquals("团圆饭", topics.get(topics.size() - 1));
    }

    @Test
    public void depotFiltersNarrowTheGrid() {
        // the home screen stores the channels' filter cards as it loads them
        CardHelp.HELP.add(ServiceFactory.create(AdsEventSource.class)
                .getHomeCards(RuntimeEnvironment.getApplication()).blockingFirst());
        // cid 1 picks the movie library; the other extras are the starting filters.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDepotActivity.class);
        intent.putExtra("cid", 1);
        intent.putExtra("genres_key", "0");
        intent.putExtra("area_key", "全部");
        intent.putExtra("time_key", "全部");
        intent.putExtra("title", "电影");
        VideoDepotActivity activity = Robolectric.buildActivity(VideoDepotActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.depot_recycle_view);
        // Both the two titles and the area chip must be shown before the chip can be tapped.
        waitFor(activity, () -> texts(grid, R.id.fg_rec_content_title1).size() == 2
                && find(grid, "美国") != null);
        assertEquals(Arrays.asList("星河守望者", "深海回声"), texts(grid, R.id.fg_rec_content_title1));

        // Picking an area narrows the grid to the films of that area.
        find(grid, "美国").performClick();
        waitFor(activity, () -> texts(grid, R.id.fg_rec_content_title1).size() == 1);
        assertEquals(Arrays.asList("深海回声"), texts(grid, R.id.fg_rec_content_title1));

        // genre "科幻" with area "美国": nothing in the data
        find(grid, "科幻").performClick();
        // With both filters set, the grid is empty because no film matches them together.
        waitFor(activity, () -> texts(grid, R.id.fg_rec_content_title1).isEmpty());
    }

    @Test
    public void rankingFollowsTheServersOrder() throws Exception {
        Intent ranking = HomeTabTest.openFromHome("排行榜");
        // an image ad of source 1 configured for the third chart
        AppContext.getInstance().saveConfig("{\"control\": {\"sortPage\": [{\"location\": 2, \"pid\": 5, \"from\": 1}]}}");
        SortActivity activity = Robolectric.buildActivity(SortActivity.class, ranking).setup().get();
        ViewPager pager = activity.findViewById(R.id.fg_home_view_pager);
        // The pager's adapter stays null until the chart list arrives.
        waitFor(activity, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(1);
        settle(activity);

        // TV chart: by view count, 山海旅人 (183000) before 江城往事 (154000), unlike the data's order
        Fragment sort = activity.getSupportFragmentManager().findFragmentById(R.id.fg_sort_home);
        View tvChart = chart(sort, 2);
        waitFor(activity, () -> texts(tvChart, R.id.tv_title).size() == 2);
        assertEquals(Arrays.asList("山海旅人", "江城往事"), texts(tvChart, R.id.tv_title));

        // movie chart: the "悬疑" chip keeps only the mystery film
        View movieChart = chart(sort, 1);
        waitFor(activity, () -> texts(movieChart, R.id.tv_title).size() == 2);
        assertEquals(Arrays.asList("星河守望者", "深海回声"), texts(movieChart, R.id.tv_title));
        ((View) find(movieChart, "悬疑").getParent()).performClick();
        waitFor(activity, () -> texts(movieChart, R.id.tv_title).size() == 1);
        assertEquals(Arrays.asList("深海回声"), texts(movieChart, R.id.tv_title));

        // the anime chart's ad row, after its third video, asks for the ad with its configured source
        pager.setCurrentItem(2);
        settle(activity);
        RecyclerView animeChart = chart(sort, 3).findViewById(R.id.rv_subjects);
        // Six rows in all, counting the ad row.
        waitFor(activity, () -> animeChart.getAdapter().getItemCount() == 6);
        Object adRow = animeChart.findViewHolderForAdapterPosition(3);
        // The ad's info is read from the view holder's private field, and its source must match
        // the config's from value.
        Field adInfo = adRow.getClass().getDeclaredField("adsInfo");
        adInfo.setAccessible(true);
        assertEquals(1, ((VideoInfo) adInfo.get(adRow)).getFrom());
    }

    @Test
    public void liveChannelTapPlaysTheResolvedUrl() throws Exception {
        TVActivity activity = Robolectric.buildActivity(TVActivity.class, HomeTabTest.openFromHome("电视直播")).setup().get();
        View root = activity.findViewById(R.id.man_movie_layout);
        waitFor(activity, () -> texts(root, R.id.live_title).size() == 3);
        // Only the two channel tabs are shown; the three live titles were counted above.
        assertEquals(Arrays.asList("央视", "卫视"), texts(root, R.id.fg_rec_tab_title));

        // rowOf climbs to the list row because the row view, not the title text, carries the
        // click.
        rowOf(find(root, "体育频道")).performClick();
        // A one-element array lets the lambda store the intent on each poll.
        Intent[] started = {null};
        waitFor(activity, () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(VideoPlayerActivity.class.getName(), started[0].getComponent().getClassName());
        MovieResult result = (MovieResult) started[0].getSerializableExtra("video");
        assertEquals("体育频道", result.getMsg().getTitle());
        // The expected URL is fetched again through LiveApi for channel 302 and compared on its HD
        // entry with what the player was handed.
        String resolved = ServiceFactory.create(LiveApi.class).getPlayUrl(activity, 302).blockingFirst()
                .getMsg().filterMove().get("HD").getUrl();
        assertEquals(resolved, result.getMsg().filterMove().get("HD").getUrl());
    }

    // ------------------------------------------------------------------ helpers

    private static View chart(Fragment sortHome, int wcId) {
        // Every child fragment is expected to carry a CARD_INFO card in its arguments; if none
        // matches the id, the test fails.
        for (Fragment f : sortHome.getChildFragmentManager().getFragments()) {
            WebCardInfo card = (WebCardInfo) f.getArguments().getSerializable("CARD_INFO");
            if (card.getWcId() == wcId) {
                return f.getView();
            }
        }
        throw new AssertionError("no chart " + wcId);
    }

    private static View topicPage(SubjectActivity activity, int cardId) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments are skipped, and -1 as a default never matches a real
            // card id.
            if (f.getArguments() != null && f.getArguments().getInt("card_id", -1) == cardId) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for card " + cardId);
    }

    /** The RecyclerView row that holds view. */
    private static View rowOf(View view) {
        // Precondition: the view must sit inside a RecyclerView, or the walk runs past the root.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Lets the background requests answer and their results reach the screen. */
    private static void waitFor(Activity activity, BooleanSupplier condition) {
        // 200 rounds of at least 50 ms each, about ten seconds; a failure lists every text then on
        // screen to show what was there instead.
        for (int i = 0; i < 200; i++) {
            settle(activity);
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("the screen never showed it: " + texts(activity.getWindow().getDecorView(), 0));
    }

    private static void settle(Activity activity) {
        try {
            // The real sleep gives the request threads time; the 50 ms looper advance runs what
            // they and any delayed posts queued.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Measuring and laying out the whole window at a fixed 1080 by 1920 makes lists attach
        // rows for newly arrived data before texts are read.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Texts of the shown TextViews under root with the id (0: any), in layout order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children, whether it is GONE
        // or INVISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; an id of 0 matches every TextView.
        if (view instanceof TextView && (id == 0 || view.getId() == id) && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    private static TextView find(View view, String text) {
        // contentEquals compares the CharSequence's contents, and isShown also requires every
        // ancestor to be visible; the search is depth-first, returns the first match, and returns
        // null when nothing matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
