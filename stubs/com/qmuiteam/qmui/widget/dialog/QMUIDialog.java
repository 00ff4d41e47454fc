package com.qmuiteam.qmui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for QMUI's dialogs (com.qmuiteam.qmui, not served): only the builder of a single-choice
 * dialog that the download list uses, shown as a platform AlertDialog.
 */
public class QMUIDialog {

    private QMUIDialog() {
    }

    /** A list of items with one checked; a tap on an item goes to the items' listener. */
    public static class CheckableDialogBuilder {

        private final Context context;
        private CharSequence[] items;
        private DialogInterface.OnClickListener listener;
        private int checkedIndex = -1;

        public CheckableDialogBuilder(Context context) {
            this.context = context;
        }

        public CheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            this.checkedIndex = checkedIndex;
            return this;
        }

        public AlertDialog show() {
            return new AlertDialog.Builder(context)
                    .setSingleChoiceItems(items, checkedIndex, listener)
                    .show();
        }
    }
}
