/*
 * Lists recent history entries on the home page: BaseQuickAdapter inflates item_oil_plants for
 * each row and calls convert, which writes the entry's title and URL into it.
 */
package com.meltavik.look.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ku.lan.R;

import model.HistoryItem;

/**
 * 首页的最近浏览
 */
public class OilPlantsAdapter extends BaseQuickAdapter<HistoryItem, BaseViewHolder> {

    public OilPlantsAdapter() {
        super(R.layout.item_oil_plants);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryItem item) {
        helper.setText(R.id.item_oil_plants_title, item.getTitle());
        helper.setText(R.id.item_oil_plants_url, item.getUrl());
    }
}
