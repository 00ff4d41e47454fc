/*
 * Load-more footer for the adapter library's LoadMoreView. Its layout holds three child views, one
 * per state, and the library shows whichever one matches the current state, using the ids returned
 * below.
 */
package com.ku.lan.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ku.lan.R;

/**
 * 描述: 短视频列表底部的加载更多行：加载中显示转圈，失败可点击重试，没有更多时只留一段空白
 */
public class SpaceItemDecoration extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_space;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
