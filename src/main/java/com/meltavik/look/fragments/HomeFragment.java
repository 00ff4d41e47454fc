/*
 * Builds the home page: a five-column grid of navigation entries read from a JSON asset, and below
 * it a list of at most ten recent history entries. onCreateView binds the views, then
 * setupNavigation fills the grid and calls setupOilPlants, which configures the second list, loads
 * the histories and attaches scroll and item-click listeners. Glide image requests pause while the
 * user drags that list and resume once it is idle, and tapping an entry loads its URL in
 * MainActivity. Two click handlers open the scan screen and the search screen.
 */
package com.meltavik.look.fragments;

import listener.ItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import contract.TitledPage;
import manager.HistoryManager;
import model.HistoryItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ku.lan.R;
import com.meltavik.look.activities.CaptureActivity;
import com.meltavik.look.activities.MainActivity;
import com.meltavik.look.activities.SearchActivity;
import com.meltavik.look.adapters.InnerAdapter;
import com.meltavik.look.adapters.OilPlantsAdapter;
import com.meltavik.look.bean.NavigationObject;
import com.meltavik.look.utils.AssetReader;

import java.util.List;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment implements TitledPage {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @BindView(R.id.fragment_homepage_recycler_view) public RecyclerView mRecyclerView;

    @BindView(R.id.fragment_homepage_replace)
    public RecyclerView fragment_homepage_replace;

    @BindView(R.id.iv_scan)
    ImageView iv_scan;

    @BindView(R.id.fragment_homepage_common)
    ImageView fragment_homepage_common;


    private OilPlantsAdapter oilPlantsAdapter;

    private  int pageIndex = 0;
    private  String selectedCategoryId = "0";
    private  View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View contentView = inflater.inflate(R.layout.fragment_homepage, container, false);

        ButterKnife.bind(this, contentView);

        setupNavigation();
        return contentView;
    }

    private void setupNavigation() {

        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getContext(), 5,
                        GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        String navJson =
                AssetReader.read(getContext(), "config/navigation.json");

        // Gson maps the asset onto NavigationObject, and getNavigationSet supplies the grid
        // adapter's items, so the file's structure must match that class.
        NavigationObject navigationSet = new Gson().fromJson(navJson, NavigationObject.class);
        mRecyclerView.setAdapter(new InnerAdapter(navigationSet.getNavigationSet()));

        mRecyclerView.setHasFixedSize(true);
        // The history list is set up only here, after the grid, and so only from onCreateView.
        setupOilPlants();
    }

    private void setupOilPlants() {
        oilPlantsAdapter = new OilPlantsAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        fragment_homepage_replace.setLayoutManager(layoutManager);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, (ViewGroup) fragment_homepage_replace.getParent(),false);
        // With auto-measure on and nested scrolling off, this list is measured to its full content
        // height and doesn't scroll on its own.
        fragment_homepage_replace.setNestedScrollingEnabled(false);
        fragment_homepage_replace.setHasFixedSize(true);
        fragment_homepage_replace.setAdapter(oilPlantsAdapter);
        oilPlantsAdapter.setPreLoadNumber(10);
        loadRecentHistories();
        setupListeners(oilPlantsAdapter, fragment_homepage_replace);
    }
   // 加载最近的浏览记录，最多显示10条
    private void loadRecentHistories(){

        List<HistoryItem> histories = HistoryManager.getInstance().getHistories();
        // When the list is null or empty the adapter is given no new data.
        if (null != histories && histories.size() > 0) {

            if (histories.size() > 10) {
                // Removing index 10 until the size is 10 keeps the first ten entries; for example
                // 13 entries take three removals. The returned list itself is shortened, not a
                // copy.
                while (histories.size() > 10) {
                    histories.remove(10);
                }
                oilPlantsAdapter.setNewData(histories);

            } else {
                oilPlantsAdapter.setNewData(histories);
            }
            }
        }


    private void setupListeners(OilPlantsAdapter adapter, RecyclerView view) {

        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 and 1 are RecyclerView.SCROLL_STATE_IDLE and SCROLL_STATE_DRAGGING; the
                // settling state leaves Glide as it is.
                switch (newState) {
                    case 0:
                        try {
                            // getActivity is checked because scroll callbacks can arrive after the
                            // fragment is detached; any exception is only printed.
                            if (getActivity() != null) {
                                Glide.with(getContext()).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            if (getActivity() != null) {
                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    default:
                        break;
                }
            }
        });


        view.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                        // position indexes the adapter's data, the HistoryItems set by
                        // loadRecentHistories; the host activity has to be a MainActivity for the
                        // cast.
                        List<HistoryItem> list = adapter.getData();
                ((MainActivity)getActivity()).loadUrl(list.get(position).getUrl());
            }
        });
    }

    //扫一扫触发
    @OnClick(R.id.iv_scan)
    public void scan(View view) {
        //打开扫描界面扫描条形码或二维码
        Intent cIntent = new Intent(getActivity(), CaptureActivity.class);
        // Started from the activity, so the result, with request code 233, reaches the activity's
        // onActivityResult and not this fragment's.
        getActivity().startActivityForResult(cIntent, 233);  //启动二维码扫描界面
        getActivity().overridePendingTransition(R.anim.slide_in_right, 0);  //从右侧滑入
    }

    //搜索触发
    @OnClick(R.id.fragment_homepage_search_layout)
    public void goSearch(View view) {
        Intent searchIntent = new Intent(getContext(), SearchActivity.class);
        startActivity(searchIntent);
    }


    @Override
    public String getTitle() {
        return "云舟";
    }

    @Override
    public String getDefaultTitle() {
        return "首页";
    }

}
