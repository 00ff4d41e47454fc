/*
 * Shows a centred popup with an image and an exit label. The layout cannot be dismissed by tapping
 * outside it. A caller supplies the image's click behaviour through setPicClickListener and
 * displays it with show3. Every showAsDropDown overload throws, so the popup cannot be anchored
 * below a view.
 */
package com.ku.lan.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ku.lan.R;

/**
 * 淘宝提示弹窗
 */
public class TaoBaoTipsWindows extends BasePopupWindow {
    Context context;
    @BindView(R.id.tv_exit)
    TextView mExitBtn;
    @BindView(R.id.iv_pic)
    ImageView mPic;

    public TaoBaoTipsWindows(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_taobao_tips_layout, null);
        // Binding only needs the inflated tree, so here it can come before setContentView.
        ButterKnife.bind(this, view);
        setContentView(view);
        setOutsideTouchable(false);
        setShowing(false);

    }


    /**
     * The view only supplies the window; the popup is placed in its centre with no offset.
     */
    public void show3(View view) {
        super.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * This and the two overloads below throw, which leaves show3 as this class's way to display
     * the popup.
     */
    @Override
    public void showAsDropDown(View anchor) {
        throw new ClassCastException("Method call error, call method show(), Please ! ");
    }


    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        throw new ClassCastException("Method call error, call method show(), Please ! ");
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        throw new ClassCastException("Method call error, call method show(), Please ! ");
    }


    public void hide() {
        setShowing(false);
    }


    /**
     * The null check skips the call when mPic has not been bound or has been cleared by unbind.
     */
    public void setPicClickListener(View.OnClickListener listener) {
        if (mPic != null) {
            mPic.setOnClickListener(listener);
        }
    }
}
