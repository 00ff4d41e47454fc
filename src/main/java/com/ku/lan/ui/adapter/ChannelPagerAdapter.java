/*
 * Supplies one ViewPager page per channel, titled with the channel name, in one of two modes fixed
 * by the constructor. In the hot-channel mode, pages are built on demand from parallel id and name
 * arrays and cached by position. In the column mode, the caller hands over ready-made pages keyed
 * by position, along with a column list that supplies the titles. The two modes are told apart by
 * whether columns is null, and getCount, getItem and getPageTitle all branch on that.
 */
package com.ku.lan.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ku.lan.bean.SoybeanColumnList;
import com.ku.lan.ui.fragment.GDTContentStreamFragment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 频道分页：一个频道一页，标签为频道名。
 * 热门频道按 id / 名称两组并列的数组建页（每页一个 GDTContentStreamFragment，建一次后按位置复用）；
 * 大豆视频给出已建好的页（按位置）和栏目列表。
 */
public class ChannelPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page cache keyed by position. In hot-channel mode getItem fills it lazily; in column mode
     * the caller supplies and fills it.
     */
    private final Map<Integer, Fragment> fragments;
    private final String[] ids;
    private final String[] names;
    private final List<SoybeanColumnList> columns;

    public ChannelPagerAdapter(FragmentManager fm, String[] ids, String[] names) {
        super(fm);
        // Starts empty, and each position is added the first time getItem asks for it.
        this.fragments = new ConcurrentHashMap<>();
        this.ids = ids;
        this.names = names;
        this.columns = null;
    }

    public ChannelPagerAdapter(FragmentManager fm, Map<Integer, Fragment> fragments, List<SoybeanColumnList> columns) {
        super(fm);
        this.fragments = fragments;
        this.ids = null;
        this.names = null;
        this.columns = columns;
    }

    @Override
    public Fragment getItem(int position) {
        // A cached page is returned first, so each hot-channel position gets its fragment created
        // only once. In column mode nothing is created here.
        Fragment fragment = fragments.get(position);
        if (fragment == null && ids != null) {
            fragment = GDTContentStreamFragment.newInstance(ids[position]);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        if (columns != null) {
            // Only positions that have both a column title and a supplied page are shown. For
            // example, 5 columns with 3 pages gives 3 pages.
            return Math.min(columns.size(), fragments.size());
        }
        // 名称比 id 少时只建有名称的页
        return ids == null || names == null ? 0 : Math.min(ids.length, names.length);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (columns != null) {
            return columns.get(position).getChannelName();
        }
        return names[position];
    }
}
