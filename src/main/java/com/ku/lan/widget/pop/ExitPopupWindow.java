/*
 * Non-cancelable confirmation popup with a message and two buttons, whose labels and listeners are
 * set through its setters. The constructor inflates and binds the layout, disables outside touches
 * and calls setCancelable(false). show2 displays the popup centred on the given view. The three
 * showAsDropDown overloads and showAtLocation all throw, so show2 is the display route this class
 * offers.
 */
package com.ku.lan.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ku.lan.R;

public class ExitPopupWindow extends BasePopupWindow {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_down)
    TextView mTvDown;
    @BindView(R.id.error_message)
    TextView mErrorMessage;
    protected Context mContext;


    public ExitPopupWindow(Context context) {
        super(context);
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.video_down_layout, null
        );
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(false);

        setCancelable(false);
    }


    public void show2(View view) {
        // Calls super directly because this class's own showAtLocation override throws.
        super.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Throws ClassCastException on every call.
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


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        throw new ClassCastException("Method call error, call method show(), Please ! ");
    }

    //取消按钮
    public void setCancelButton(View.OnClickListener cancelButton, String text) {
        // The fields are bound in the constructor, so these null checks only skip work after the
        // bindings are cleared.
        if (mTvCancel != null) {
            mTvCancel.setOnClickListener(cancelButton);
            mTvCancel.setText(text);
        }
    }

    //退出按钮
    public void setDownButton(View.OnClickListener downButton, String text) {
        if (mTvDown != null) {
            mTvDown.setOnClickListener(downButton);
            mTvDown.setText(text);
        }
    }

    //error信息
    public void setErrorMessage(String message) {
        if (mErrorMessage != null) {
            mErrorMessage.setText(message);
        }
    }

    /**
     * Restores the non-cancelable state that the constructor set.
     */
    public void reset() {
        this.setCancelable(false);
    }

}
