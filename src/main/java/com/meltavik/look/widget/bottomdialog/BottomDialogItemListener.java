package com.meltavik.look.widget.bottomdialog;

import android.widget.AdapterView;

/**
 * 底部对话框的条目点击
 */
public interface BottomDialogItemListener extends AdapterView.OnItemClickListener {
}
