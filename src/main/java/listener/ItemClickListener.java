/*
 * Limits SimpleItemClickListener to plain taps by overriding the long-press and child-click
 * callbacks with empty bodies, so subclasses only implement the tap handler.
 */
package listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.movie.SimpleItemClickListener;

/**
 * 列表条目点击：加到 RecyclerView 上，轻点某一条时回调它的位置（长按、子控件点击不处理）
 */
public abstract class ItemClickListener extends SimpleItemClickListener {

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
