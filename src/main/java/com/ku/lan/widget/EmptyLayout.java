/*
 * Empty-state container that inflates an error layout holding an image and a prompt text and adds
 * it as its only child. Both constructors call initView, so the image and prompt setters find
 * their views.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ku.lan.R;

public class EmptyLayout extends LinearLayout {

    private View emptyView;
    private ImageView emptyImageView;
    private TextView promptView;

    public EmptyLayout(Context context) {
        super(context);
        initView();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setEmptyPrompt(String prompt) {
        promptView.setText(prompt);
    }

    public void setEmptyImg(int resId) {
        emptyImageView.setImageResource(resId);
    }

    public void setEmptyImgByGlide(int resId) {
        Glide.with(getContext()).load(resId).into(emptyImageView);
    }

    public void setEmptyText(String text) {
        promptView.setText(text);
    }

    private void initView() {
        emptyView = View.inflate(getContext(), R.layout.view_error_layout, null);
        this.emptyImageView = (ImageView)emptyView.findViewById(R.id.iv_no_network);
        this.promptView = (TextView)emptyView.findViewById(R.id.tv_empty);
        // A view inflated with a null parent usually has no layout params, so the fallback of -1
        // by -1 (MATCH_PARENT both ways) makes it fill this layout.
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(-1, -1);
        }

        this.addView(emptyView, params);
    }
}
