/*
 * A menu overlay that slides up from the bottom. The constructor inflates the layout, makes a tap
 * on the shade hide the menu, and starts the view hidden. One click listener from the caller
 * serves all five items. show() refreshes the traceless label from preferences before sliding the
 * panel up. Showing and hiding only toggle this view's visibility, which isShowing() reads back.
 */
package com.meltavik.look.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ku.lan.R;
import com.meltavik.look.utils.PreferenceUtil;

/**
 * 底部弹出的菜单：收藏夹、加入收藏、刷新、无痕浏览、设置；点空白处收起
 */
public class ScrollMenuLayout extends FrameLayout {

    /**
     * Every id here gets the same listener in setOnItemClickListener, so that listener must tell
     * the items apart by view id.
     */
    private static final int[] ITEM_IDS = {
            R.id.view_scroll_menu_layout_collections,
            R.id.view_scroll_menu_layout_collect,
            R.id.view_scroll_menu_layout_refresh,
            R.id.view_scroll_menu_layout_traceless,
            R.id.view_scroll_menu_layout_setting
    };

    /**
     * Public so callers can reach the traceless item; show() overwrites its text every time the
     * menu opens.
     */
    public TextView tv_traceless;
    private final View panel;

    public ScrollMenuLayout(Context context) {
        this(context, null);
    }

    public ScrollMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_scroll_menu_layout, this, true);
        panel = findViewById(R.id.view_scroll_menu_layout_panel);
        tv_traceless = (TextView) findViewById(R.id.view_scroll_menu_layout_traceless);
        findViewById(R.id.view_scroll_menu_layout_shade).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        setVisibility(GONE);
    }

    public void setOnItemClickListener(OnClickListener listener) {
        for (int id : ITEM_IDS) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    public void show() {
        // The label follows the stored flag: true gives the turn-off text, and false or unset (the
        // default passed here) gives the turn-on text.
        tv_traceless.setText((Boolean) PreferenceUtil.get("TRACELESS", false) ? "关闭无痕浏览" : "开启无痕浏览");
        setVisibility(VISIBLE);
        // Starts the panel one panel-height below its place and moves it up to its laid-out
        // position over 200 ms.
        TranslateAnimation in = new TranslateAnimation(0, 0, panel.getHeight(), 0);
        in.setDuration(200);
        panel.startAnimation(in);
    }

    public void hide() {
        // Hides at once, with no exit animation.
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
