/*
 * Builds an option-list dialog anchored to the bottom of the screen. The chained setters only
 * store settings; show() reads them all to build a rounded white panel with an optional title and
 * a ListView of the items, then puts it in a new Dialog window. Item taps go to the listener
 * field, which is read at tap time, so a listener set after show() still receives them. Each
 * show() creates a new Dialog and keeps only the latest one, which isShowing() and dismiss() act
 * on.
 */
package com.meltavik.look.widget.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 从底部弹出的选项列表对话框
 */
public class BottomDialog {

    private final Context context;
    private final String[] items;
    private BottomDialogItemListener listener;
    /**
     * Null until the first show(); replaced on every later show().
     */
    private Dialog dialog;

    /**
     * Fraction of the screen width the window takes; 1 means full width.
     */
    private float widthRatio = 1f;
    private LayoutAnimationController itemAnimation;
    private float dimAmount = 0.5f;
    /**
     * Gap above the bottom of the screen, in dp; converted to pixels in show().
     */
    private float marginBottom;
    private boolean cancelable = true;
    /**
     * Corner radius in dp, converted to pixels in show().
     */
    private float radius;
    /**
     * When this is null, no title row is added.
     */
    private String title;
    private int titleColor = Color.BLACK;
    private int itemTextColor = Color.BLACK;
    private int dividerColor = Color.LTGRAY;

    public BottomDialog(Context context, String[] items, BottomDialogItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Setters return this for chaining and change nothing on a dialog that is already showing;
     * they take effect on the next show().
     */
    public BottomDialog setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        return this;
    }

    public BottomDialog setItemAnimation(LayoutAnimationController itemAnimation) {
        this.itemAnimation = itemAnimation;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BottomDialog setMarginBottom(float marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    public BottomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BottomDialog setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public BottomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public BottomDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public BottomDialog setItemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    public BottomDialog setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public void setOnItemClickListener(BottomDialogItemListener listener) {
        this.listener = listener;
    }

    public void show() {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes in dp are scaled by density: at density 2, the 14 dp padding becomes 28 px and a
        // radius of 8 becomes 16 px.
        int padding = (int) (14 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(radius * density);
        content.setBackground(background);

        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(titleColor);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, padding);
            content.addView(titleView);
        }

        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(1);
        listView.setLayoutAnimation(itemAnimation);
        // simple_list_item_1 has a TextView as its root, which is why the cast in getView holds.
        // The colour and centring are applied on every bind, for recycled rows as well as new
        // ones.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(itemTextColor);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Null-checked because both the constructor and the setter accept null.
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        content.addView(listView);

        dialog = new Dialog(context);
        // Must come before setContentView, because the window rejects feature requests once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        // A transparent window background lets the panel's rounded corners show instead of a
        // rectangular frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width comes from the screen width: 1080 px at ratio 0.8 gives 864 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        // With bottom gravity, the y offset lifts the window up from the bottom edge of the
        // screen.
        lp.y = (int) (marginBottom * density);
        lp.dimAmount = dimAmount;
        window.setAttributes(lp);
        // dimAmount only takes effect with this flag; at 0.5 the content behind is dimmed halfway.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
