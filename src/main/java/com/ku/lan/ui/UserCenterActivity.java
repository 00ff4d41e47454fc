/*
 * Shows the logged-in user's avatar and nickname from UserManager, and offers a return button and
 * a logout button. Logout clears the session through UserManager, shows a toast and closes the
 * screen.
 */
package com.ku.lan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.ku.lan.R;
import com.ku.lan.manager.UserManager;
import com.ku.lan.util.ToastUtil;

public class UserCenterActivity extends BaseActivity {

    @BindView(R.id.iv_user_icon)
    SelectableRoundedImageView mIvUserIcon;
    @BindView(R.id.iv_user_name)
    TextView mIvUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // getUserInfo() is dereferenced twice without a check, so user info must exist when this
        // screen opens. Glide shows the default head drawable if the avatar fails to load.
        Glide.with(this).load(UserManager.getInstance().getUserInfo().avatar).error(R.drawable.icon_default_head).into(mIvUserIcon);
        mIvUserName.setText(UserManager.getInstance().getUserInfo().nickname);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }


    @OnClick({R.id.iv_return, R.id.tv_exit_login})
    public void onViewClicked(View view) {
        // Both ids share this handler; any other id falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_exit_login:
                // Logout runs before the toast and finish, so the session is already cleared when
                // the screen closes.
                UserManager.getInstance().logout();
                ToastUtil.show("成功退出登入");
                finish();
                break;
        }
    }
}
