/*
 * Hosts a ViewPager whose pages come from StackPagerAdapter, which is backed by this activity's
 * support fragment manager.
 */
package com.meltavik.look.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ku.lan.R;
import com.meltavik.look.adapters.StackPagerAdapter;

public class StackManagerActivity extends BaseActivity {
    @BindView(R.id.activity_stack_manager_view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stack_manager);
        ButterKnife.bind(this);
        // The page margin is in pixels, leaving a 36 px gap between adjacent pages.
        this.mViewPager.setPageMargin(36);
        this.mViewPager.setAdapter(new StackPagerAdapter(getActivityContext(), getSupportFragmentManager()));
    }
}
