/*
 * Builds a tab bar and pager of channels from the hot-channel info held by AppContext. initViews
 * splits the comma-separated ids and names, passes both arrays to ChannelPagerAdapter, and links
 * the tab layout to the pager. If the info is missing, or its ids or names are empty, no adapter
 * is set and the pager stays without pages.
 */
package com.ku.lan.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.ui.adapter.ChannelPagerAdapter;
import com.ku.lan.widget.tab.YJTabLayout;

public class GDTContentChannelFragmenet extends BaseFragment {

    @BindView(R.id.tl_gdt_channel_tab_layout)
    YJTabLayout mYJTabLayout;
    @BindView(R.id.vp_gdt_channel)
    ViewPager mViewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.fg_gdt_content_channel;
    }

    @Override
    protected void initViews() {
        if(AppContext.getInstance().getHotChannelInfo()!=null
                && !TextUtils.isEmpty(AppContext.getInstance().getHotChannelInfo().getChannelId())
                && !TextUtils.isEmpty(AppContext.getInstance().getHotChannelInfo().getChannelName())) {
            String cids = AppContext.getInstance().getHotChannelInfo().getChannelId();
            String names = AppContext.getInstance().getHotChannelInfo().getChannelName();
            String[] tmpIds = cids.split(",");
            String[] tmpNames = names.split(",");
            ChannelPagerAdapter adaper = new ChannelPagerAdapter(getChildFragmentManager(), tmpIds, tmpNames);
            mViewPager.setAdapter(adaper);
            // Up to five tabs share the width in fixed mode and six or more scroll; for example,
            // ids "a,b,c,d,e,f" split into six entries and give a scrollable bar.
            if (tmpIds.length <= 5) {
                mYJTabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                mYJTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

            mYJTabLayout.setupWithViewPager(mViewPager);
        }

    }
}
