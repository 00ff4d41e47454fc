/*
 * Looks up a search-list VideoHolder's title, subtitle and RecImageView poster in its item view
 * and stores them in the holder. Each lookup throws if the id is absent or the view has the wrong
 * class. unbind nulls the three fields and throws IllegalStateException on a second call, since it
 * clears target first.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.RecImageView;

public class SearchActivity$VideoAdapter$VideoHolder_ViewBinding implements Unbinder {
    private SearchActivity.VideoAdapter.VideoHolder target;

    @UiThread
    public SearchActivity$VideoAdapter$VideoHolder_ViewBinding(SearchActivity.VideoAdapter.VideoHolder target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title1, "field 'mTitle'", TextView.class);
        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.subject_detail_sub_tittle, "field 'mSubTitle'", TextView.class);
        // The poster must be a RecImageView, because the holder later calls its setReadText.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_img1, "field 'mImage'", RecImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity.VideoAdapter.VideoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mSubTitle = null;
        target.mImage = null;
    }
}
