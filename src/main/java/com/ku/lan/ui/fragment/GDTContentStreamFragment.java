/*
 * Shows a pull-to-refresh, endlessly scrolling list of content-stream items that ContentAD fetches
 * page by page, with a loading panel that also shows errors and works as a retry button. Every
 * load from onResume, setUserVisibleHint, a swipe or a panel tap goes through loadData, which
 * resets to page 1 and calls loadPage, while scrolling to the bottom calls loadPage with the next
 * page. loadPage sets the loading flag and the ContentAD callbacks clear it, so one request runs
 * at a time. Results go into adData, which the adapter shows, and a page-1 result replaces the
 * list and then asks for page 2 by itself.
 */
package com.ku.lan.ui.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.js.movie.ErrorLogger;
import com.js.movie.WrapperAdapter;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.ui.adapter.GDTContentStreamAdapter;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.DividerItemDecoration;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.ToastUtil;
import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.contentad.ContentAD;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.nativ.NativeMediaADData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GDTContentStreamFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ContentAD.ContentADListener {
    private static AppLogger logger = new AppLogger(GDTContentStreamFragment.class);

    @BindView(R.id.fg_home_rec_recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fg_rec_home_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_loading)
    LinearLayout mLoadingLayout;
    @BindView(R.id.iv_loading)
    ImageView mLoadingView;
    @BindView(R.id.tv_loading_name)
    TextView mErrorText;


    private GDTContentStreamAdapter adapter;
    private Context context;
    private ContentAD contentAD;
    private String channelId;
    /**
     * Set as soon as any load starts; onResume and setUserVisibleHint auto-load only while it is
     * false, so the automatic first load happens once per fragment instance.
     */
    private boolean requested = false;
    private boolean firstLoad = true;  //是否第一次加载广点通信息流
    /**
     * List handed to the adapter in initRecyclerView; this class clears and appends to it, each
     * time followed by notifyDataSetChanged.
     */
    private List<ContentAdData> adData = new ArrayList<>();
    /**
     * Page most recently requested; package-visible so ScrollLoadListener can advance it, reset to
     * 1 by loadData and stepped back by onContentADError.
     */
    int pageNumber = 1;
    private boolean loading = false;  //正在请求数据
    /**
     * Written only by setLoadingState: true after onNoContentAD, false after any loaded batch; it
     * blocks pages above 1 and scroll paging.
     */
    boolean refreshBlocked = false;  //刷新功能是否被屏蔽


    /**
     * Stores the id under the "channelID" key that onCreate reads back; loadPage later parses it
     * as an integer.
     */
    public static GDTContentStreamFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString("channelID", channelId);
        GDTContentStreamFragment fragment = new GDTContentStreamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getString("channelID");
    }

    @Override
    protected void initViews() {
        // The panel starts visible and stays until the first batch with items arrives; its text is
        // reused for the network, empty and error messages.
        mErrorText.setText(getString(R.string.per_load_data));
        mLoadingLayout.setVisibility(View.VISIBLE);
        // 设置下拉刷新的按钮的颜色
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // 设置下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner animates only when its background is a frame animation; other drawables are
        // left still.
        Drawable mLoadingDrawable = mLoadingView.getBackground();
        if (mLoadingDrawable instanceof AnimationDrawable)
            ((AnimationDrawable) mLoadingDrawable).start();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Uses the context saved in onAttach, which runs before the view is created.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.ic_divider_translate_vectical_8dp));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new GDTContentStreamAdapter(getActivity(), adData);
        // The stream adapter is wrapped before being set, so the RecyclerView's item count is
        // whatever the wrapper reports.
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        //滑动到底部时加载更多数据
        mRecyclerView.addOnScrollListener(new ScrollLoadListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home_rec_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-loads only when visible and never requested; setUserVisibleHint handles the case
        // where visibility arrives after resume.
        if (getUserVisibleHint() && !isRequested()) {
            loadData(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @OnClick(R.id.ll_loading)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_loading:
                // A panel tap is the retry path; with no network only a toast appears and no
                // request state changes.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    loadData(false);
                } else {
                    ToastUtil.show(getContext(), "请检查网络链接");
                }
                break;
        }
    }

    /**
     * @param isManualOperation 是否手动操作产生的加载操作
     */
    public void loadData(boolean isManualOperation) {
        // Both flags are set even without network, so later resumes will not retry on their own; a
        // panel tap or a swipe still can.
        firstLoad = false;
        requested = true;
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            // A running request wins: a swipe during it only stops the spinner instead of
            // restarting at page 1.
            if (loading) {
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
                return;
            }
            // Restarting at page 1 makes onContentADLoaded replace the list instead of appending
            // to it.
            pageNumber = 1;
            loadPage(pageNumber, isManualOperation);
        } else {
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);
            if (mLoadingLayout != null)
                mErrorText.setText(getString(R.string.network_error_pop));

        }


    }

    public boolean isRequested() {
        return requested;
    }


    /**
     * 请求指定页的信息流广告
     */
    public void loadPage(int pageNumber, boolean isManualOperation) {
        // loading stays true until onContentADLoaded, onNoContentAD or onContentADError clears it.
        if (loading) return;  //防止重复加载
        // Once the stream has ended only page 1 goes through; for example after onNoContentAD a
        // scroll request for page 3 is refused with a toast and nothing is sent.
        if (refreshBlocked && pageNumber != 1) {
            ToastUtil.show("歇会再刷新吧~");
            return;
        }
        // ContentAD is built on the first request and reused; the placement id comes from the hot
        // channel in ControlInfo when it is set and non-empty, otherwise from a fixed string.
        if (contentAD == null) {
            ControlInfo controlInfo = AppContext.getInstance().getControlInfo();
            String GDTID;
            if (controlInfo != null && controlInfo.getHotChannel() != null && !TextUtils.isEmpty(controlInfo.getHotChannel().getGdtID())) {
                GDTID = controlInfo.getHotChannel().getGdtID();
            } else {
                GDTID = "YOUR_GDT_PLACEMENT_ID";
            }
            contentAD = new ContentAD(getActivity(), "YOUR_GDT_APP_ID", GDTID, this);
        }
        int channel;
        try {
            // A channel id that does not parse, such as "abc", is logged and replaced by 99.
            channel = Integer.valueOf(this.channelId);
        } catch (Exception e) {
            ErrorLogger.log(e);
            channel = 99;
        }
        // Set just before the asynchronous call so overlapping callers return early in loadPage or
        // loadData.
        loading = true;
        Log.e("text_ad", "loadAD: pageNumber=" + pageNumber + "  channel=" + channel + "  isManualOperation+" + isManualOperation);
        contentAD.loadAD(pageNumber, channel, isManualOperation);
    }

    @Override
    public void onContentADLoaded(List<ContentAdData> list) {
        Log.e("text_ad", "onContentADLoaded: 请求到广告" + list.size() + "条");

        //把第一个广告换到列表最前面
        moveAdToFront(list);

        // At most four items are kept per batch; a batch of 6 keeps its first 4, which include the
        // ad moved to slot 0 just above.
        if (list.size() > 4) //清除多余的广点通数量
            list = list.subList(0, 4);

        // Paging is re-enabled and the loading lock released before the empty check, so even an
        // empty batch frees the next request.
        setLoadingState(false);// 每次广点通请求到广告，就允许加载更多
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);

        if (list == null || list.size() < 1) {
            return;
        }

        //如果是刷新着的，先清除数据
        if (pageNumber == 1 && adData != null && adData.size() > 0) {
            adData.clear();
            adapter.notifyDataSetChanged();
        }

        if (list.size() > 0) {
            adData.addAll(list);
            mLoadingLayout.setVisibility(View.GONE);
            // Runs over the whole list, so items from earlier pages are asked to preload again.
            preloadVideos();
            adapter.notifyDataSetChanged();
        }

        //加载更多请求一次
        if (pageNumber == 1) {
            pageNumber += 1;
            loadPage(pageNumber, true);
        }

    }

    /**
     * Swaps the first item of type AD into slot 0 and the former first item into the ad's old
     * slot; for example [content, content, ad] becomes [ad, content, content]. Lists without an ad
     * are left as they are.
     */
    private void moveAdToFront(List<ContentAdData> list) {
        if (list == null || list.size() < 1) return;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).getType();
            if (list.get(i).getType() == ContentAdType.AD) {
                Collections.swap(list, 0, i);
                break;
            }
        }
    }

    @Override
    public void onNoContentAD(int i) {
        Log.e("text_ad", "onNoContentAD:" + i);

        loading = false;
        setLoadingState(true);// 没有更多内容，屏蔽加载更多
        mSwipeRefreshLayout.setRefreshing(false);
        if (adData.isEmpty()) {  //一条都没有：空状态
            mErrorText.setText(getString(R.string.stream_empty));
        }
    }

    @Override
    public void onContentADStatusChanged(ContentAdData contentAdData) {

    }

    @Override
    public void onContentADError(ContentAdData contentAdData, int i) {
        Log.e("text_ad", "onContentADError:" + i);

        // For example, a scroll request for page 3 that fails sets pageNumber back to 2, so the
        // next scroll asks for page 3 again.
        if (pageNumber > 1) {  //是加载更多，自减1，不然下次加载就跳页了
            pageNumber -= 1;
        }
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);
        if (adData.isEmpty()) {  //一条都没有：错误状态，点击重试
            mErrorText.setText(getString(R.string.des_load_failed));
        }
    }

    @Override
    public void onADVideoLoaded(ContentAdData contentAdData) {

    }

    //预加载广告视频
    private void preloadVideos() {
        if (adData == null || adData.isEmpty()) {
            return;
        }
        for (int i = 0; i < adData.size(); i++) {
            ContentAdData data = adData.get(i);
            if (data.getType() == ContentAdType.AD) {
                // Items typed AD are cast to NativeMediaADData and only those reporting a video
                // are preloaded.
                NativeMediaADData mADData = (NativeMediaADData) data;
                if (mADData.isVideoAD()) {
                    mADData.preLoadVideo();
                }
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for initRecyclerView and the network check in OnClick.
        this.context = context;
    }

    //切换显示才回调
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Handles the fragment becoming visible after it was resumed, while onResume handles the
        // reverse order; firstLoad and requested keep this to a single automatic load.
        if (isVisibleToUser && !requested && isResumed() && firstLoad) {
            requested = true;
            loadData(false);
        }
    }


    @Override
    public void onRefresh() {
        // A swipe counts as a manual load and restarts at page 1 unless a request is already
        // running.
        loadData(true);
    }


    /**
     * 设置加载完成的状态
     */
    public void setLoadingState(boolean isLoadFinished) {

        // Tells the adapter whether the stream has ended and copies the same value into
        // refreshBlocked, which loadPage and ScrollLoadListener check.
        if (adapter != null)
            adapter.setLoadFinished(isLoadFinished);

        refreshBlocked = isLoadFinished;
    }

    /**
     * Near the end of the list the next page is asked for, unless a request is running or the
     * stream has ended.
     */
    static class ScrollLoadListener extends RecyclerView.OnScrollListener {
        final GDTContentStreamFragment fragment;

        ScrollLoadListener(GDTContentStreamFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Checks only once scrolling has stopped, and never while a request runs or after the
            // stream has ended.
            if (newState != RecyclerView.SCROLL_STATE_IDLE || fragment.loading || fragment.refreshBlocked) {
                return;
            }
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Fires when the last item is visible: with 8 items reported, position 7 >= 7 requests
            // the next page.
            if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                // The page number advances before the request; if it fails, onContentADError steps
                // it back.
                fragment.pageNumber += 1;
                fragment.loadPage(fragment.pageNumber, true);
            }
        }
    }
}
