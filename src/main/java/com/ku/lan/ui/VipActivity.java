/*
 * Shows a screen of channel pages with a matching tab strip. onCreate binds the views, installs an
 * empty pager adapter and two listeners that keep tab and page selection in step, then requests
 * the channel list. When a result arrives, the subscriber fills the adapter and rebuilds the tabs
 * so that tab i and page i are the same channel. The subscription handle is kept from onSubscribe
 * until onDestroy disposes it.
 */
package com.ku.lan.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.design.widget.TabLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.js.movie.AdsEventSource;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.R;
import com.ku.lan.bean.channel.CBean;
import com.ku.lan.bean.channel.CResult;
import com.ku.lan.manager.StatManager;
import com.ku.lan.ui.fragment.HomePagerFragment;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.tab.YJTabLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * vip的页面
 */
public class VipActivity extends AppCompatActivity {

    @BindView(R.id.pager_tab)
    YJTabLayout tabLayout;
    @BindView(R.id.pager_view)
    ViewPager viewPager;
    //channel数据
    private AdsEventSource channelRequest;
    ChannelPagerAdapter pagerAdapter;
    private Disposable channelDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_layout);
        // Binding has to come before the adapter and listeners below, which use tabLayout and
        // viewPager.
        ButterKnife.bind(this);
        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
        // Pages and tabs start empty and stay so until the channel request delivers a result.
        loadChannels();
        StatManager.get().recordEvent(19);
    }

    private void loadChannels() {
        // 拉取channel数据
        channelRequest = ServiceFactory.create(AdsEventSource.class);
        // onNext touches views, so the scheduler given to observeOn has to deliver on the UI
        // thread; the subscriber stores the Disposable that onDestroy releases.
        channelRequest.attach(this)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ChannelListSubscriber(this));
    }

    @OnClick(R.id.vip_back)
    void onBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops further callbacks into a destroyed activity; nulling the field makes a
        // repeat pass skip the call.
        if (channelDisposable != null) {
            channelDisposable.dispose();
            channelDisposable = null;
        }
        super.onDestroy();
    }


    /**
     * TabPage Adapter
     */
    class ChannelPagerAdapter extends FragmentPagerAdapter {

        /**
         * The adapter keeps its own copy, so later changes to the list passed to setChannels do
         * not reach it.
         */
        private List<CBean> channels = new ArrayList<>();
        /**
         * Fragments by page position; an entry is created from the channel at that position on
         * first request and reused for the adapter's lifetime.
         */
        private ArrayMap<Integer, Fragment> fragmentCache = new ArrayMap<>();

        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (fragmentCache.containsKey(position)) {
                fragment = fragmentCache.get(position);
            } else {
                // Only the channel's col and title vary per page; the other arguments are the same
                // for every page.
                fragment = HomePagerFragment.newInstance(
                        0, "", "", "",
                        channels.get(position).getCol(), channels.get(position).getTitle());
                fragmentCache.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        /**
         * Replaces the whole list and tells the pager its contents changed; an empty list leaves
         * zero pages.
         */
        public void setChannels(List<CBean> channels) {
            this.channels.clear();
            this.channels.addAll(channels);
            notifyDataSetChanged();
        }
    }

    /**
     * 翻页时选中对应的标签
     */
    static class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final VipActivity activity;

        PageChangeListener(VipActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            // getTabAt returns null for a position with no tab; the isSelected check also skips
            // select when the tab already matches the page.
            TabLayout.Tab tab = activity.tabLayout.getTabAt(position);
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
        }
    }

    /**
     * 点标签时翻到对应的页
     */
    static class TabSelectListener implements YJTabLayout.OnTabSelectListener {
        private final VipActivity activity;

        TabSelectListener(VipActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTabSelect(int position) {
            // Selecting tab i moves the pager to page i, which lines up because onNext adds one
            // tab per page in the same order.
            activity.viewPager.setCurrentItem(position);
        }

        @Override
        public void onTabReselect(int position) {
        }
    }

    /**
     * channel数据到了：一个频道一个标签、一页
     */
    static class ChannelListSubscriber implements Observer<CResult> {
        private final VipActivity activity;

        ChannelListSubscriber(VipActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            activity.channelDisposable = d;
        }

        @Override
        public void onNext(CResult result) {
            // A null result, a null list or a finishing activity ends here with nothing changed.
            if (result == null || result.getCars() == null || activity.isFinishing()) {
                return;
            }
            // Adapter first, then tabs: for example, three channels give three pages and tabs 0 to
            // 2 titled in the same list order.
            activity.pagerAdapter.setChannels(result.getCars());
            activity.tabLayout.removeAllTabs();
            for (CBean channel : result.getCars()) {
                activity.tabLayout.addTab(activity.tabLayout.newTab().setText(channel.getTitle()));
            }
        }

        @Override
        public void onError(Throwable e) {
            // The pager stays as it was, empty on the first load, and only a toast reports the
            // failure.
            ToastUtil.show(activity, activity.getString(R.string.data_error_pop));
        }

        @Override
        public void onComplete() {
        }
    }
}
