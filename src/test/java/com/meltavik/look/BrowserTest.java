/*
 * End-to-end Robolectric tests of the browser: splash to main screen, loading pages and moving
 * back and forward, opening a second window, and adding, opening and deleting a bookmark. Each
 * test starts the real activities, taps views by id through click, which idles the main looper
 * after every tap so posted work runs before the next step, and reads results from the current
 * window in FragmentStackManager's singleton, the toolbar views and CollectManager. Activities the
 * app starts are only recorded by Robolectric, so the tests build them from the recorded intents.
 */
package com.meltavik.look;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.ku.lan.R;
import com.meltavik.look.activities.CollectionActivity;
import com.meltavik.look.activities.MainActivity;
import com.meltavik.look.activities.SplashActivity;
import com.meltavik.look.fragments.StackHoldFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import manager.CollectManager;
import stack.FragmentStackManager;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /**
     * Robolectric's WebView fetches nothing, so these only need to be two distinct URLs that
     * getUrl can report back.
     */
    private static final String PAGE_A = "http://pages.mediagate.example:82/a.html";
    private static final String PAGE_B = "http://pages.mediagate.example:82/b.html";

    /**
     * ButterKnife's click debouncer is one static switch, turned back on by a posted runnable; a
     * click left pending when an earlier test ended would swallow the first click here.
     */
    @Before
    public void enableDebouncedClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The target is null because the field is static.
        enabled.setBoolean(null, true);
    }

    @Test
    public void splashReachesTheBrowserMainScreen() {
        // Granted before the splash starts, so any check of these permissions during startup finds
        // them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA");
        // the browser's own entry on the launcher
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ku.lan");
        ResolveInfo entry = null;
        // Keeps the launcher activity backed by SplashActivity; if none matches, entry stays null
        // and the next assertion fails.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            if (SplashActivity.class.getName().equals(info.activityInfo.name)) {
                entry = info;
            }
        }
        assertNotNull(entry);
        assertEquals("云舟浏览器", entry.loadLabel(pm).toString());
        // The same intent, now aimed at SplashActivity by name, so the splash starts as it would
        // from the launcher.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                launcher.setClassName("com.ku.lan", SplashActivity.class.getName())).setup().get();
        // Moves the main looper's clock 1.6 seconds ahead so the splash's delayed work runs; by
        // then it must have started MainActivity and be finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void urlOpensInAWindowAndBackForwardMoveThroughItsHistory() {
        MainActivity main = startMain();
        main.loadUrl(PAGE_A);
        // Idled so the window's web fragment and its WebView exist before currentWebView looks
        // them up.
        shadowOf(getMainLooper()).idle();
        WebView web = currentWebView();
        // ShadowWebView keeps no history of its own: each load is entered as the engine would
        shadowOf(web).pushEntryToHistory(PAGE_A);
        main.loadUrl(PAGE_B);
        shadowOf(web).pushEntryToHistory(PAGE_B);
        shadowOf(getMainLooper()).idle();
        assertEquals(PAGE_B, web.getUrl());

        click(main, R.id.activity_main_tool_bar_back);
        assertEquals(PAGE_A, web.getUrl());
        // Back from B leaves B ahead in the history, so forward is enabled; once forward returns
        // to B nothing is ahead and it is disabled.
        assertTrue(main.mToolBarForward.isEnabled());

        click(main, R.id.activity_main_tool_bar_forward);
        assertEquals(PAGE_B, web.getUrl());
        assertFalse(main.mToolBarForward.isEnabled());

        // 退到第一页之后再退回到主页，网页留着，“前进”回到它
        click(main, R.id.activity_main_tool_bar_back);
        // This second back starts at the first history entry, so the window leaves the page for
        // its home view; forward then shows the same WebView with A still loaded.
        click(main, R.id.activity_main_tool_bar_back);
        assertFalse(FragmentStackManager.getInstance().getCurrentFragment().isShowingWeb());
        click(main, R.id.activity_main_tool_bar_forward);
        assertTrue(FragmentStackManager.getInstance().getCurrentFragment().isShowingWeb());
        assertEquals(PAGE_A, web.getUrl());
    }

    @Test
    public void aSecondWindowAppearsInTheSwitcher() {
        MainActivity main = startMain();
        click(main, R.id.activity_main_tool_bar_stack);
        ViewGroup list = (ViewGroup) main.findViewById(R.id.view_stack_manager_layout_list);
        assertEquals(1, list.getChildCount());

        click(main, R.id.view_stack_manager_layout_add);
        // The 320ms step lets the delayed part of adding a window run before the counter and the
        // switcher state are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(320));
        assertEquals("2", main.mToolBarStackSize.getText().toString());
        assertFalse(main.mStackManagerLayout.isShowing());

        click(main, R.id.activity_main_tool_bar_stack);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, FragmentStackManager.getInstance().getCurrentIndex());
    }

    @Test
    public void bookmarkAddedFromTheMenuShowsInTheBookmarksAndCanBeDeleted() {
        MainActivity main = startMain();
        main.loadUrl(PAGE_A);
        shadowOf(getMainLooper()).idle();
        click(main, R.id.activity_main_tool_bar_menu);
        // Collect bookmarks the page loaded above; the second menu trip opens the bookmarks
        // screen, whose start is delayed, hence the 240ms step.
        click(main, R.id.view_scroll_menu_layout_collect);
        click(main, R.id.activity_main_tool_bar_menu);
        click(main, R.id.view_scroll_menu_layout_collections);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(240));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), open.getComponent().getClassName());

        CollectionActivity collections = Robolectric.buildActivity(CollectionActivity.class, open).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView bookmarks = bookmarksList(collections);
        View row = rowWithUrl(bookmarks, PAGE_A);
        // a tap opens it in the browser, also in a browser that starts with it
        ((ViewGroup) row).getChildAt(0).performClick();
        // The main screen started by the tap is built from its intent, and the check reads that
        // window's WebView through the singleton.
        Robolectric.buildActivity(MainActivity.class, shadowOf(collections).getNextStartedActivity()).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals(PAGE_A, currentWebView().getUrl());
        // 左滑出的“删除”菜单在条目内容之后
        ViewGroup menus = (ViewGroup) ((ViewGroup) row).getChildAt(1);
        assertEquals("删除", ((TextView) menus.getChildAt(0)).getText().toString());
        // Child 1 of the row is the swipe menu and its first child the delete action; tapping it
        // must drop the bookmark from CollectManager.
        menus.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();

        assertNull(CollectManager.getInstance(collections).findByUrl(PAGE_A));
        // Laid out again so the list rebuilds its rows from the changed data before the row
        // search.
        layout(bookmarks);
        assertNull(rowWithUrl(bookmarks, PAGE_A));
    }

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static void click(MainActivity main, int id) {
        // Idling after every tap runs what the tap posted, including the debouncer's re-enable, so
        // two taps in a row, as in the double back step, both go through.
        main.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static WebView currentWebView() {
        // The web page is a child fragment of the current window, found by its tag, and its root
        // view is taken to be the WebView itself.
        StackHoldFragment window = FragmentStackManager.getInstance().getCurrentFragment();
        Fragment web = window.getChildFragmentManager().findFragmentByTag(StackHoldFragment.TAG_WEB_FRAGMENT);
        return (WebView) web.getView();
    }

    private static RecyclerView bookmarksList(CollectionActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CollectionActivity.CollectionsFragment) {
                RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.fragment_histories_recycler_view);
                layout(list);
                return list;
            }
        }
        throw new AssertionError("no bookmarks page");
    }

    private static void layout(RecyclerView list) {
        // A fixed 720x1280 measure and layout make the RecyclerView create rows for its current
        // data at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    private static View rowWithUrl(RecyclerView list, String url) {
        // Searches only rows currently laid out and returns null when none shows the URL, which
        // the deletion check relies on.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView urlView = (TextView) row.findViewById(R.id.container_item_histories_recycler_view_url);
            if (url.equals(urlView.getText().toString())) {
                return row;
            }
        }
        return null;
    }
}
