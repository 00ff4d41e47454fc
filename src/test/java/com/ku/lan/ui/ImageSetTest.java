/*
 * Robolectric tests for the image-set feed, the image-set viewer and the content-channel list, run
 * against a StandInServer started once for the class. The expected feed is read from
 * stubs/server/data.json and kept in feedSets, so assertions compare screen text with the same
 * records the server pages out. Each test hosts a fragment or builds an activity, then calls
 * waitFor, which sleeps, drains the main looper and re-checks, because network results arrive off
 * the main thread. open() first loads the app's control info, because the viewer is only built
 * once that info is set.
 */
package com.ku.lan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.js.movie.AdsEventSource;
import com.js.movie.PhotoSource;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppConfig;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.ItemInfo;
import com.ku.lan.ui.fragment.ArticleImageFragment;
import com.ku.lan.ui.fragment.FLFragment;
import com.ku.lan.ui.fragment.GDTContentChannelFragmenet;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The image-set viewer, the image-set feed and the GDT content stream, against the
 * server stand-in (stubs/server/data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSetTest {

    /**
     * Shared by every test and stopped in stopServer, so all tests talk to one server instance.
     */
    private static StandInServer srv;
    /**
     * Category-28 sets sorted by descending id; index 0 is the first row the feed shows.
     */
    private static List<JsonObject> feedSets;

    @BeforeClass
    public static void startServer() throws Exception {
        srv = StandInServer.startAsProxy();
        // the feed's category (28), newest first, as the stand-in pages it
        feedSets = new ArrayList<>();
        try (FileReader reader = new FileReader("stubs/server/data.json")) {
            for (JsonElement e : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("imageSets")) {
                // Only sets whose catId is 28 are kept; other categories in the same file belong
                // to other feeds.
                if (e.getAsJsonObject().get("catId").getAsInt() == 28) {
                    feedSets.add(e.getAsJsonObject());
                }
            }
        }
        // Sorting by descending id turns ids 5, 9, 7 into 9, 7, 5, matching the order the feed
        // rows appear in.
        feedSets.sort((a, b) -> id(b) - id(a));
    }

    @AfterClass
    public static void stopServer() {
        srv.stop();
    }

    @Before
    public void enableDebouncedClicks() throws Exception {
        // ButterKnife's debouncer keeps its on/off state in a static field, so a click still
        // pending from an earlier test would leave it off and drop this test's first click;
        // setting it back to true before each test prevents that.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void feedListsTheSetsOpensOneAndLoadsTheNextPage() {
        FLFragment feed = new FLFragment();
        FragmentActivity host = host(feed);
        RecyclerView list = feed.getView().findViewById(R.id.fg_fls_recycle_view);
        // the first page holds 8 sets, then the footer
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        // rowTitle scrolls and idles before reading, so this also works for rows that are not yet
        // bound.
        assertEquals(title(0), rowTitle(list, 0));

        // Tapping the item layout starts ArticleImageActivity; the shadow records the started
        // intent instead of launching it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fg_fls_imgs_item_layout).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleImageActivity.class.getName(), open.getComponent().getClassName());
        // The feed passes the item inside a bundle under "key.bundle"; openIntent builds the same
        // shape for the viewer tests.
        ItemInfo opened = (ItemInfo) open.getBundleExtra("key.bundle").getSerializable("item_info");
        assertEquals(id(feedSets.get(0)), opened.getId());
        // Row 7 is the last set of the first page, because row 8 is the footer.
        assertEquals(title(7), rowTitle(list, 7));

        // the footer's tap asks for the page after the last set shown
        list.scrollToPosition(8);
        idle();
        list.findViewHolderForAdapterPosition(8).itemView.performClick();
        // The count check assumes the second page returns every remaining set: with 8 shown first,
        // all feedSets plus the one footer row.
        waitFor(() -> list.getAdapter().getItemCount() == feedSets.size() + 1);
        // Row 8 now holds the first set of the new page, where the footer used to be.
        assertEquals(title(8), rowTitle(list, 8));
    }

    @Test
    public void imageSetShowsItsPagesAndASwipeMovesToTheNext() {
        // The second-newest set, so this test does not depend on the one the other viewer tests
        // open.
        JsonObject set = feedSets.get(1);
        ArticleImageActivity activity = open(set);
        int pages = set.getAsJsonArray("images").size();
        waitFor(() -> activity.mViewPager.getAdapter() != null);

        assertEquals(pages, activity.mViewPager.getAdapter().getCount());
        // The counter is 1-based, so a set of 5 images reads "1 /5" on the first page.
        assertEquals("1 /" + pages, activity.mArticleIndex.getText().toString());
        assertEquals(set.get("title").getAsString(), activity.mTitle.getText().toString());
        assertEquals(set.get("from").getAsString(), activity.mArticleSave.getText().toString());

        // swipeLeft moves two thirds of a page width, so the pager settles on index 1 and the
        // counter reads "2 /5" for 5 images.
        swipeLeft(activity);
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals("2 /" + pages, activity.mArticleIndex.getText().toString());
    }

    @Test
    public void aTapOnAPictureHidesTheBars() {
        ArticleImageActivity activity = open(feedSets.get(0));
        waitFor(() -> activity.mViewPager.getAdapter() != null);
        // waitForPage returns only once the first page reports isLoaded, so the photo view has a
        // size and the tap lands in its middle.
        View photo = ((ArticleImageFragment) waitForPage(activity)).mPhotoView;

        float x = photo.getWidth() / 2f;
        float y = photo.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart at the same point form a tap rather than a drag.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // the single tap is confirmed once the double-tap time has passed, then the bars slide away
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // Hidden means the top bar is shifted up by its full height and the bottom bar down by its
        // full height; the 0.5 tolerance absorbs float rounding.
        assertEquals(-activity.mTopLayout.getHeight(), activity.mTopLayout.getTranslationY(), 0.5f);
        assertEquals(activity.mBottomLayout.getHeight(), activity.mBottomLayout.getTranslationY(), 0.5f);
    }

    @Test
    public void savingWritesTheImageAndAsksForAMediaScan() {
        ArticleImageActivity activity = open(feedSets.get(0));
        waitFor(() -> activity.mViewPager.getAdapter() != null);
        // The save only works once an image has loaded, so this waits for the first page.
        waitForPage(activity);
        File folder = new File(AppConfig.IMAGE_SAVE_PATH);
        // Counting files before the save lets the test check that exactly one new file appears,
        // even if the folder already held files from earlier runs.
        int before = folder.exists() ? folder.listFiles().length : 0;

        activity.mArticleShare.performClick();

        // The scan request is the last broadcast the app sent; its data URI is the saved file.
        Intent scan = lastBroadcast();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        // Comparing absolute files avoids mismatches between relative and absolute forms of the
        // same folder.
        assertEquals(folder.getAbsoluteFile(), saved.getParentFile().getAbsoluteFile());
        assertTrue(saved.length() > 0);
        assertEquals(before + 1, folder.listFiles().length);
    }

    @Test
    public void contentStreamShowsItsEmptyState() {
        // the hot channel config puts the content channels on the hot tab
        AppContext.getInstance().saveConfig("{\"hotChannel\":{\"channelId\":\"3,7\",\"channelName\":\"热点,娱乐\"}}");
        GDTContentChannelFragmenet channels = new GDTContentChannelFragmenet();
        host(channels);
        TextView state = channels.getView().findViewById(R.id.tv_loading_name);
        // The state view must be both shown and holding the empty-stream text, because the same
        // view shows the loading label first.
        waitFor(() -> state.isShown()
                && app().getString(R.string.stream_empty).contentEquals(state.getText()));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static int id(JsonObject set) {
        return set.get("id").getAsInt();
    }

    private static String title(int index) {
        return feedSets.get(index).get("title").getAsString();
    }

    private static String rowTitle(RecyclerView list, int position) {
        // Off-screen rows have no view holder, so the list is scrolled and the looper drained
        // before the lookup.
        list.scrollToPosition(position);
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.fg_fls_imgs_title)).getText().toString();
    }

    /** The intent the feed builds when a set is tapped. */
    private static Intent openIntent(JsonObject set) {
        // Only id, catId, type and title are set; these are the fields the viewer is expected to
        // need to load the set.
        ItemInfo item = new ItemInfo();
        item.setId(id(set));
        item.setCatId(set.get("catId").getAsInt());
        item.setType(set.get("type").getAsInt());
        item.setTitle(set.get("title").getAsString());
        Bundle bundle = new Bundle();
        bundle.putSerializable("item_info", item);
        return new Intent(app(), ArticleImageActivity.class).putExtra("key.bundle", bundle);
    }

    /**
     * Opens the set with the app's config in place, fetched from the stand-in as the splash does
     * (its ad positions show nothing).
     */
    private static ArticleImageActivity open(JsonObject set) {
        // Registering the event source starts the same config fetch the splash makes; waitFor then
        // holds until the control info has been stored.
        ServiceFactory.create(AdsEventSource.class).register(app());
        waitFor(() -> AppContext.getInstance().getControlInfo() != null);
        return Robolectric.buildActivity(ArticleImageActivity.class, openIntent(set)).setup().get();
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView() is non-null when this
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    private static void swipeLeft(ArticleImageActivity activity) {
        int width = activity.mViewPager.getWidth();
        activity.mViewPager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            // Ten drags of width/15 move two thirds of the width in total, for example 320 px on a
            // 480 px pager, past the halfway point, so endFakeDrag settles on the next page.
            activity.mViewPager.fakeDragBy(-width / 15f);
        }
        activity.mViewPager.endFakeDrag();
        idle();
    }

    private static PhotoSource waitForPage(ArticleImageActivity activity) {
        // A one-element array lets the lambda hand the found page back, since it cannot assign a
        // local variable.
        PhotoSource[] page = new PhotoSource[1];
        waitFor(() -> {
            // Only the first fragment is checked; an empty list yields null, so the loop keeps
            // waiting instead of throwing.
            Fragment f = activity.getSupportFragmentManager().getFragments().isEmpty() ? null
                    : activity.getSupportFragmentManager().getFragments().get(0);
            page[0] = f instanceof PhotoSource ? (PhotoSource) f : null;
            return page[0] != null && page[0].isLoaded();
        });
        return page[0];
    }

    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        // If nothing was broadcast, the index is -1 and get throws instead of returning null.
        return sent.get(sent.size() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // At most 100 rounds of 50 ms, about five seconds plus looper work, before the final
        // assertion fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Draining the looper after each sleep delivers callbacks that background threads
            // posted back to the main thread.
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
