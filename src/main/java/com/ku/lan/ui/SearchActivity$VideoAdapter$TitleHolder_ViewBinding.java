/*
 * Fills a search-list TitleHolder's title and dot TextViews from its item view, failing at once if
 * either id is missing or is not a TextView. unbind clears both fields and throws
 * IllegalStateException if called a second time.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class SearchActivity$VideoAdapter$TitleHolder_ViewBinding implements Unbinder {
    private SearchActivity.VideoAdapter.TitleHolder target;

    @UiThread
    public SearchActivity$VideoAdapter$TitleHolder_ViewBinding(SearchActivity.VideoAdapter.TitleHolder target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mDot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'mDot'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity.VideoAdapter.TitleHolder target = this.target;
        // target doubles as the bound flag, so a repeated unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mDot = null;
    }
}
