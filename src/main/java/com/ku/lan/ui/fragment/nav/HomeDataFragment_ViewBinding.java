/*
 * Connects a HomeDataFragment to the views of its inflated layout and sends their clicks back to
 * it. The constructor looks up each required view under the given root, writes it into the
 * fragment's fields, and puts a click listener on ten of them. Each listener holds the fragment
 * and forwards the clicked view to one of three fragment methods: OnTabClick, OnClick or
 * openAllChannelFram. The views that got a listener are also kept here, so that unbind can later
 * null the fragment's fields and remove those listeners; unbind may run only once per binding.
 */
package com.ku.lan.ui.fragment.nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.UnRelativeLayout;
import com.ku.lan.widget.tab.YJTabLayout;

public class HomeDataFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the binding is already
   * released and a second unbind call fails.
   */
  private HomeDataFragment boundFragment;

  /**
   * This and the view fields below are kept only so that unbind can remove the click listener each
   * one was given.
   */
  private View movieText1View;

  private View tabSearchLayoutView;

  private View movieText2View;

  private View tabFilterView;

  private View toastLayoutView;

  private View allChannelView;

  /**
   * The history, download and file tabs and the delete button have no field in the fragment, so
   * these references are the only handle unbind has on them.
   */
  private View tabHistoryView;

  private View tabDownloadView;

  private View tabFileView;

  private View deleteToastView;

  /**
   * Must run on the UI thread after the layout is inflated; any missing id or wrong view type
   * makes Butterknife throw, with the quoted description in the message.
   */
  @UiThread
  public HomeDataFragment_ViewBinding(final HomeDataFragment fragment, View source) {
    this.boundFragment = fragment;

    // These nine views only get a fragment field and no listener, so one typed lookup does both
    // the find and the cast.
    fragment.barLayout = Utils.findRequiredViewAsType(source, R.id.main_appbar_layout, "field 'barLayout'", AppBarLayout.class);
    fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fg_home_tab_layout, "field 'mTabLayout'", YJTabLayout.class);
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.fg_home_view_pager, "field 'mViewPager'", ViewPager.class);
    fragment.mTabSearch = Utils.findRequiredViewAsType(source, R.id.fg_tab_search, "field 'mTabSearch'", TextView.class);
    fragment.mSearchTabLayout = Utils.findRequiredViewAsType(source, R.id.fg_scroll_tab_layout, "field 'mSearchTabLayout'", RelativeLayout.class);
    fragment.mCacheLayout = Utils.findRequiredViewAsType(source, R.id.fg_tab_filter_cache_layout, "field 'mCacheLayout'", LinearLayout.class);
    fragment.mMovieLayout = Utils.findRequiredViewAsType(source, R.id.fg_tab_filter_movie_layout, "field 'mMovieLayout'", LinearLayout.class);
    fragment.mStubPerView = Utils.findRequiredViewAsType(source, R.id.fg_home_loading_view, "field 'mStubPerView'", ViewStub.class);
    fragment.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.fg_tab_filter_layout, "field 'mFilterLayout'", UnRelativeLayout.class);
    // Reused for each clickable view: first found untyped, then cast for the fragment field, then
    // stored here and given a listener, so field and listener share one instance.
    View view;
    view = Utils.findRequiredView(source, R.id.movie_text1, "field 'mTextView1' and method 'OnTabClick'");
    fragment.mTextView1 = Utils.castView(view, R.id.movie_text1, "field 'mTextView1'", TextView.class);
    movieText1View = view;
    // The listener holds the fragment directly; the binding passed in is not stored by any
    // listener class here.
    view.setOnClickListener(new MovieText1Listener(this, fragment));
    view = Utils.findRequiredView(source, R.id.fg_tab_search_layout, "field 'mTabSearchLayout' and method 'OnTabClick'");
    fragment.mTabSearchLayout = Utils.castView(view, R.id.fg_tab_search_layout, "field 'mTabSearchLayout'", RelativeLayout.class);
    tabSearchLayoutView = view;
    view.setOnClickListener(new TabSearchLayoutListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.movie_text2, "field 'mTextView2' and method 'OnTabClick'");
    fragment.mTextView2 = Utils.castView(view, R.id.movie_text2, "field 'mTextView2'", TextView.class);
    movieText2View = view;
    view.setOnClickListener(new MovieText2Listener(this, fragment));
    view = Utils.findRequiredView(source, R.id.fg_tab_filter2, "field 'mTabFilter' and method 'OnTabClick'");
    fragment.mTabFilter = Utils.castView(view, R.id.fg_tab_filter2, "field 'mTabFilter'", TextView.class);
    tabFilterView = view;
    view.setOnClickListener(new TabFilterListener(this, fragment));
    // The toast layout and the delete button both go to OnClick, while the tab views go to
    // OnTabClick.
    view = Utils.findRequiredView(source, R.id.history_toast_layout, "field 'mToastLayout' and method 'OnClick'");
    fragment.mToastLayout = Utils.castView(view, R.id.history_toast_layout, "field 'mToastLayout'", RelativeLayout.class);
    toastLayoutView = view;
    view.setOnClickListener(new ToastLayoutListener(this, fragment));
    // The toast text is only read by the fragment and gets no listener, so it is bound like the
    // plain fields above.
    fragment.mToastText = Utils.findRequiredViewAsType(source, R.id.video_refresh_toast, "field 'mToastText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_channel, "field 'mAllChannelImageView' and method 'openAllChannelFram'");
    fragment.mAllChannelImageView = Utils.castView(view, R.id.iv_all_channel, "field 'mAllChannelImageView'", ImageView.class);
    allChannelView = view;
    view.setOnClickListener(new AllChannelListener(this, fragment));
    // Only a listener is set here, since the fragment has no field for this tab; OnTabClick must
    // tell it apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.fg_tab_history, "method 'OnTabClick'");
    tabHistoryView = view;
    view.setOnClickListener(new TabHistoryListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.fg_tab_down_load, "method 'OnTabClick'");
    tabDownloadView = view;
    view.setOnClickListener(new TabDownloadListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.fg_tab_file, "method 'OnTabClick'");
    tabFileView = view;
    view.setOnClickListener(new TabFileListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.delete_toast_btn, "method 'OnClick'");
    deleteToastView = view;
    view.setOnClickListener(new DeleteToastListener(this, fragment));
  }

  /**
   * Releases everything the constructor set up; it has to be called before the view hierarchy is
   * dropped for the fragment fields and listeners to be cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeDataFragment fragment = this.boundFragment;
    // A second call finds the field already null and throws instead of nulling fields twice.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the rest of the teardown, so the binding counts as released from this point
    // on.
    this.boundFragment = null;

    // Nulls all sixteen view fields the constructor wrote, so the fragment no longer points at
    // views of a destroyed layout.
    fragment.barLayout = null;
    fragment.mTabLayout = null;
    fragment.mViewPager = null;
    fragment.mTabSearch = null;
    fragment.mSearchTabLayout = null;
    fragment.mCacheLayout = null;
    fragment.mMovieLayout = null;
    fragment.mStubPerView = null;
    fragment.mFilterLayout = null;
    fragment.mTextView1 = null;
    fragment.mTabSearchLayout = null;
    fragment.mTextView2 = null;
    fragment.mTabFilter = null;
    fragment.mToastLayout = null;
    fragment.mToastText = null;
    fragment.mAllChannelImageView = null;

    // Each listener holds the fragment, so removing it from its view breaks the link from view
    // back to fragment; the view reference is then dropped too.
    movieText1View.setOnClickListener(null);
    movieText1View = null;
    tabSearchLayoutView.setOnClickListener(null);
    tabSearchLayoutView = null;
    movieText2View.setOnClickListener(null);
    movieText2View = null;
    tabFilterView.setOnClickListener(null);
    tabFilterView = null;
    toastLayoutView.setOnClickListener(null);
    toastLayoutView = null;
    allChannelView.setOnClickListener(null);
    allChannelView = null;
    tabHistoryView.setOnClickListener(null);
    tabHistoryView = null;
    tabDownloadView.setOnClickListener(null);
    tabDownloadView = null;
    tabFileView.setOnClickListener(null);
    tabFileView = null;
    deleteToastView.setOnClickListener(null);
    deleteToastView = null;
  }

  /**
   * Listeners extend Butterknife's debouncing listener, which ignores a click arriving while an
   * earlier one is still being delivered; each class differs only in the fragment method it calls.
   */
  static class MovieText1Listener extends DebouncingOnClickListener {
    private final HomeDataFragment target;

    MovieText1Listener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      // The clicked view is passed on so that the shared OnTabClick can branch on which tab it
      // came from.
      target.OnTabClick(p0);
    }
  }

  static class TabSearchLayoutListener extends DebouncingOnClickListener {
    private final HomeDataFragment target;

    TabSearchLayoutListener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.OnTabClick(p0);
    }
  }

  static class MovieText2Listener extends DebouncingOnClickListener {
    private final HomeDataFragment target;

    MovieText2Listener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.OnTabClick(p0);
    }
  }

  static class TabFilterListener extends DebouncingOnClickListener {
    private final HomeDataFragment target;

    TabFilterListener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.OnTabClick(p0);
    }
  }

  /**
   * Used for the toast layout; its click goes to OnClick, the same method the delete button
   * reaches.
   */
  static class ToastLayoutListener extends DebouncingOnClickListener {
    private final HomeDataFragment target;

    ToastLayoutListener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.OnClick(p0);
    }
  }

  /**
   * The only listener that calls openAllChannelFram, for the all-channel image.
   */
  static class AllChannelListener extends DebouncingOnClickListener {
    private final HomeDataFragment target;

    AllChannelListener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.openAllChannelFram(p0);
    }
  }

  /**
   * Same forwarding as the other tab listeners, for the history tab that has no fragment field.
   */
  static class TabHistoryListener extends DebouncingOnClickListener {
    private final HomeDataFragment target;

    TabHistoryListener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.OnTabClick(p0);
    }
  }

  /**
   * Forwards download tab clicks to OnTabClick with the tab view itself.
   */
  static class TabDownloadListener extends DebouncingOnClickListener {
    private final HomeDataFragment target;

    TabDownloadListener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.OnTabClick(p0);
    }
  }

  /**
   * Forwards file tab clicks to OnTabClick with the tab view itself.
   */
  static class TabFileListener extends DebouncingOnClickListener {
    private final HomeDataFragment target;

    TabFileListener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.OnTabClick(p0);
    }
  }

  /**
   * For the delete button; it shares OnClick with the toast layout, so OnClick has to check which
   * view it got.
   */
  static class DeleteToastListener extends DebouncingOnClickListener {
    private final HomeDataFragment target;

    DeleteToastListener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.OnClick(p0);
    }
  }
}
