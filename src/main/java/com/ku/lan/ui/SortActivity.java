/*
 * Screen that shows the sort layout and, when its views are set up, records a visit with
 * StatManager under page id 9.
 */
package com.ku.lan.ui;

import com.ku.lan.R;
import com.ku.lan.manager.StatManager;

public class SortActivity extends BaseActivity {


    @Override
    protected void initViews() {
        StatManager.getInstance().trackPage(9);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }



}
