package com.ku.lan.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.coder.mario.nested.refresh.NestedRefreshLayout;

import butterknife.ButterKnife;

/**
 * Base of the pull-to-refresh headers shown by NestedRefreshLayout: shows the subclass's layout
 * with its views bound, and is told by the layout how far it is pulled and each refresh state.
 */
public abstract class RefreshHeader extends FrameLayout implements NestedRefreshLayout.RefreshLoad {

    public RefreshHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();

    protected int dip2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5F);
    }
}
