/*
 * Fetches a list of cards from AdsApi2 and shows one BaiduWebFragment page per card in a
 * ViewPager, with a YJTabLayout strip titled by each card. loadCards runs from initViews and from
 * taps on the loading row. It subscribes on the IO scheduler and delivers to CardLoadCallback on
 * the main thread. The callback builds the pager adapter on the first success and later only swaps
 * the cards. Failures or an empty list show the loading row for a retry, and onDestroy disposes
 * the pending request and drops the cached pages.
 */
package com.ku.lan.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.js.movie.AdsApi2;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.R;
import com.ku.lan.bean.depot.Card;
import com.ku.lan.widget.tab.YJTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class YouLiaoFragment extends BaseFragment {

    private AdsApi2 service;

    @BindView(R.id.fg_video_view_pager)
    ViewPager viewPager;
    @BindView(R.id.fg_tab_layout)
    YJTabLayout yjTabLayout;
    @BindView(R.id.ll_loading)
    LinearLayout mErrorLoadLayout;
    /**
     * Maps page position to the fragment built for it, so getItem returns the same instance for a
     * position. Because entries are keyed by index, a new card list reuses the old page at each
     * position.
     */
    ConcurrentHashMap<Integer, BaiduWebFragment> fragmentCache = new ConcurrentHashMap<>();
    private final String sourceId = "YOUR_APP_ID";
    CardPagerAdapter pagerAdapter;
    /**
     * Set in onSubscribe and disposed before each new load and in onDestroy, so an earlier
     * request's result is never delivered after a newer one starts.
     */
    private Disposable cardsDisposable;

    @Override
    protected void initViews() {
        loadCards();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_yl_layout;
    }

    @OnClick(R.id.ll_loading)
    void onReload(){
        loadCards();
    }

    private void loadCards() {
        // Cancels a request still running from an earlier call, so two responses cannot both fill
        // the pager.
        if (cardsDisposable != null) {
            cardsDisposable.dispose();
        }
        // A new service instance is created on every load.
        service = ServiceFactory.create(AdsApi2.class);
        service.getCards()
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new CardLoadCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cardsDisposable != null) {
            cardsDisposable.dispose();
            cardsDisposable = null;
        }
        // The cache is nulled after clearing, so getItem must not run once the fragment is
        // destroyed.
        if (fragmentCache != null){
            fragmentCache.clear();
            fragmentCache = null;
        }
    }

    class CardPagerAdapter extends FragmentPagerAdapter {

        private List<Card> cards = new ArrayList<>();

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Cached by position. For i = 2, the first call builds a fragment from card 2's id and
         * stores it, and later calls return that same fragment. The id must parse as an int, or
         * parseInt throws NumberFormatException.
         */
        @Override
        public Fragment getItem(int i) {
            BaiduWebFragment fragment;
            if (fragmentCache.containsKey(i)) {
                fragment = fragmentCache.get(i);
            } else {
                fragment = BaiduWebFragment.newInstanceForApp(sourceId, Integer.parseInt(cards.get(i).getId()));
                fragmentCache.put(i, fragment);
            }
            return fragment;
        }

        /**
         * Copies the list into the adapter's own, and getCount and getPageTitle read from that
         * copy.
         */
        public void setCards(List<Card> cards) {
            this.cards.clear();
            this.cards.addAll(cards);
            notifyDataSetChanged();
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
     * 卡片到了：第一次建好分页并和标签栏连起来，之后只换卡片；失败时显示可点击重试的加载行
     */
    static class CardLoadCallback implements Observer<List<Card>> {
        private final YouLiaoFragment fragment;

        CardLoadCallback(YouLiaoFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Runs before any item arrives. Storing d lets loadCards and onDestroy cancel this
         * request, and the retry row is hidden while it is in flight.
         */
        @Override
        public void onSubscribe(Disposable d) {
            fragment.cardsDisposable = d;
            if (fragment.mErrorLoadLayout != null) {
                fragment.mErrorLoadLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNext(List<Card> cards) {
            // An empty or null list is handled like a failure, so the retry row appears.
            if (cards == null || cards.isEmpty()) {
                onError(new IllegalStateException("no cards"));
                return;
            }
            // A result that arrives after the views are unbound or the fragment is detached is
            // dropped, and no retry row is shown.
            if (fragment.viewPager == null || !fragment.isAdded()) {
                return;
            }
            // Built once. setupWithViewPager links the tabs to the pager, so tab titles come from
            // getPageTitle.
            if (fragment.pagerAdapter == null) {
                fragment.pagerAdapter = fragment.new CardPagerAdapter(fragment.getChildFragmentManager());
                fragment.viewPager.setAdapter(fragment.pagerAdapter);
                fragment.yjTabLayout.setupWithViewPager(fragment.viewPager);
            }
            fragment.pagerAdapter.setCards(cards);
        }

        @Override
        public void onError(Throwable e) {
            // Checked for null because the views may already be unbound when the error arrives.
            if (fragment.mErrorLoadLayout != null) {
                fragment.mErrorLoadLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onComplete() {
        }
    }
}
