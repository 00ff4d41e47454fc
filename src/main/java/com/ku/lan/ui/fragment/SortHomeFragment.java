/*
 * Loads a list of ranking cards and shows one VideoSortFragment tab per card in a ViewPager, with
 * an animated loading view while waiting. initViews starts the animation and the first request.
 * SortListSubscriber, on the main thread, either builds the pager and tabs or turns the loading
 * view into a retry prompt. Tapping that view calls loadSortList again, the search icon opens
 * SearchActivity and the back arrow finishes the activity.
 */
package com.ku.lan.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.js.movie.ErrorLogger;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.js.movie.SortService;
import com.ku.lan.R;
import com.ku.lan.bean.WebCardInfo;
import com.ku.lan.ui.SearchActivity;
import com.ku.lan.widget.tab.YJTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SortHomeFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    YJTabLayout mTabLayout;

    @BindView(R.id.fg_home_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_loading)
    View mLLLoading;
    @BindView(R.id.tv_loading_name)
    TextView mIvLoadingName;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    AnimationDrawable loadingAnimation;
    private SortService sortApi;
    SortPagerAdapter pagerAdapter;
    /**
     * Set only by a successful load, before the pager adapter that reads it is created.
     */
    List<WebCardInfo> cards;

    @Override
    protected void initViews() {
        sortApi = ServiceFactory.create(SortService.class);
        // The background of the loading image must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
        loadingAnimation.start();
        loadSortList();
    }

    private void loadSortList() {
        // Requests the list with argument 0 on an IO thread and delivers the result on the main
        // thread. Each call, including each retry tap, starts a new request.
        sortApi.getSortList(0)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SortListSubscriber(this));
    }


    @OnClick({R.id.iv_find})
    public void goSearchPage(View view) {
        // Reports a "search_lyt" analytics event before opening the search screen.
        MobclickAgent.onEvent(getContext(), "search_lyt");
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.ll_loading)
    public void clickRefresh(View v) {
        loadSortList();
    }

    @OnClick(R.id.tool_bar_arrow)
    public void goBack(View view){
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_sort;
    }

    /**
     * Builds pages from the fragment's cards field, one per card in list order, and titles each
     * page with its card's title.
     */
    class SortPagerAdapter extends FragmentPagerAdapter {


        public SortPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return VideoSortFragment.newInstance(cards.get(position), position);

        }


        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return cards.get(position).getTitle();
        }
    }

    /**
     * One tab per ranking card; with no card, or on error, the loading view offers a retry.
     */
    static class SortListSubscriber implements Observer<List<WebCardInfo>> {
        private final SortHomeFragment fragment;

        SortListSubscriber(SortHomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(List<WebCardInfo> cards) {
            // The answer may arrive after the fragment has left its activity or its views have
            // been unbound; in that case it is ignored.
            if (fragment.getActivity() == null || fragment.mViewPager == null) {
                return;
            }
            if (cards == null || cards.isEmpty()) {
                showRetry();
                return;
            }
            fragment.cards = cards;
            // Only success stops the animation and hides the loading view; on retry the same view
            // stays visible with the error text.
            fragment.loadingAnimation.stop();
            fragment.mLLLoading.setVisibility(View.GONE);
            // The child fragment manager ties the pages to this fragment's lifetime;
            // setupWithViewPager then takes the tab labels from getPageTitle.
            fragment.pagerAdapter = fragment.new SortPagerAdapter(fragment.getChildFragmentManager());
            fragment.mViewPager.setAdapter(fragment.pagerAdapter);
            fragment.mTabLayout.setupWithViewPager(fragment.mViewPager);
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            showRetry();
        }

        @Override
        public void onComplete() {
        }

        private void showRetry() {
            // The check is needed because onError can arrive after the views have been cleared.
            if (fragment.mLLLoading != null && fragment.getActivity() != null) {
                fragment.mLLLoading.setVisibility(View.VISIBLE);
                fragment.mIvLoadingName.setText(fragment.getString(R.string.data_error_pop));
            }
        }
    }
}
