/*
 * Adds lazy loading on top of the UI fragment base. onActivityCreated marks the view as built and,
 * for a non-lazy page, runs initData at once. Both onActivityCreated and setUserVisibleHint call
 * checkFirstShow, which acts only once the view exists and the fragment is visible: it loads data
 * if that is still pending, then calls onPageFirstShow. The dataLoaded and firstShown flags are
 * never reset, so each of initData and onPageFirstShow runs at most once per instance. When
 * useEventBus returns true, EventBus registration lasts from onCreate to onDestroy.
 */
package com.ku.lan.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 带懒加载的 fragment 基类：布局与绑定沿用 ui.fragment.BaseFragment；
 * initData 在视图建好后执行，懒加载的页面等到第一次可见时才执行；
 * 页面第一次可见时回调 onPageFirstShow
 */
public abstract class BaseFragment extends com.ku.lan.ui.fragment.BaseFragment {

    protected Context context;
    protected Activity activity;
    /**
     * setUserVisibleHint can arrive before the view exists, so this flag keeps checkFirstShow idle
     * until onActivityCreated sets it.
     */
    private boolean viewCreated;
    private boolean dataLoaded;
    private boolean firstShown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // A non-lazy page loads here even while hidden. The checkFirstShow call below then skips
        // initData, because dataLoaded is already true.
        if (!isLazy() && !dataLoaded) {
            dataLoaded = true;
            initData();
        }
        checkFirstShow();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstShow();
    }

    private void checkFirstShow() {
        // Example: a hint of true arrives before the view exists, so this returns early;
        // onActivityCreated later calls checkFirstShow again and it passes.
        if (!viewCreated || firstShown || !getUserVisibleHint()) {
            return;
        }
        firstShown = true;
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
        onPageFirstShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; both are gated by useEventBus.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** 子类自己建视图时覆盖；默认视图全部来自绑定 */
    @Override
    protected void initViews() {
    }

    /** 加载页面数据 */
    protected abstract void initData();

    /** 为 true 时等页面第一次可见再 initData */
    protected boolean isLazy() {
        return false;
    }

    protected boolean useEventBus() {
        return false;
    }

    /** 页面第一次可见 */
    protected void onPageFirstShow() {
    }
}
