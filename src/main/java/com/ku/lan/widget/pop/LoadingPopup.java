/*
 * Full-window loading overlay created through its Builder, which holds the background color, text
 * color, message and cancelability. After inflating the layout, the constructor applies these
 * settings. The message can be changed while the overlay is shown, and getMessage returns the last
 * value set, never null.
 */
package com.ku.lan.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ku.lan.R;

/**
 * 描述: 全屏加载弹窗：半透明背景，中间转圈和提示文字
 */
public class LoadingPopup extends BasePopupWindow {

    private final TextView messageView;
    /**
     * Mirrors the text on screen so getMessage does not have to read it back from the TextView.
     */
    private String message = "";

    public static class Builder {
        private final Context context;
        /**
         * Defaults are cancelable, a transparent background, white text and an empty message.
         */
        private boolean cancelable = true;
        private int backgroundColor = Color.TRANSPARENT;
        private int textColor = Color.WHITE;
        private String message = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingPopup build() {
            return new LoadingPopup(this);
        }
    }

    private LoadingPopup(Builder builder) {
        super(builder.context);
        View view = LayoutInflater.from(builder.context).inflate(R.layout.pop_loading_layout, null);
        // The color is painted on the inflated root rather than on the window; with the
        // MATCH_PARENT size below, it covers the whole overlay.
        view.setBackgroundColor(builder.backgroundColor);
        messageView = (TextView) view.findViewById(R.id.pop_loading_message);
        messageView.setTextColor(builder.textColor);
        setContentView(view);
        // Replaces the base's wrap-content size so the overlay covers the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(builder.cancelable);
        // Called last because it needs messageView, which is assigned above.
        setMessage(builder.message);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        // null becomes empty text.
        this.message = message == null ? "" : message;
        messageView.setText(this.message);
    }

    /** 盖在 parent 所在窗口的中央 */
    public void show(View parent) {
        // parent only identifies the window to attach to; the overlay then fills that window.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
