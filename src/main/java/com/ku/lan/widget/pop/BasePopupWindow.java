/*
 * PopupWindow base sized to wrap its content, with a transparent background. Dismissal by back key
 * or outside touch is on by default; subclasses set the content and may change cancelability.
 */
package com.ku.lan.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 描述: 弹窗基类：包裹内容大小、透明背景，可设置能否取消
 */
public class BasePopupWindow extends PopupWindow {

    /** 弹窗关闭回调 */
    public interface OnDismissListener extends PopupWindow.OnDismissListener {
    }

    private final Context context;

    public BasePopupWindow(Context context) {
        // 不经 PopupWindow(Context)，允许 context 为空；setContentView 时再取内容的 context
        super(null, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    public Context getContext() {
        // Prefers the constructor context. If that is null, it falls back to the content view's
        // context, or to null before setContentView.
        return context != null ? context : getContentView() == null ? null : getContentView().getContext();
    }

    /** 可取消时点返回键或点外部会关闭 */
    public void setCancelable(boolean cancelable) {
        // Focus lets the back key dismiss, and outside touchable lets a tap outside dismiss; false
        // turns both off.
        setFocusable(cancelable);
        setOutsideTouchable(cancelable);
    }
}
