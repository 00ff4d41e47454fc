/*
 * Shows a share sheet with four platform icons, a tips label and a skip action. Tapping an icon
 * asks ShareHelper to share from the hosting activity to the matching platform, and then closes
 * the popup. The skip action only closes it.
 */
package com.ku.lan.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ku.lan.R;
import com.ku.lan.ui.BaseActivity;
import com.ku.lan.util.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePopupWindow extends BasePopupWindow {

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    BaseActivity activity;

    public SharePopupWindow(Context context) {
        super(context);
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
        activity = (BaseActivity) context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_layout_share, null);
        setContentView(view);
        ButterKnife.bind(this, getContentView());
        setOutsideTouchable(true);
    }

    public void showInCenter(View v) {
        super.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    @OnClick({R.id.iv_wechat, R.id.iv_wxcircle, R.id.iv_qq, R.id.iv_qzone})
    public void shareOnClick(View view) {
        switch (view.getId()) {
        case R.id.iv_qq:
            ShareHelper.getInstance().share(activity, SHARE_MEDIA.QQ);
            break;

        case R.id.iv_wxcircle:
            ShareHelper.getInstance().share(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
            break;

        case R.id.iv_qzone:
            ShareHelper.getInstance().share(activity, SHARE_MEDIA.QZONE);
            break;

        case R.id.iv_wechat:
            ShareHelper.getInstance().share(activity, SHARE_MEDIA.WEIXIN);
            break;

        default:
            break;
        }
        // Runs after every branch, including default, so the popup closes whichever icon was
        // tapped.
        dismiss();
    }

    public void setTips(String tips) {
        // Null or empty tips keep the text from the layout.
        if (tv_tips != null && !TextUtils.isEmpty(tips)) {
            tv_tips.setText(tips);
        }

    }

    @OnClick(R.id.tv_jump)
    public void JumpOnClick() {
        dismiss();
    }

}
