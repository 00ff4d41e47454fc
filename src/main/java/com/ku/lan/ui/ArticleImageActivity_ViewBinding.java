/*
 * Binds the activity's views by id and wires the click handlers for the pager, share and back
 * views. The constructor looks up each required view, casts it to the field's type, and stores it
 * on the activity. It keeps the three clickable views so unbind can detach their listeners, then
 * clears every bound field. After one unbind, a second call throws, because the target has already
 * been cleared.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.ArticleAtlasViewPager;

public class ArticleImageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ArticleImageActivity target;

    /**
     * Only these three views get listeners. The back view has no field on the activity, so this
     * reference is its only handle.
     */
    private View pagerView;
    private View shareView;
    private View backView;

    @UiThread
    public ArticleImageActivity_ViewBinding(ArticleImageActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception ButterKnife throws when the view is
        // missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.article_view_pager, "field 'mViewPager' and method 'OnClick'");
        target.mViewPager = Utils.castView(view, R.id.article_view_pager, "field 'mViewPager'", ArticleAtlasViewPager.class);
        pagerView = view;
        view.setOnClickListener(new ArticleViewPagerClickListener(this, target));

        target.mArticleIndex = Utils.findRequiredViewAsType(source, R.id.article_image_index, "field 'mArticleIndex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.article_image_share, "field 'mArticleShare' and method 'OnClick'");
        target.mArticleShare = Utils.castView(view, R.id.article_image_share, "field 'mArticleShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new ArticleShareClickListener(this, target));

        target.mArticleSave = Utils.findRequiredViewAsType(source, R.id.article_image_from, "field 'mArticleSave'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTitle'", TextView.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.find_top_bar, "field 'mTopLayout'", RelativeLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.fls_bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.article_atlas_empty_layout, "field 'mEmptyView'");
        target.mAdsLayout = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'mAdsLayout'", FrameLayout.class);

        view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'OnClick'");
        backView = view;
        view.setOnClickListener(new ArticleBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleImageActivity target = this.target;
        // A second unbind fails here before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mArticleIndex = null;
        target.mArticleShare = null;
        target.mArticleSave = null;
        target.mTitle = null;
        target.mTopLayout = null;
        target.mBottomLayout = null;
        target.mEmptyView = null;
        target.mAdsLayout = null;

        // Listeners are detached so the views no longer hold the listeners, which reference the
        // activity.
        pagerView.setOnClickListener(null);
        pagerView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

    /**
     * Each bound click goes to the activity's OnClick with the tapped view.
     */
    static class ArticleClickListener implements View.OnClickListener {
        final ArticleImageActivity_ViewBinding binding;
        final ArticleImageActivity target;

        ArticleClickListener(ArticleImageActivity_ViewBinding binding, ArticleImageActivity target) {
            this.binding = binding;
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            // The switch inside OnClick, not this listener, decides what each view does.
            target.OnClick(v);
        }
    }

    /**
     * Three subclasses add nothing, so pager, share and back clicks are handled identically and
     * differ only by type.
     */
    static class ArticleViewPagerClickListener extends ArticleClickListener {
        ArticleViewPagerClickListener(ArticleImageActivity_ViewBinding binding, ArticleImageActivity target) {
            super(binding, target);
        }
    }

    static class ArticleShareClickListener extends ArticleClickListener {
        ArticleShareClickListener(ArticleImageActivity_ViewBinding binding, ArticleImageActivity target) {
            super(binding, target);
        }
    }

    static class ArticleBackClickListener extends ArticleClickListener {
        ArticleBackClickListener(ArticleImageActivity_ViewBinding binding, ArticleImageActivity target) {
            super(binding, target);
        }
    }
}
