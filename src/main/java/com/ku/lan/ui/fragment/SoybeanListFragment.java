/*
 * Hosts a tabbed pager of SpecialFragment channels built from a column list fetched through
 * MovieApi2. initData starts the fetch, opens a disk cache and starts InspectAttentionService.
 * ColumnsSubscriber stores the columns and calls setupTabs only when there are at least two. Event
 * bus messages move the pager, show or hide the dot on the first tab, and ask the visible channel
 * to check auto play, while page changes report the visible channel to SoybeanStatisticsManager.
 * columnList, pagerAdapter and the pager's current item form the shared state these methods check
 * before indexing.
 */
package com.ku.lan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.toolbox.DiskBasedCache;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.MovieApi2;
import com.js.movie.ServiceFactory;
import com.ku.lan.R;
import com.ku.lan.bean.SoybeanColumnList;
import com.ku.lan.bean.event.CurrentOtherEvent;
import com.ku.lan.bean.event.ShowSoyaAttentionHint;
import com.ku.lan.bean.event.SoybeanVideoAutoPlayEvent;
import com.ku.lan.manager.SoybeanStatisticsManager;
import com.ku.lan.service.InspectAttentionService;
import com.ku.lan.ui.adapter.ChannelPagerAdapter;
import com.ku.lan.widget.tab.YJTabLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 视频专题
 */
public class SoybeanListFragment extends com.ku.lan.base.BaseFragment {

    @BindView(R.id.tb_soybean_pager)
    YJTabLayout mYJTab;
    @BindView(R.id.vp_soybean_list)
    ViewPager mHomeControlVp;


    @BindView(R.id.rl_default)
    RelativeLayout mRLDefault;

    //接口数据缓存
    DiskBasedCache diskCache;
    List<SoybeanColumnList> columnList;
    ChannelPagerAdapter pagerAdapter;

    /**
     * Pages keyed by column index; ChannelPagerAdapter receives this same map together with
     * columnList.
     */
    private ConcurrentHashMap<Integer, Fragment> fragments = new ConcurrentHashMap<>();

    public static SoybeanListFragment newInstance() {
        Bundle args = new Bundle();
        SoybeanListFragment fragment = new SoybeanListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        loadColumns();
        initDiskCache();
        // 轮询关注的作者是否有新视频，有则在关注栏目上显示红点
        context.startService(new Intent(context, InspectAttentionService.class));
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    final void setupTabs() {
        // One column or fewer builds nothing, matching ColumnsSubscriber's check. With three
        // columns, indexes 0, 1 and 2 each get one SpecialFragment.
        if (columnList != null && columnList.size() > 1) {
            for (int i = 0; i < columnList.size(); i++) {
                fragments.put(i, SpecialFragment.newInstance(columnList.get(i).getChannelName(), columnList.get(i)
                        .getChannelId()));
            }
            if (mHomeControlVp != null) {
                // Up to five pages on each side of the current one stay alive, so switching among
                // nearby channels does not recreate them.
                mHomeControlVp.setOffscreenPageLimit(5);
                pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), fragments, columnList);
                mHomeControlVp.setAdapter(pagerAdapter);
                //关联ViewPager
                mYJTab.setupWithViewPager(mHomeControlVp);
                mHomeControlVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        //界面显示出来时 调用统计接口
                        SoybeanListFragment.this.reportCurrentChannel();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Each tab gets a custom view showing its column name; createTab and setTab place
                // it at index i.
                for (int i = 0; i < columnList.size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_tab, null);
                    ((TextView) view.findViewById(R.id.tv_tab_title)).setText(columnList.get(i).getChannelName());
                    mYJTab.createTab(i);
                    mYJTab.setTab(mYJTab.newTab().setCustomView(view), i);
                }
                // Only the first tab's view supplies msgTipView, the dot that refreshAttention
                // shows or hides.
                View view = mYJTab.getTab(0).getCustomView();
                if (view != null) {
                    msgTipView = view.findViewById(R.id.rtv_msg_tip);
                }
                // Opens on the second column, index 1, which exists because at least two columns
                // are required above.
                mHomeControlVp.setCurrentItem(1);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_soybean;
    }

