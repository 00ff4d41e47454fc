/*
 * Tests the short-video screens under Robolectric against a StandInServer started fresh for each
 * test, because likes, follows and removals change its data. openSoybeanTab launches MainActivity,
 * taps bottom tab 1 and waits until the soybean fragment shows three column tabs and at least two
 * child pages; columnList then finds a column's list by its mColumnId argument. tap draws a frame
 * and delivers a real down and up through the activity's window, and waitFor polls with real
 * sleeps and short looper advances. serverVideo reads the server's state through MovieApi2, apart
 * from the screen, so each change can be checked on both sides. The main field is set by
 * openSoybeanTab, and signIn and most taps read it, so openSoybeanTab has to come first.
 */
package com.ku.lan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.movie.MovieApi2;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.SoybeanVideoInfo;
import com.ku.lan.manager.UserManager;
import com.ku.lan.ui.fragment.SoybeanListFragment;
import com.ku.lan.ui.fragment.SpecialFragment;
import com.ku.lan.util.ClickUtils;
import com.ku.lan.widget.pop.DislikePopup;
import com.ku.lan.widget.tab.YJTabLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The short-video screens against the in-process stand-in server: the soybean tab as MainActivity
 * hosts it on tab 1 (the config's default, sp_key_open), taps on a card's like, follow and "not
 * interested", a cover tap off and on Wi-Fi, the play screen's like, and an author's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SoybeanScreensTest {

    private StandInServer server;
    /**
     * Reads the server's data directly, independent of what the screens show.
     */
    private final MovieApi2 api = ServiceFactory.create(MovieApi2.class);

    /** A fresh server each test (likes, follows and removals stay in it); the tab bar's repeat-click guard is static. */
    @Before
    public void startServer() throws Exception {
        server = StandInServer.startAsProxy();
        Field lastViewId = ClickUtils.class.getDeclaredField("lastViewId");
        lastViewId.setAccessible(true);
        // setInt with a null target because the field is static; 0 makes the next tab tap count as
        // a fresh click.
        lastViewId.setInt(null, 0);
    }

    @After
    public void stopServer() {
        // Logging out before the stop means each test starts signed out, which the like test's
        // first tap depends on.
        UserManager.getInstance().logout();
        server.stop();
        // Cleared so that later classes don't send requests through the stopped proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void soybeanTabShowsTheServersColumnsAndTheShownColumnsVideos() throws Exception {
        SoybeanListFragment soybean = openSoybeanTab();

        YJTabLayout tabs = soybean.getView().findViewById(R.id.tb_soybean_pager);
        // Three tabs: the follow column and two content columns from the server.
        assertEquals(3, tabs.getTabCount());
        assertEquals("关注", tabTitle(tabs, 0));
        assertEquals("搞笑", tabTitle(tabs, 1));
        assertEquals("美食", tabTitle(tabs, 2));
        // The default placeholder is hidden once the columns have loaded.
        assertEquals(View.GONE, soybean.getView().findViewById(R.id.rl_default).getVisibility());

        // nothing followed yet: the 关注 column shows its empty view
        RecyclerView attention = columnList(soybean, 0);
        // The empty view's button is present only when the follow column has nothing to list.
        waitFor(() -> attention.findViewById(R.id.btn_current_other) != null);

        // the pager opens on the first content column (搞笑): its two videos, as cards
        RecyclerView list = columnList(soybean, 1);
        waitFor(() -> list.getChildCount() >= 2);
        // Page 0 is the follow column, so item 1 is the first content column.
        assertEquals(1, ((ViewPager) soybean.getView().findViewById(R.id.vp_soybean_list)).getCurrentItem());
        assertEquals(Arrays.asList("猫和快递盒的一百种玩法", "早起失败实录"), shownTitles(list));
        // a card is as wide as the screen, its cover 16:9
        int width = main.getResources().getDisplayMetrics().widthPixels;
        // The cover height is width * 9 / 16 in integer arithmetic; a 1080-pixel width gives 9720
        // / 16 = 607.
        assertEquals(width * 9 / 16, list.getChildAt(0).findViewById(R.id.rl_cover_top).getHeight());
    }

    @Test
    public void likeAndFollowAskForSignInThenChangeTheServersCountsAndTheCard() throws Exception {
        SoybeanListFragment soybean = openSoybeanTab();
        RecyclerView list = columnList(soybean, 1);
        waitFor(() -> list.getChildCount() >= 2);
        View card = list.getChildAt(0);
        // itemAt returns the adapter's own object, the one the card is bound to, so flags the
        // screen sets on it can be polled below.
        SoybeanVideoInfo video = itemAt(list, 0);
        assertEquals(601, video.getVideoId());

        // signed out: the tap opens the sign-in screen and nothing is sent
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so that the next started activity is the one this tap opens.
        shadowOf(app).clearNextStartedActivities();
        tap(main, card.findViewById(R.id.ll_tease));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The count is still 128, so the signed-out tap sent nothing.
        assertEquals(128, serverVideo(1, 601).getFollownum());

        signIn();
        tap(main, card.findViewById(R.id.ll_tease));
        // The like moves the server's count from 128 to 129, and the card's text follows.
        waitFor(video::isLike);
        assertEquals(129, serverVideo(1, 601).getFollownum());
        assertTrue(serverVideo(1, 601).isLike());
        // The child is looked up again on each poll because rebinding may replace the card's
        // views.
        waitFor(() -> "129".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_tease)).getText().toString()));

        // following marks every card of that author; a second tap unfollows
        tap(main, list.getChildAt(0).findViewById(R.id.iv_attention));
        waitFor(video::isFollow);
        // Video 602 has the same author, so following from 601's card marks it too, on screen and
        // on the server.
        assertTrue(itemAt(list, 1).isFollow());
        assertTrue(serverVideo(1, 602).isFollow());

        tap(main, list.getChildAt(0).findViewById(R.id.iv_attention));
        waitFor(() -> !video.isFollow());
        assertFalse(serverVideo(1, 601).isFollow());
    }

    @Test
    public void notInterestedRemovesTheCard() throws Exception {
        SoybeanListFragment soybean = openSoybeanTab();
        RecyclerView list = columnList(soybean, 1);
        waitFor(() -> list.getChildCount() >= 2);
        signIn();

        tap(main, list.getChildAt(0).findViewById(R.id.iv_no_interest));
        // The dislike popup is the latest popup the application showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof DislikePopup);
        assertTrue(popup.isShowing());
        LinearLayout options = popup.getContentView().findViewById(R.id.pop_dislike_options);
        ((CheckBox) options.getChildAt(0)).setChecked(true);
        popup.getContentView().findViewById(R.id.pop_dislike_submit).performClick();

        // The adapter drops the card, going from two items to one, and 602 moves up to position 0.
        waitFor(() -> adapter(list).getData().size() == 1);
        assertEquals(602, itemAt(list, 0).getVideoId());
        assertFalse(popup.isShowing());
        // Page 1 of column 1 on the server now lists only 602, so the removal was sent.
        List<SoybeanVideoInfo> left = api.getColumnVideos(1, 1).blockingFirst().getVideoInfos();
        assertEquals(1, left.size());
        assertEquals(602, left.get(0).getVideoId());
    }

    @Test
    public void authorPageListsTheAuthorsVideosByPage() throws Exception {
        SoybeanListFragment soybean = openSoybeanTab();
        RecyclerView feed = columnList(soybean, 1);
        waitFor(() -> feed.getChildCount() >= 2);
        signIn();
        tap(main, feed.getChildAt(0).findViewById(R.id.issue_avatar));
        // The avatar tap opens the author's page with its own intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(IssueMessageActivity.class.getName(), open.getComponent().getClassName());

        IssueMessageActivity page = Robolectric.buildActivity(IssueMessageActivity.class, open).setup().get();
        // Page 1 of the author's videos holds the two from the feed.
        waitFor(() -> page.adapter.getData().size() == 2);
        assertEquals("小鱼日常", page.nickNameView.getText().toString());
        assertEquals(601, page.adapter.getData().get(0).getVideoId());
        assertEquals(602, page.adapter.getData().get(1).getVideoId());
        // scrolled to its end the list asks for page 2, which the author doesn't fill: the list stays and ends
        page.mRvIssue.scrollToPosition(page.adapter.getItemCount() - 1);
        waitFor(() -> page.pageIndex == 2 && page.findViewById(R.id.load_more_load_end_view) != null
                && page.findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE);
        assertEquals(2, page.adapter.getData().size());

        // The page's follow button sets the author as followed on the server as well.
        page.followBtn.performClick();
        waitFor(() -> page.isFollowed);
        assertTrue(serverVideo(1, 601).isFollow());
    }

    @Test
    public void offWifiACoverTapOpensThePlayScreenOnWifiItPlaysInPlace() throws Exception {
        // Robolectric's device starts on mobile data
        SoybeanListFragment soybean = openSoybeanTab();
        RecyclerView list = columnList(soybean, 1);
        waitFor(() -> list.getChildCount() >= 2);
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        // Off Wi-Fi the tap starts the play screen instead of playing in place, passing the video
        // id as a string.
        tap(main, list.getChildAt(0).findViewById(R.id.iv_video_cover));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SoybeanVideoPlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("601", open.getStringExtra("id"));

        // on Wi-Fi, as MainActivity's network receiver hears it
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // Robolectric delivers the broadcast on the looper, so it is idled before the next tap.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        tap(main, list.getChildAt(0).findViewById(R.id.iv_video_cover));
        // With Wi-Fi on, the cover tap starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void onThePlayScreenTheTappedVideoComesFirstAndTheLikeKeepsItsPlace() throws Exception {
        // animations off, as in the developer options: the screen's like hint pulses without end
        ValueAnimator.setDurationScale(0);
        AppContext.getInstance().enabled = false;   // the splash has run
        // as the details page's recommendation pop opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SoybeanVideoPlayActivity.class).putExtra("id", "605");
        SoybeanVideoPlayActivity play = Robolectric.buildActivity(SoybeanVideoPlayActivity.class, open).setup().get();
        RecyclerView list = play.findViewById(R.id.rv_video);
        // Waits for the first row and its like bar to be attached.
        waitFor(() -> list.getChildCount() >= 1 && list.getChildAt(0).findViewById(R.id.ll_tease) != null);
        // A second of looper time runs the work the first bind posted after a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the tapped video plays first
        assertEquals(605, itemAt(list, 0).getVideoId());
        View tease = list.getChildAt(0).findViewById(R.id.ll_tease);
        View bar = (View) tease.getParent();
        // the ✕ is hidden on this screen
        assertEquals(View.GONE, bar.findViewById(R.id.iv_no_interest).getVisibility());
        // With the ✕ gone, the like view ends exactly at the bar's inner right edge: width minus
        // right padding.
        assertEquals(bar.getWidth() - bar.getPaddingRight(), tease.getRight());

        tap(play, tease);
        waitFor(() -> itemAt(list, 0).isLike());
        // The like tap starts no other screen from this activity.
        assertNull(shadowOf(play).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in as LoginActivity does (the sign-in stand-in answers at once). */
    private void signIn() {
        // blockingFirst waits for the login to finish before isLogin is checked.
        UserManager.getInstance().login(SHARE_MEDIA.QQ, main).blockingFirst();
        assertTrue(UserManager.getInstance().isLogin());
    }

    private SoybeanVideoInfo serverVideo(int column, int id) {
        // Only page 1 of the column is searched; a video missing there fails the test.
        for (SoybeanVideoInfo info : api.getColumnVideos(column, 1).blockingFirst().getVideoInfos()) {
            if (info.getVideoId() == id) {
                return info;
            }
        }
        throw new AssertionError("server lists no video " + id);
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<SoybeanVideoInfo, ?> adapter(RecyclerView list) {
        // Precondition: the list's adapter is a BaseQuickAdapter of SoybeanVideoInfo, or later
        // reads fail with a ClassCastException.
        return (BaseQuickAdapter<SoybeanVideoInfo, ?>) list.getAdapter();
    }

    private static SoybeanVideoInfo itemAt(RecyclerView list, int i) {
        return adapter(list).getData().get(i);
    }

    private static String tabTitle(YJTabLayout tabs, int i) {
        // Each tab uses a custom view, and its title lives in that view's text field.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString();
    }

    /**
     * Set per test by openSoybeanTab and read by signIn and by the taps on the main screen.
     */
    private MainActivity main;

    private SoybeanListFragment openSoybeanTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ViewGroup bottomTabs = main.findViewById(R.id.tab_layout);
        // Child 1 of the bottom bar is the soybean tab.
        bottomTabs.getChildAt(1).performClick();
        SoybeanListFragment soybean = null;
        // If more than one fragment matched, the last one would be kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SoybeanListFragment) {
                soybean = (SoybeanListFragment) f;
            }
        }
        assertNotNull("tab 1 hosts the short videos", soybean);
        // An effectively final copy for use inside the lambda.
        SoybeanListFragment found = soybean;
        // Both conditions are needed: the tabs come from the server, and columnList needs the
        // column pages already attached.
        waitFor(() -> ((YJTabLayout) found.getView().findViewById(R.id.tb_soybean_pager)).getTabCount() == 3
                && found.getChildFragmentManager().getFragments().size() >= 2);
        return soybean;
    }

    private static RecyclerView columnList(SoybeanListFragment soybean, int channelId) throws Exception {
        for (Fragment f : soybean.getChildFragmentManager().getFragments()) {
            // Column 0 is the follow column and 1 the first content column.
            if (f instanceof SpecialFragment && f.getArguments().getInt("mColumnId") == channelId) {
                return f.getView().findViewById(R.id.rv_special);
            }
        }
        throw new AssertionError("no page for column " + channelId);
    }

    private static List<String> shownTitles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_video_title);
            // Rows without a title, such as an empty view or a footer, are skipped.
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /**
     * A finger tap on the view, delivered through the activity's window as the screen would. A
     * frame is drawn first: the pagers finish their scroll to the selected page while drawing.
     */
    private static void tap(Activity activity, View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        // Drawing into a bitmap the decor's size lets the pagers finish scrolling; createBitmap
        // throws if the decor's width or height is zero, so the window must be laid out first.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The touch point is the view's centre in screen coordinates.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, with meta state 0.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        activity.dispatchTouchEvent(down);
        activity.dispatchTouchEvent(up);
        // The events are recycled only after both have been dispatched.
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep, so it returns at once if already true; at
        // most 100 rounds take about five seconds of real time and two seconds of looper time, and
        // a final assert fails if the condition still does not hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
