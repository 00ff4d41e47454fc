/*
 * Hosts the browser screen: a toolbar of back, forward, home, window-stack and menu buttons over a
 * container whose pages are StackHoldFragment instances held by the FragmentStackManager
 * singleton. onCreate binds the views before registering this activity with BrowserController,
 * which then reports stack-size and navigation-state changes through onStackSizeChanged and
 * onNavigationStateChanged. URLs arrive from the launching or a new intent, from an activity
 * result, or from the current fragment, and are shown through loadUrl. Every toolbar tap and the
 * back key first dismiss an open stack panel or scroll menu, and only act when neither was
 * showing.
 */
package com.meltavik.look.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ku.lan.R;
import com.meltavik.look.BrowserController;
import com.meltavik.look.bean.UpdateAppData;
import com.meltavik.look.fragments.StackHoldFragment;
import com.meltavik.look.utils.OkGoUpdateHttpUtil;
import com.meltavik.look.utils.PreferenceUtil;
import com.meltavik.look.utils.StringUtil;
import com.meltavik.look.views.ScrollMenuLayout;
import com.meltavik.look.views.StackManagerLayout;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import collect.CollectManager;
import stack.FragmentStackManager;
import listener.NavigationStateListener;
import listener.StackSizeListener;

public class MainActivity extends BaseActivity implements NavigationStateListener, StackSizeListener {
    /**
     * Key of the Bundle extra that handleIntent reads; EXTRA_URL is looked up inside that bundle,
     * not directly on the intent.
     */
    public static final String EXTRA_BUNDLE = "main.argument.bundle";
    public static final String EXTRA_URL = "main.argument.url";

    @BindView(value = R.id.activity_main_tool_bar_stack_size)
    public TextView mToolBarStackSize;
    @BindView(value = R.id.activity_main_tool_bar_forward)
    public ImageView mToolBarForward;
    @BindView(value = R.id.activity_main_tool_bar_stack)
    public RelativeLayout mToolBarStack;
    @BindView(value = R.id.activity_main_tool_bar_back)
    public ImageView mToolBarBack;
    @BindView(value = R.id.test_activity_content)
    public RelativeLayout mContentRelativeLayout;
    @BindView(value = R.id.activity_main_scroll_menu_layout)
    public ScrollMenuLayout mScrollMenuLayout;
    @BindView(value = R.id.activity_main_stack_manager_layout)
    public StackManagerLayout mStackManagerLayout;

    /**
     * Holds the TRACELESS preference value as read at the moment the menu toggle is tapped;
     * nothing else in this class reads it.
     */
    public boolean traceless = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The callbacks registered here write to toolbar views, so they are registered only after
        // bind has filled those fields.
        BrowserController.getInstance().setStackSizeListener((StackSizeListener) this);
        BrowserController.getInstance().setNavigationStateListener((NavigationStateListener) this);
        // The stack manager needs the fragment manager and container id before any fragment is
        // added; one StackHoldFragment is pushed so the screen starts with a page.
        FragmentStackManager.getInstance().init(getSupportFragmentManager(), R.id.activity_main_container);
        StackHoldFragment stackHoldFragment = StackHoldFragment.newInstance();
        FragmentStackManager.getInstance().addFragment(stackHoldFragment);