    @OnClick(R.id.btn_refresh)
    public void onRefreshData() {
        loadColumns();
    }

    @Override
    protected boolean isLazy() {
        return true;
    }

    View msgTipView;

    /**
     * 判断是否显示关注红点
     */
    @Subscribe
    public void refreshAttention(ShowSoyaAttentionHint show) {
        // Does nothing until the tabs exist, and changes visibility only when it differs from the
        // wanted state.
        if (msgTipView != null) {
            if (show.isShow()) {
                if (msgTipView.getVisibility() == View.GONE) {
                    msgTipView.setVisibility(View.VISIBLE);
                }
            } else {
                if (msgTipView.getVisibility() == View.VISIBLE) {
                    msgTipView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe
    public void currentOther(CurrentOtherEvent event) {
        // Returns the pager to index 1, the same page setupTabs opens on.
        if (mHomeControlVp != null) {
            mHomeControlVp.setCurrentItem(1);
        }
    }

    /**
     * 自动播放
     */
    @Subscribe
    public void SoybeanVideoAutoPlayEvent(SoybeanVideoAutoPlayEvent event) {
        // Uses the same range guard as reportCurrentChannel, so nothing runs without columns,
        // without the pager, or when the current item has no column.
        if (columnList == null || mHomeControlVp == null || columnList.size() <= mHomeControlVp.getCurrentItem()) {
            return;
        }

        if (pagerAdapter != null) {
            // instantiateItem fetches the page at the current index from the adapter; only a
            // SpecialFragment is asked to check auto play.
            Object object = pagerAdapter.instantiateItem(mHomeControlVp, mHomeControlVp.getCurrentItem());
            if (object instanceof SpecialFragment) {
                ((SpecialFragment) object).requestAutoPlayCheck();
            }
        }
    }

    public void loadColumns() {
        ServiceFactory.create(MovieApi2.class)
                .getColumnList()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ColumnsSubscriber(this));
    }

    final void hideDefaultView() {
        if (mRLDefault != null && mRLDefault.getVisibility() == View.VISIBLE) {
            mRLDefault.setVisibility(View.GONE);
        }
    }


    public DiskBasedCache getDiskCache() {
        return diskCache;
    }

    public void initDiskCache() {
        // Cache files live in a "soybean_control" folder under the app's files directory;
        // initialize loads the entries already on disk.
        File diskCacheFile = new File(context.getFilesDir(), "soybean_control");
        diskCache = new DiskBasedCache(diskCacheFile);
        diskCache.initialize();
    }

    /**
     * 页面统计当前界面
     */
    public void reportCurrentChannel() {
        // Skips when no columns are loaded, the pager is gone, or the current item has no column,
        // so columnList.get below stays in range.
        if (columnList == null || mHomeControlVp == null || columnList.size() <= mHomeControlVp.getCurrentItem()) {
            return;
        }
        SoybeanColumnList list = columnList.get(mHomeControlVp.getCurrentItem());
        // The channel id is passed as a string by concatenating it with an empty string.
        SoybeanStatisticsManager.getInstance().onEntranceClick(list.getChannelId() + "");

        if (pagerAdapter != null) {
            // The visible page is also told it is shown, through reportPageShow(true).
            Object object = pagerAdapter.instantiateItem(mHomeControlVp, mHomeControlVp.getCurrentItem());
            if (object instanceof SpecialFragment) {
                ((SpecialFragment) object).reportPageShow(true);
            }
        }
    }

    /**
     * 栏目列表：至少有两个栏目时隐藏默认页并建立标签与页面；否则留着默认页，可点刷新重试
     */
    private static class ColumnsSubscriber implements Observer<List<SoybeanColumnList>> {
        private final SoybeanListFragment fragment;

        ColumnsSubscriber(SoybeanListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(List<SoybeanColumnList> columns) {
            // isAdded drops an answer that arrives after the fragment has been detached, since
            // setupTabs needs its context and child fragment manager.
            if (columns != null && columns.size() > 1 && fragment.isAdded()) {
                fragment.columnList = columns;
                fragment.hideDefaultView();
                fragment.setupTabs();
            }
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }
}
