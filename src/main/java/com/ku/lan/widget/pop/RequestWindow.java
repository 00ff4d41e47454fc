/*
 * Builds a two-button confirmation popup from settings collected by a Builder. The Builder setters
 * write into one Params object, and create passes that object to the private constructor.
 * initViews then inflates and binds the layout and copies the title, message, button labels,
 * colors and outside-touch flag onto the views. Either button dismisses the popup first and then
 * calls its listener, if one is set.
 */
package com.ku.lan.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ku.lan.R;

public class RequestWindow extends BasePopupWindow {


    @BindView(R.id.custom_id_pop_btn_left)
    public TextView    btn_left;
    @BindView(R.id.custom_id_pop_btn_right)
    public TextView    btn_right;
    @BindView(R.id.custom_id_pop_text01)
    public TextView    text_message;
    @BindView(R.id.custom_id_pop_title)
    public TextView    text_title;

    private Params params;

    /**
     * Each setter returns the same Builder. create reuses the same Params, so calling create twice
     * gives two windows that share one settings object.
     */
    public static class Builder {
        private Params params;

        public Builder(Context context) {
            params = new Params(context);
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setLeftText(String text) {
            params.leftText = text;
            return this;
        }

        public Builder setRightText(String text) {
            params.rightText = text;
            return this;
        }

        public Builder setRightListener(View.OnClickListener listener) {
            params.rightListener = listener;
            return this;
        }

        public RequestWindow create() {
            return new RequestWindow(params);
        }

    }

    /**
     * Holds every display setting. Fields not set through the Builder keep the defaults here, such
     * as cancelable true and the grey text colors.
     */
    private static class Params {
        public Context                     context;
        public View.OnClickListener        leftListener;
        public CharSequence                leftText;
        public CharSequence                message;
        public boolean                     cancelable     = true;
        public BasePopupWindow.OnDismissListener dismissListener;
        public View.OnClickListener        rightListener;

        public CharSequence rightText;
        public CharSequence title;
        public int messageColor = Color.parseColor("#FF727272");
        public int titleColor   = Color.parseColor("#FF727272");

        public Params(Context context) {
            this.context = context;
        }
    }

    private RequestWindow(Params params) {
        super(params.context);
        this.params = params;
        initViews();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_request_layout, null);
        setContentView(contentView);
        // Binding uses getContentView after setContentView, so the views it resolves are the ones
        // just installed.
        ButterKnife.bind(this, getContentView());

        if (params.dismissListener != null) {
            setOnDismissListener(params.dismissListener);
        }

        text_message.setTextColor(params.messageColor);
        text_title.setTextColor(params.titleColor);

        text_message.setText(params.message);
        text_title.setText(params.title);
        // A null label keeps the button text from the layout.
        if (params.leftText != null) {
            btn_left.setText(params.leftText);
        }
        if (params.rightText != null) {
            btn_right.setText(params.rightText);
        }
        setOutsideTouchable(params.cancelable);
    }

    @OnClick(R.id.custom_id_pop_btn_left)
    public void leftClicked(View v) {
        // The listener runs only after dismiss has been called on this popup.
        dismiss();
        if (params.leftListener != null) {
            params.leftListener.onClick(v);
        }
    }

    @OnClick(R.id.custom_id_pop_btn_right)
    public void rightClicked(View v) {
        dismiss();
        if (params.rightListener != null) {
            params.rightListener.onClick(v);
        }
    }

    /**
     * Having a click handler makes the content layout clickable, so taps inside it are consumed
     * there and do nothing.
     */
    @OnClick(R.id.custom_id_pop_content_layout)
    public void backgroundClickListener(View v) {
    }

}
