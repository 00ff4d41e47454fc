package com.meltavik.look;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.app.Dialog;

import com.ku.lan.R;
import com.meltavik.look.activities.*;
import com.meltavik.look.fragments.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import stack.FragmentStackManager;

@RunWith(RobolectricTestRunner.class)
public class ScratchLookTest {
    @Test
    public void all() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // scan
        main.findViewById(R.id.iv_scan).performClick();
        shadowOf(getMainLooper()).idle();
        Intent scan = shadowOf(main).getNextStartedActivity();
        System.out.println("SCAN " + scan);
        CaptureActivity cap = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        assertTrue(cap.isFinishing());
        // search
        main.findViewById(R.id.fragment_homepage_search_layout).performClick();
        shadowOf(getMainLooper()).idle();
        Intent si = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, si).setup().get();
        ((EditText) search.findViewById(R.id.activity_search_input)).setText("example.com/x");
        search.findViewById(R.id.activity_search_go).performClick();
        Intent go = shadowOf(search).getNextStartedActivity();
        System.out.println("GO " + go.getBundleExtra(MainActivity.EXTRA_BUNDLE).getString(MainActivity.EXTRA_URL));
        // onNewIntent + history via page finished
        Robolectric.buildActivity(MainActivity.class).get();
        java.lang.reflect.Method m = MainActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        m.setAccessible(true);
        m.invoke(main, go);
        shadowOf(getMainLooper()).idle();
        StackHoldFragment w = FragmentStackManager.getInstance().getCurrentFragment();
        android.webkit.WebView web = (android.webkit.WebView) w.getChildFragmentManager().findFragmentByTag(StackHoldFragment.TAG_WEB_FRAGMENT).getView();
        System.out.println("URL " + web.getUrl() + " title " + w.getTitle());
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl("http://example.com/y");
        shadowOf(getMainLooper()).idle();
        System.out.println("HIST " + manager.HistoryManager.getInstance().getHistories().size());
        // settings
        main.findViewById(R.id.activity_main_tool_bar_menu).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.view_scroll_menu_layout_traceless).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.activity_main_tool_bar_menu).performClick();
        shadowOf(getMainLooper()).idle();
        System.out.println("TRACELESS " + main.mScrollMenuLayout.tv_traceless.getText());
        main.findViewById(R.id.view_scroll_menu_layout_setting).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(240));
        Intent st = shadowOf(main).getNextStartedActivity();
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class, st).setup().get();
        shadowOf(getMainLooper()).idle();
        set.findViewById(R.id.tv_setTextSize).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d.isShowing());
        set.findViewById(R.id.rl_app_cancel).performClick();
        shadowOf(getMainLooper()).idle();
        System.out.println("CACHE " + ((android.widget.TextView) set.findViewById(R.id.tv_cache)).getText() + " v=" + ((android.widget.TextView) set.findViewById(R.id.tv_version)).getText());
        set.findViewById(R.id.rl_app_code).performClick();
        shadowOf(getMainLooper()).idle();
        Thread.sleep(1500);
        shadowOf(getMainLooper()).idle();
        // stack manager activity
        StackManagerActivity sm = Robolectric.buildActivity(StackManagerActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // collections history page
        CollectionActivity ca = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ((android.support.v4.view.ViewPager) ca.findViewById(R.id.activity_collection_view_pager)).setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        for (Fragment f : ca.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f);
        System.out.println("DONE");
    }
}
