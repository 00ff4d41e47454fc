/*
 * Dislike dialog built through PopupBuilder. Each added option becomes a CheckBox with a numeric
 * key. Checking or unchecking a box updates a key-sorted selection map, which also drives whether
 * submit is enabled. Submit hands a copy of the map and the popup to the listener, which decides
 * whether to dismiss. show centers the dialog over the builder's context when that context is an
 * Activity.
 */
package com.ku.lan.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ku.lan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 描述: 短视频负反馈弹窗：勾选原因后提交；原因按加入顺序从 1 编号，
 * “不再看该作者”固定为 3
 */
public class DislikePopup extends BasePopupWindow {

    /**
     * Reserved key: regular options skip it, so it only ever refers to the block-author option.
     */
    public static final int KEY_BLOCK_AUTHOR = 3;

    /** 提交选中的原因（编号 → 文字），至少选一项才会回调 */
    public interface OnDislikeListener {
        void onSubmit(Map<Integer, String> selections, DislikePopup popup);
    }

    public static class PopupBuilder {
        private final Context context;
        private final boolean outsideCancelable;
        private final boolean blockAuthor;
        /**
         * Each entry is {label, value}, kept in add order, which is also the order in which keys
         * are assigned.
         */
        private final List<String[]> options = new ArrayList<>();
        private String title = "";
        private OnDislikeListener listener;

        /**
         * @param outsideCancelable 点外部能否关闭（返回键总能关闭）
         * @param blockAuthor       是否提供“不再看该作者”选项
         */
        public PopupBuilder(Context context, boolean outsideCancelable, boolean blockAuthor) {
            this.context = context;
            this.outsideCancelable = outsideCancelable;
            this.blockAuthor = blockAuthor;
        }

        /** label 显示在选项上，value 是提交的文字 */
        public PopupBuilder addOption(String label, String value) {
            options.add(new String[]{label, value});
            return this;
        }

        public PopupBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PopupBuilder setListener(OnDislikeListener listener) {
            this.listener = listener;
            return this;
        }

        public DislikePopup build() {
            return new DislikePopup(this);
        }
    }

    private final Context context;
    /**
     * The TreeMap keeps submitted entries in key order, whatever order they were checked in.
     */
    private final Map<Integer, String> selections = new TreeMap<>();
    private final TextView submitView;

    private DislikePopup(final PopupBuilder builder) {
        super(builder.context);
        this.context = builder.context;
        // Inflated without a parent; setContentView makes the popup window its container.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_dislike_layout, null);
        ((TextView) view.findViewById(R.id.pop_dislike_title)).setText(builder.title);
        LinearLayout optionLayout = (LinearLayout) view.findViewById(R.id.pop_dislike_options);
        submitView = (TextView) view.findViewById(R.id.pop_dislike_submit);

        // Keys count from 1 and jump over 3. Options a, b, c, d get 1, 2, 4, 5; the block-author
        // box, if enabled, gets 3 and is added last.
        int key = 1;
        for (String[] option : builder.options) {
            if (key == KEY_BLOCK_AUTHOR) {
                key++;
            }
            optionLayout.addView(createOption(key++, option[0], option[1]));
        }
        if (builder.blockAuthor) {
            String label = context.getString(R.string.dislike_block_author);
            optionLayout.addView(createOption(KEY_BLOCK_AUTHOR, label, label));
        }
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection or a missing listener makes the tap do nothing, and the popup
                // stays open either way.
                if (!selections.isEmpty() && builder.listener != null) {
                    // Passes a copy, so later checking or unchecking does not change the map the
                    // listener received.
                    builder.listener.onSubmit(new TreeMap<>(selections), DislikePopup.this);
                }
            }
        });
        setContentView(view);
        // Overrides the base constructor's defaults: focus stays on so back always dismisses,
        // while outside taps follow the builder flag.
        setFocusable(true);
        setOutsideTouchable(builder.outsideCancelable);
    }

    private CheckBox createOption(final int key, String label, final String value) {
        CheckBox box = new CheckBox(context);
        box.setText(label);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Duplicate values are fine, because each box is identified by its key, not
                    // its value.
                    selections.put(key, value);
                } else {
                    selections.remove(key);
                }
                // Recomputed on every toggle; before the first toggle, the button's state comes
                // from the layout.
                submitView.setEnabled(!selections.isEmpty());
            }
        });
        return box;
    }

    /** 显示在所属 Activity 的中央 */
    public void show() {
        // With any non-Activity context, this call shows nothing.
        if (context instanceof Activity) {
            // The decor view only supplies the window that showAtLocation attaches to.
            View root = ((Activity) context).getWindow().getDecorView();
            showAtLocation(root, Gravity.CENTER, 0, 0);
        }
    }
}
