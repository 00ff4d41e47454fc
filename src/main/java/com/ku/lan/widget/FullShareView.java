/*
 * Runs a share overlay with two panels: a one-time guide and a row of share buttons. show picks
 * the panel from a stored flag: the guide until the user taps next, which saves the flag and
 * switches to the share buttons. Each share button sends msgInfo and the callback to ShareHelper
 * for one platform and logs an analytics event. Clicks do nothing until setActivity has supplied
 * an activity.
 */
package com.ku.lan.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.util.ShareHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class FullShareView extends LinearLayout {

    /**
     * These fields are filled by ButterKnife.bind in initView and stay null before that.
     */
    @BindView(R.id.rl_share_control)
    RelativeLayout mRlShareControl;
    @BindView(R.id.rl_guide_layout)
    RelativeLayout mRlGuideLayout;
    @BindView(R.id.tv_tips)
    TextView mTipsText;
    /**
     * activity, msgInfo and shareCallBack are set from outside and passed unchanged to
     * ShareHelper; msgInfo is replaced on each show.
     */
    Activity activity;
    MovieResult.MsgInfo msgInfo;
    ShareHelper.VideoShareCallBack shareCallBack;

    public FullShareView(Context context) {
        this(context, null);
    }

    public FullShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_playing_share, this, true);
        ButterKnife.bind(this, view);
        // Both panels start hidden so that nothing appears until show picks one.
        mRlShareControl.setVisibility(GONE);
        mRlGuideLayout.setVisibility(GONE);
        mTipsText.setText("说明：分享成功后必须点击“返回" + context.getString(R.string.app_main_name) + "”方可继续观看影片，否则无效");
    }

    @OnClick({R.id.iv_share_wxcircle, R.id.iv_share_wechat, R.id.iv_share_qq, R.id.iv_share_qzone, R.id.iv_share_weibo})
    public void onShareClicked(View v) {
        // With no activity set, share clicks are silently dropped.
        if (activity != null) {
            switch (v.getId()) {
                case R.id.iv_share_qq:
                    ShareHelper.getInstance().share(activity, SHARE_MEDIA.QQ, msgInfo, shareCallBack);
                    MobclickAgent.onEvent(getContext(), "share_click_qq");
                    break;
                case R.id.iv_share_qzone:
                    ShareHelper.getInstance().share(activity, SHARE_MEDIA.QZONE, msgInfo, shareCallBack);
                    MobclickAgent.onEvent(getContext(), "share_click_qzone");
                    break;
                case R.id.iv_share_wechat:
                    ShareHelper.getInstance().share(activity, SHARE_MEDIA.WEIXIN, msgInfo, shareCallBack);
                    MobclickAgent.onEvent(getContext(), "share_click_weichat");
                    break;
                case R.id.iv_share_weibo:
                    ShareHelper.getInstance().share(activity, SHARE_MEDIA.SINA, msgInfo, shareCallBack);
                    MobclickAgent.onEvent(getContext(), "share_click_weibo");
                    break;
                case R.id.iv_share_wxcircle:
                    ShareHelper.getInstance().share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, msgInfo, shareCallBack);
                    MobclickAgent.onEvent(getContext(), "share_click_weichat_circle");
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.iv_next_guide)
    public void onNextClicked() {
        // Storing the flag makes every later show skip the guide.
        AppContext.putBoolean("sp_key_is_playing_share", true);
        mRlGuideLayout.setVisibility(GONE);
        mRlShareControl.setVisibility(VISIBLE);
    }

    // Consumes clicks on the overlay background
    @OnClick({R.id.rl_share_control, R.id.rl_guide_layout})
    public void onShareBgCkicked(View v) {
    }

    public void show(MovieResult.MsgInfo msgInfo) {
        setVisibility(VISIBLE);
        this.msgInfo = msgInfo;
        // In the else branch the guide's visibility is left as it was; initView and hide both
        // leave it GONE.
        if (!AppContext.getBoolean2("sp_key_is_playing_share", false)) {
            mRlGuideLayout.setVisibility(VISIBLE);
            mRlShareControl.setVisibility(GONE);
        } else {
            mRlShareControl.setVisibility(VISIBLE);
        }
    }

    public ShareHelper.VideoShareCallBack getVideoShareCallBack() {
        return shareCallBack;
    }

    public void setVideoShareCallBack(ShareHelper.VideoShareCallBack callBack) {
        shareCallBack = callBack;
    }

    /**
     * Hiding both panels means the next show chooses the panel again from the stored flag.
     */
    public void hide() {
        setVisibility(GONE);
        mRlGuideLayout.setVisibility(GONE);
        mRlShareControl.setVisibility(GONE);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
