/*
 * Shows a login page whose three icons each log an analytics event and start third-party
 * authorization for one platform through UserManager. The login observable is subscribed on
 * IoScheduler and observed on the main thread by LoginResultObserver, which can touch the UI
 * directly. That observer puts its Disposable into the activity's composite, so onDestroy cuts off
 * any login still pending. Activity results go on to UMShareAPI so the social SDK receives the
 * platform's authorization reply.
 */
package com.ku.lan.ui;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.ku.lan.R;
import com.ku.lan.manager.UserManager;
import com.ku.lan.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 登录页
 */

public class LoginActivity extends BaseActivity {

    /**
     * Holds every login subscription so a result arriving after the page is destroyed does not
     * dismiss dialogs or finish a dead activity.
     */
    private final CompositeDisposable loginDisposables = new CompositeDisposable();

    @Override
    protected void initViews() {
    }

    @Override
    protected void onDestroy() {
        // Cleared before super; clear() disposes the tracked subscriptions but leaves the
        // container usable.
        loginDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.iv_login_qq, R.id.iv_login_wechat, R.id.iv_login_weibo})
    public void onLoginViewClicked(View view) {
        // Each of the three bound ids maps to exactly one SHARE_MEDIA platform; default catches
        // any other view passed in.
        switch (view.getId()) {
            case R.id.iv_login_qq:
                MobclickAgent.onEvent(appContext, "qq_login");
                authorize(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_login_wechat:
                MobclickAgent.onEvent(appContext, "wechat_login");
                authorize(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_login_weibo:
                if ("com.soya.peas".equals("com.ku.lan")) {
                    ToastUtil.show("正在开发中哦，敬请期待");
                    break;
                }
                MobclickAgent.onEvent(appContext, "weibo_login");
                authorize(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    private void authorize(SHARE_MEDIA shareMedia) {
        // The loader shown here is dismissed by the observer on success, error or completion.
        showLoading("正在授权登录...");
        // Passing this lets UserManager start the platform's authorization from this activity,
        // whose result comes back through onActivityResult.
        UserManager.getInstance().login(shareMedia, this)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new LoginResultObserver(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Umeng SDK never sees the platform's reply and the login
        // observable gets no result.
        UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 授权登录结果：成功后关闭登录页，失败提示；取消时只关闭加载框
     */
    static class LoginResultObserver implements Observer<UserManager.User> {
        /**
         * The observer reaches the activity through this field both for UI updates and to register
         * its Disposable.
         */
        private final LoginActivity activity;

        LoginResultObserver(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            activity.loginDisposables.add(d);
        }

        @Override
        public void onNext(UserManager.User user) {
            // Finishing the page returns the user to whatever screen opened the login.
            activity.dismissLoading();
            ToastUtil.show("登录成功");
            activity.finish();
        }

        @Override
        public void onError(Throwable e) {
            activity.dismissLoading();
            ToastUtil.show("登录失败");
        }

        @Override
        public void onComplete() {
            // A completion with no user before it only hides the loader and leaves the login page
            // open.
            activity.dismissLoading();
        }
    }
}