        mToolBarStackSize.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutRemover());
        mScrollMenuLayout.setOnItemClickListener(new ScrollMenuClickListener());
        // Runs after the first fragment exists, so a URL in the launch intent is shown in that
        // fragment by loadUrl instead of creating another one.
        handleIntent(getIntent());
        // 版本检测
        checkUpdate();
    }

    /**
     * Shows the URL in the current fragment; if the stack has none, a new fragment is pushed first
     * and then given the URL.
     */
    public void loadUrl(String url) {
        StackHoldFragment activeStackHoldFragment = FragmentStackManager.getInstance().getCurrentFragment();
        if (activeStackHoldFragment != null) {
            activeStackHoldFragment.showUrl(url);
        } else {
            StackHoldFragment stackHoldFragment = StackHoldFragment.newInstance();
            FragmentStackManager.getInstance().addFragment(stackHoldFragment);
            stackHoldFragment.showUrl(url);
        }
    }

    @OnClick(value = R.id.activity_main_tool_bar_forward)
    public void goForward(View v) {
        // The || short-circuits: when the stack panel is open it is closed and the menu is not
        // checked, so one tap dismisses at most one overlay and performs no navigation.
        if (closeStackIfOpen() || closeMenuIfOpen()) {
            // no op
        } else {
            StackHoldFragment stackHoldFragment = FragmentStackManager.getInstance().getCurrentFragment();
            if (stackHoldFragment != null) {
                stackHoldFragment.goBack();
            }
        }
    }
    @OnClick(value = R.id.activity_main_tool_bar_stack)
    public void turnStack(View v) {
        if (closeStackIfOpen() || closeMenuIfOpen()) {
            // no op
        } else {
            mStackManagerLayout.show();
        }
    }
    @OnClick(value = R.id.activity_main_tool_bar_home)
    public void turnHome(View v) {
        if (closeStackIfOpen() || closeMenuIfOpen()) {
            // no op
        } else {
            StackHoldFragment stackHoldFragment = FragmentStackManager.getInstance().getCurrentFragment();
            if (stackHoldFragment != null) {
                stackHoldFragment.returnToHome();
            }
        }
    }
    @OnClick(value = R.id.activity_main_tool_bar_back)
    public void goBack(View v) {
        if (closeStackIfOpen() || closeMenuIfOpen()) {
            // no op
        } else {
            StackHoldFragment stackHoldFragment = FragmentStackManager.getInstance().getCurrentFragment();
            if (stackHoldFragment != null) {
                stackHoldFragment.goBackOrHome();
            }
        }
    }
    @OnClick(value = R.id.activity_main_tool_bar_menu)
    public void turnMenu(View v) {
        if (closeStackIfOpen() || closeMenuIfOpen()) {
            // no op
        } else {
            mScrollMenuLayout.show();
        }
    }

    @Override
    public void onNavigationStateChanged(boolean canGoBack, boolean canGoForward) {
        // The drawable level is 2 when the direction is available and 1 otherwise, set alongside
        // the enabled state so disabled buttons also take no taps.
        mToolBarForward.getDrawable().setLevel(canGoForward ? 2 : 1);
        mToolBarBack.getDrawable().setLevel(canGoBack ? 2 : 1);
        mToolBarForward.setEnabled(canGoForward);
        mToolBarBack.setEnabled(canGoBack);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * A null intent, a missing or null bundle, and a missing or null URL are all ignored without
     * feedback; only a non-null string reaches loadUrl.
     */
    private void handleIntent(Intent intent){
        if (intent != null) {
            if (intent.hasExtra(EXTRA_BUNDLE)) {
                Bundle opBundle = intent.getBundleExtra(EXTRA_BUNDLE);
                if (opBundle != null) {
                    if (opBundle.containsKey(EXTRA_URL)) {
                        String url = opBundle.getString(EXTRA_URL, null);
                        if (url != null) {
                            loadUrl(url);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and the result code must equal 233; the "result" text is
        // normalised before validation, and an invalid value only shows a toast.
        if (requestCode == 233) {
            if (resultCode == 233) {
                String content = data.getStringExtra("result");
                content =  StringUtil.normalizeUrl(content);
                if (!StringUtil.isValidUrl(content)) {
                    Toast.makeText(this, "不是有效的Url", Toast.LENGTH_SHORT).show();
                } else {
                    loadUrl(content);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses an overlay; otherwise it steps back inside a fragment that is
        // showing a web page, and only when no page is showing does default handling run, after
        // which the fragment stack is released.
        if (closeStackIfOpen() || closeMenuIfOpen()) {
            return;
        }
        StackHoldFragment stackHoldFragment = FragmentStackManager.getInstance().getCurrentFragment();
        if (stackHoldFragment != null && stackHoldFragment.isShowingWeb()) {
            stackHoldFragment.goBackOrHome();
        } else {
            super.onBackPressed();
            FragmentStackManager.getInstance().release();
        }
    }

    /**
     * Dispatches taps on scroll menu items by view id; whichever item was tapped, including an
     * unknown id, the menu is hidden at the end of onClick.
     */
    private class ScrollMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_scroll_menu_layout_collections:
                    openCollections();
                    break;
                case R.id.view_scroll_menu_layout_collect:
                    collectCurrentPage();
                    break;
                case R.id.view_scroll_menu_layout_refresh:
                    StackHoldFragment stackHoldFragment = FragmentStackManager.getInstance().getCurrentFragment();
                    if (stackHoldFragment != null) {
                        stackHoldFragment.refreshWeb();
                    }
                    break;
                case R.id.view_scroll_menu_layout_traceless:
                    // The stored flag is read fresh, inverted and written back, and the label is
                    // set to the action the next tap will perform, so turning it off shows the
                    // enable text.
                    traceless = (boolean) PreferenceUtil.get("TRACELESS",false);
                    if (traceless) {
                        PreferenceUtil.put("TRACELESS",false);
                        mScrollMenuLayout.tv_traceless.setText("开启无痕浏览");
                    } else {
                        PreferenceUtil.put("TRACELESS",true);
                        mScrollMenuLayout.tv_traceless.setText("关闭无痕浏览");
                    }
                    break;
                case R.id.view_scroll_menu_layout_setting:
                    openSettings();
                    break;
            }
            mScrollMenuLayout.hide();
        }
    }

    /**
     * Asks the update library to fetch update info with a GET request; the callback turns the JSON
     * reply into an UpdateAppBean and shows the library dialog only when a new version is
     * reported.
     */
    public void checkUpdate()
    {
        new UpdateAppManager.Builder().setActivity(this)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl("http://updates.example:82/api/config/getUpdateInfo")
                .setPost(false)
                .hideDialogOnDownloading(false)
                .setTopPic(R.mipmap.top_8)
                .setThemeColor(-21411)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    protected UpdateAppBean parseJson(String result) {

                        UpdateAppBean updateAppBean = new UpdateAppBean();


                        // Gson maps the reply onto UpdateAppData; only code 1 copies the update
                        // flag, version, APK URL, log and constraint flag, and any other code
                        // returns an empty bean.
                        UpdateAppData data = new Gson().fromJson(result, UpdateAppData.class);

                        if(data.getCode() == 1) {
                            updateAppBean
                                    .setUpdate(data.getData().getUpdate())
                                    .setNewVersion(data.getData().getNewVersion())
                                    .setApkFileUrl(data.getData().getApkFileUrl())
                                    .setUpdateLog(data.getData().getUpdateLog())
                                    .setConstraint(data.getData().isConstraint());
                        }
                        else
                            updateAppBean = new UpdateAppBean();


                        return updateAppBean;
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void noNewApp() {

                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        updateAppManager.showDialogFragment();

                    }
                });
    }

    /**
     * 关闭菜单
     */
    private boolean closeMenuIfOpen() {
        // Returns true only if it actually hid the menu, which callers use to consume the tap or
        // back press.
        if (mScrollMenuLayout.isShowing()) {
            mScrollMenuLayout.hide();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 关闭窗口管理
     */
    private boolean closeStackIfOpen() {
        // Uses close() here, while hideStackManager uses hide(); returns true only when the panel
        // was showing.
        if (mStackManagerLayout.isShowing()) {
            mStackManagerLayout.close();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onStackSizeChanged(int size) {
        // Shows the new count, then pulses the stack button: scaleX and scaleY grow from 1 to 1.3
        // together, then shrink back together, each half taking 120 ms for about 240 ms in all.
        mToolBarStackSize.setText(String.valueOf(size));
        ObjectAnimator forwardAnimator_a = ObjectAnimator.ofFloat(mToolBarStack, "scaleX", new float[]{1f, 1.3f});
        ObjectAnimator forwardAnimator_b = ObjectAnimator.ofFloat(mToolBarStack, "scaleY", new float[]{1f, 1.3f});
        ObjectAnimator forwardAnimator_c = ObjectAnimator.ofFloat(mToolBarStack, "scaleX", new float[]{1.3f, 1f});
        ObjectAnimator forwardAnimator_d = ObjectAnimator.ofFloat(mToolBarStack, "scaleY", new float[]{1.3f, 1f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(forwardAnimator_a).with(forwardAnimator_b);
        animatorSet.play(forwardAnimator_a).before(forwardAnimator_c);
        animatorSet.play(forwardAnimator_c).with(forwardAnimator_d);
        animatorSet.setDuration(120);
        animatorSet.start();

        // The panel is hidden 320 ms after the change, once the 240 ms pulse has ended.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideStackManager();
            }
        }, 320);
    }

    @Override
    public void hideStackManager() {
        // Does nothing when the panel is already hidden, so the delayed call from
        // onStackSizeChanged has no effect then.
        if (mStackManagerLayout.isShowing()) {
            mStackManagerLayout.hide();
        }
    }

    /**
     * 收藏当前页面
     */
    private void collectCurrentPage() {
        final StackHoldFragment stackHoldFragment = FragmentStackManager.getInstance().getCurrentFragment();
        if (stackHoldFragment != null) {
            // The value from getDefaultTitle is used as the page URL; it is stored only when
            // non-empty, an http URL per StringUtil and not yet collected, with getTitle as its
            // label, and a duplicate just shows a toast.
            final String url = stackHoldFragment.getDefaultTitle();
            if (!StringUtil.isEmpty(url)) {
                if (StringUtil.isHttpUrl(url)) {
                    if (CollectManager.getInstance(getContext()).findByUrl(url) != null) {
                        Toast
                                .makeText(getContext(), "该网址已经在收藏夹中存在", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        CollectManager.getInstance(getContext()).add(stackHoldFragment.getTitle(), stackHoldFragment.getDefaultTitle());
                    }
                }
            }
        }
    }

    /**
     * 打开设置
     */
    private void openSettings() {
        // Starting the screen waits 240 ms, so the menu hide that onClick calls right after this
        // returns runs before the new activity starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
            }
        }, 240);
    }

    /**
     * 打开收藏夹
     */
    private void openCollections() {
        // Same 240 ms delay as openSettings, for the collections screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getContext(), CollectionActivity.class);
                startActivity(intent);
            }
        }, 240);
    }

    private class GlobalLayoutRemover implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            mContentRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
