/*
 * Base for fragments that build their view once and keep it. onCreateView inflates the subclass
 * layout and calls onBeforeBind, then binds the annotated fields, then calls initViews. Later
 * calls return the cached root, so binding and initViews run once per instance. Activity starts
 * get a slide-in transition. Helpers route loading-dialog dismissal and toasts to a host
 * BaseActivity on its UI thread.
 */
package com.ku.lan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ku.lan.R;
import com.ku.lan.ui.BaseActivity;
import com.ku.lan.util.ToastUtil;

/**
 * fragment 基类
 */
public abstract class BaseFragment extends Fragment {
    protected LayoutInflater layoutInflater;
    private View rootView;

    protected Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives the activity; subclasses use it for resources.
        appContext = getActivity().getApplicationContext();
    }

    //不保存状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On re-creation the same views, bindings and state from the first call are reused;
        // initViews does not run again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        layoutInflater = getActivity().getLayoutInflater();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Runs before the fields are bound, so overrides must not touch them.
        onBeforeBind();
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    protected void onBeforeBind() {
    }

    // layout resource id
    // 布局资源id
    protected abstract int getLayoutId();

    @Override  //开启一个新的 Activity
    public void startActivity(Intent intent) {
        // Started through the activity, and the slide transition is applied right after the start.
        getActivity().startActivity(intent);  //跳转到下个页面
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
    }

    @Override  //开启新的 Activity 并带返回值
    public void startActivityForResult(Intent intent, int requestCode) {
        // The super call routes the result back to this fragment's onActivityResult.
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
    }

    /**
     * 所属BaseActivity的加载弹窗是否正在显示
     */
    public boolean isLoadingPopupShowing() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            return ((BaseActivity) activity).isLoadingPopupShowing();
        } else {
            return false;
        }
    }

    /**
     * 所属BaseActivity的加载弹窗正在显示时，在activity线程(主线程)中关掉它
     */
    public void dismissLoadingOnUiThread() {
        FragmentActivity activity = getActivity();
        // The popup check runs on the calling thread; only the dismissal itself is posted to the
        // UI thread.
        if (activity != null && activity instanceof BaseActivity && isLoadingPopupShowing()) {
            activity.runOnUiThread(new UiRunnable(this, activity));
        }
    }

    /**
     * 把消息交给主线程处理
     */
    public void showMessage(String message) {
        FragmentActivity activity = getActivity();
        // No toast is shown while the loading popup is up.
        if (activity != null && activity instanceof BaseActivity && !isLoadingPopupShowing()) {
            activity.runOnUiThread(new ToastRunnable(this, activity, message));
        }
    }

    // initialize views
    // 初始化views
    protected abstract void initViews();

    /**
     * 在主线程关掉所属页面正在显示的加载弹窗
     */
    private static class UiRunnable implements Runnable {
        private final FragmentActivity activity;

        UiRunnable(BaseFragment fragment, FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * The cast holds because callers post this only when the activity is a BaseActivity.
         */
        @Override
        public void run() {
            ((BaseActivity) activity).dismissLoading();
        }
    }

    /**
     * 在主线程提示消息
     */
    private static class ToastRunnable implements Runnable {
        private final FragmentActivity activity;
        private final String message;

        ToastRunnable(BaseFragment fragment, FragmentActivity activity, String message) {
            this.activity = activity;
            this.message = message;
        }

        @Override
        public void run() {
            // Runs on the UI thread, as the toast requires.
            ToastUtil.show(activity, message);
        }
    }
}
