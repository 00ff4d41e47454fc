/*
 * Shared base for the app's screens. onCreate runs a fixed sequence: the initBeforeLayout hook,
 * optional EventBus registration, setContentView with getLayoutId, ButterKnife binding,
 * registration with ActivityTracker, and then initViews. onDestroy undoes the registrations. The
 * overridden start and finish calls apply slide transitions, and onResume and onPause forward to
 * the analytics agents. Subclasses also get a reusable loading popup, a lookup from numeric error
 * codes to toast text, and a guess-you-like popup window that is built on first use.
 */
package com.ku.lan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.LikeResult;
import com.ku.lan.manager.ActivityTracker;
import com.ku.lan.manager.GuessYouLikeManager;
import com.ku.lan.manager.StatManager;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.pop.GuessYouLikeWindow;
import com.ku.lan.widget.pop.LoadingPopup;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate, so it is null until then; subclasses and their listeners use it
     * where a Context or the activity is needed.
     */
    protected BaseActivity activity;
    protected Context appContext;
    protected LayoutInflater inflater;

    /**
     * Runs after super.onCreate but before the layout is set, so anything a subclass creates here
     * is ready when initViews runs; the default does nothing.
     */
    protected void initBeforeLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        //友盟push：统计应用启动数据
        PushAgent.getInstance(appContext).onAppStart();
        this.activity = this;
        inflater = getLayoutInflater();
        initBeforeLayout();
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because ButterKnife looks up views in the inflated
        // layout; initViews then sees bound fields.
        ButterKnife.bind(this);
        ActivityTracker.addActivity(this);
        initViews();
        // When the app-wide enabled flag is set, every screen that is created launches
        // SplashActivity in a new task with IS_RESTART true; this activity is not finished here.
        if (AppContext.getInstance().enabled) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("IS_RESTART", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    //窗口焦点改变
    protected boolean windowFocused;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Set on any focus change, including loss, and never reset, so it only marks that the
        // window has had focus at least once.
        windowFocused = true;
    }

    //加载视图
    protected LoadingPopup loadingPopup;

    public boolean isLoadingPopupShowing() {
        return loadingPopup != null && loadingPopup.isShowing();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_left);
    }

    /**
     * Calls super.finish directly, which skips the slide-out of the finish override and clears the
     * transition with 0, 0.
     */
    public void finishWithoutAnimation() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
    }

    /**
     * Null text hides the popup instead. Calls made while finishing, or before the window's first
     * focus change, do nothing. The popup is built once with the first text, and after that only
     * its message changes; a popup that is already showing is dismissed and shown again on the
     * decor view.
     */
    public void showLoading(String text) {
        if (isFinishing() || !windowFocused) {
            return;
        }
        if (text == null) {
            dismissLoading();
        } else {
            if (null == loadingPopup) {
                loadingPopup = new LoadingPopup.Builder(this)
                        .setCancelable(false)
                        .setBackgroundColor(Color.parseColor("#CFFFFFFF"))
                        .setTextColor(Color.BLACK)
                        .setMessage(text)
                        .build();
            }
            if (!loadingPopup.getMessage().equals(text)) {
                loadingPopup.setMessage(text);
            }

            if (loadingPopup.isShowing()) {
                loadingPopup.dismiss();
            }
            Window window = getWindow();
            if (window != null) {
                View view = window.getDecorView();
                if (view != null) {
                    loadingPopup.show(view);
                }
            }
        }
    }

    public void dismissLoading() {
        // Finishing activities skip this; a popup still showing is dismissed in onDestroy.
        if (!isFinishing() && loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatManager.getInstance().onResume(this);
        if ("com.ku.lan".equals("com.qymovie")) {
            StatService.onResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatManager.getInstance().onPause(this);
        if ("com.ku.lan".equals("com.qymovie")) {
            StatService.onPause(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistering uses the same isEventBusEnabled check as onCreate, so an override must
        // return the same value for the activity's whole life.
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
        super.onDestroy();
        ActivityTracker.removeActivity(this);
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected boolean handleErrorCode(int code) {
        return handleErrorMessage(code, null);
    }

    protected boolean isEventBusEnabled() {
        // Subclasses that receive EventBus events override this to return true.
        return false;
    }

    /**
     * With an empty description, the code is looked up in the parallel resource arrays error_code
     * and error_description. The first matching index gives the toast text; a match whose index
     * lies past the end of the description array shows nothing but still ends the search. A
     * non-empty description is toasted as is unless code is 1. Returns true only when a toast was
     * shown, for example code 1 with text "ok" returns false.
     */
    protected boolean handleErrorMessage(int code, String description) {
        boolean result = false;
        if (StringUtils.isEmpty(description)) {
            int[] arrCode = getResources().getIntArray(R.array.error_code);
            String[] arrDes = getResources().getStringArray(R.array.error_description);
            if (arrCode != null && arrDes != null) {
                int length = arrCode.length;
                for (int i = 0; i < length; i++) {
                    if (code == arrCode[i]) {
                        if (i < arrDes.length) {
                            description = arrDes[i];
                            ToastUtil.show(getBaseContext(), description);
                            result = true;
                        }
                        break;
                    }
                }
            }
        } else if (code != 1) {
            ToastUtil.show(getBaseContext(), description);
            result = true;
        }
        return result;
    }

    protected GuessYouLikeWindow guessYouLikeWindow;

    /**
     * The window is created with the first likeResult and reused afterwards, so the likeResult
     * passed in later calls is not applied to it. Each call records a show and logs
     * gus_pop_show_num before centring the window in anchor's window.
     */
    public GuessYouLikeWindow showGuessYouLike(LikeResult likeResult, View anchor) {
        if (guessYouLikeWindow == null) {
            guessYouLikeWindow = new GuessYouLikeWindow(activity, likeResult);
        }
        GuessYouLikeManager.getInstance().recordShow();
        MobclickAgent.onEvent(activity, "gus_pop_show_num");
        guessYouLikeWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return guessYouLikeWindow;
    }

    public boolean isGuessYouLikeShowing() {
        return guessYouLikeWindow != null && guessYouLikeWindow.isShowing();
    }
}
