/*
 * Wires a SearchActivity to its inflated layout. The constructor stores eight views into the
 * activity's fields and attaches debounced click listeners to four views, routing them to
 * onDelete, onDeleteHistory, OnBack and onSearch. The delete image is both a field and a click
 * target, so it is looked up once and then cast. A missing id or wrong view class throws while
 * binding. unbind clears the fields and detaches the four listeners, and may run only once, since
 * it nulls target first.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.SplitLineView;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check at its start relies on that.
     */
    private SearchActivity target;

    /**
     * Click targets are held only so unbind can remove their listeners.
     */
    private View deleteHistoryView;

    private View deleteView;

    private View backView;

    private View searchView;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditText'", EditText.class);
        // The delete image is fetched untyped because it serves both as a field and a click
        // target; castView then checks that it is an ImageView, naming the field if it is not.
        view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onDelete'");
        target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
        deleteView = view;
        // Each listener keeps only the activity; the binding argument is ignored.
        view.setOnClickListener(new DeleteClickListener2(this, target));
        target.mHistoryKeys = Utils.findRequiredViewAsType(source, R.id.recycle_keys, "field 'mHistoryKeys'", RecyclerView.class);
        target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'mHistoryLayout'", RelativeLayout.class);
        target.lineView = Utils.findRequiredViewAsType(source, R.id.split_line, "field 'lineView'", SplitLineView.class);
        target.mRlAdsTencent = Utils.findRequiredViewAsType(source, R.id.rl_ads_tencent, "field 'mRlAdsTencent'", RelativeLayout.class);
        target.mIvAdsTencent = Utils.findRequiredViewAsType(source, R.id.iv_ads_tencent, "field 'mIvAdsTencent'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.delete_history, "method 'onDeleteHistory'");
        deleteHistoryView = view;
        view.setOnClickListener(new DeleteHistoryClickListener(this, target));
        // The back button goes to OnBack, which calls onBackPressed.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnBack'");
        backView = view;
        view.setOnClickListener(new BackClickListener4(this, target));
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onSearch'");
        searchView = view;
        view.setOnClickListener(new SearchClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // Rejects a second unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mEditText = null;
        target.mDelete = null;
        target.mHistoryKeys = null;
        target.mHistoryLayout = null;
        target.lineView = null;
        target.mRlAdsTencent = null;
        target.mIvAdsTencent = null;

        // Listeners are removed before the view references are nulled, so a view that outlives the
        // activity no longer holds it through a listener.
        deleteView.setOnClickListener(null);
        deleteView = null;
        deleteHistoryView.setOnClickListener(null);
        deleteHistoryView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }

    static class DeleteClickListener2 extends DebouncingOnClickListener {
        private final SearchActivity target;

        DeleteClickListener2(SearchActivity_ViewBinding binding, SearchActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            // onDelete itself ignores a click when the box is already empty.
            target.onDelete(p0);
        }
    }

    static class DeleteHistoryClickListener extends DebouncingOnClickListener {
        private final SearchActivity target;

        DeleteHistoryClickListener(SearchActivity_ViewBinding binding, SearchActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onDeleteHistory(p0);
        }
    }

    static class BackClickListener4 extends DebouncingOnClickListener {
        private final SearchActivity target;

        BackClickListener4(SearchActivity_ViewBinding binding, SearchActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.OnBack(p0);
        }
    }

    static class SearchClickListener extends DebouncingOnClickListener {
        private final SearchActivity target;

        SearchClickListener(SearchActivity_ViewBinding binding, SearchActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            // Only the search button comes through here; the keyboard's search action calls
            // onSearch directly through SearchEditorActionListener, without debouncing.
            target.onSearch(p0);
        }
    }
}
