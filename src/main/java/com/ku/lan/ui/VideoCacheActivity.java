/*
 * Lets the user pick episodes of one video and queue them for offline download. initViews reads
 * the extras set by start and fills a five-column grid with one cell per episode; when the type is
 * the movie string every cell spans the full row and shows the video title. Tapping cells edits
 * the shared selectedTitles list, and the download button calls downloadVideo per title, which
 * fetches play info on the I/O scheduler, saves a record and starts a DownloadManager2 task.
 * Results return on the main scheduler to DownloadResultConsumer, which counts them in
 * downloadIndex and, once every selected title is counted, closes the loading box and refreshes
 * the grid.
 */
package com.ku.lan.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.js.movie.ErrorLogger;
import com.js.movie.HlsUtil;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.MovieApi;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.bean.VPlayResult;
import com.ku.lan.db.bean.DownloadVideoInfo;
import com.ku.lan.db.help.DownLoadHelp;
import com.ku.lan.download.DownloadManager2;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoCacheActivity extends BaseActivity {
    @BindView(R.id.video_cache_recycle) RecyclerView recyclerView;
    @BindView(R.id.video_cache_down_btn) TextView mDownBtn;
    @BindView(R.id.tv_sd) TextView mSdText;
    @BindView(R.id.tv_phone) TextView mPhoneText;
    CacheAdapter adapter;
    private String videoId;
    private VPlayResult playResult;
    /**
     * Titles the user picked, each as String.valueOf of the episode title. Cell taps add and
     * remove entries, onBindViewHolder drops entries for cells without a record, and the download
     * button iterates the list and uses its size as the target count for downloadIndex.
     */
    List<String> selectedTitles = new ArrayList<>();
    /**
     * Only onBindViewHolder changes this, setting it false when a bound cell has no download
     * record; click uses it to choose the already-cached toast over starting downloads.
     */
    private boolean allCached = true;
    private String videoType;
    private String videoTitle;
    static AppLogger logger = new AppLogger(VideoCacheActivity.class);

    /**
     * Opens the screen only when playResult is non-null, otherwise does nothing. The play result
     * travels as a Serializable extra under "video", which initViews checks for before reading the
     * other three extras.
     */
    public static void start(Activity activity, String id, VPlayResult playResult, String type,
            String title) {
        if (playResult != null) {
            Intent intent = new Intent(activity, VideoCacheActivity.class);
            intent.putExtra("video", playResult);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            intent.putExtra("title", title);
            activity.startActivity(intent);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.video_cache_layout;
    }

    @Override protected boolean isEventBusEnabled() {
        return false;
    }

    @Override protected void initViews() {
        // Five spans per row: an episode cell takes one span and a movie cell takes all five
        // through CacheSpanSizeLookup.
        int column = 5;
        // Without the "video" extra all four fields stay null and the grid is left empty.
        if (getIntent().hasExtra("video")) {
            playResult = (VPlayResult) getIntent().getSerializableExtra("video");
            videoId = getIntent().getStringExtra("id");
            videoType = getIntent().getStringExtra("type");
            videoTitle = getIntent().getStringExtra("title");
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The grid manager is set before setAdapter, so onAttachedToRecyclerView can cast it to
        // GridLayoutManager.
        recyclerView.setLayoutManager(new GridLayoutManager(this, column));
        recyclerView.addItemDecoration(new VideoCacheListHook(this));
        adapter = new CacheAdapter();
        recyclerView.setAdapter(adapter);
        // A null play result or episode list leaves the empty grid visible; an empty list hides it
        // with INVISIBLE, so it still keeps its layout space.
        if (playResult != null && playResult.getMoves() != null) {
            if (playResult.getMoves().size() > 0) {
                adapter.setData(playResult.getMoves());
            } else {
                recyclerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Holds its own copy of the episode list and, at bind time, reads each cell's download record
     * from the database to set its icon, colours and enabled state.
     */
    class CacheAdapter extends RecyclerView.Adapter {
        private List<VPlayResult.PlayInfo> items = new ArrayList<>();

        /**
         * The span lookup is installed here because it needs both this adapter and the grid
         * manager.
         */
        @Override public void onAttachedToRecyclerView(RecyclerView parent) {
            super.onAttachedToRecyclerView(parent);
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new CacheSpanSizeLookup(this, gridLayoutManager));
        }

        /**
         * Returns 101 for every position when videoType is the movie string, otherwise the default
         * type 0; CacheSpanSizeLookup reads this to give movie cells a whole row.
         */
        @Override public int getItemViewType(int position) {
            if (!TextUtils.isEmpty(videoType) && "电影".equals(videoType)) {
                return 101;
            } else {
                return super.getItemViewType(position);
            }
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        /**
         * Every view type uses the same cell layout; only span size and label differ.
         */
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getBaseContext());
            View view = layoutInflater.inflate(R.layout.video_cache_item, parent, false);
            return new CacheViewHolder(view);
        }

        /**
         * Binds the label, then looks up a download record by video id and episode title. With a
         * record the cell is disabled and its icon shown; without one the icon is hidden and any
         * earlier selection of this title is cleared, so a refresh drops selections for every cell
         * it rebinds.
         */
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CacheViewHolder) {
                VPlayResult.PlayInfo info = getItem(position);
                ((CacheViewHolder) holder).bind(info);
                DownloadVideoInfo downloadVideoInfo =
                        DownLoadHelp.HELP.isExistInfo(videoId, String.valueOf(info.getTitle()));
                if (downloadVideoInfo != null) {
                    holder.itemView.setSelected(false);
                    holder.itemView.setEnabled(false);
                    ((CacheViewHolder) holder).imageView.setVisibility(View.VISIBLE);
                    // State 3 gets the complete icon and the line colour; any other recorded state
                    // gets the download icon and the title colour.
                    if (downloadVideoInfo.getDownloadState() == 3) {
                        ((CacheViewHolder) holder).imageView.setImageResource(
                                R.drawable.icon_complete);
                        ((CacheViewHolder) holder).textView.setTextColor(
                                getResources().getColor(R.color.line_color));
                    } else {
                        ((CacheViewHolder) holder).imageView.setImageResource(
                                R.drawable.icon_download);
                        ((CacheViewHolder) holder).textView.setTextColor(
                                getResources().getColor(R.color.title_color));
                    }
                } else {
                    allCached = false;
                    ((CacheViewHolder) holder).imageView.setVisibility(View.INVISIBLE);
                    holder.itemView.setSelected(false);
                    if (selectedTitles.contains(String.valueOf(info.getTitle()))) {
                        selectedTitles.remove(String.valueOf(info.getTitle()));
                    }
                }
            }
        }

        @Override public int getItemCount() {
            return items.size();
        }

        /**
         * Copies the given elements into items, so later changes to the caller's list do not show
         * until setData is called again.
         */
        public void setData(List<VPlayResult.PlayInfo> data) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * A position at or past the end yields null instead of throwing.
         */
        public VPlayResult.PlayInfo getItem(int postion) {
            return postion < items.size() ? items.get(postion) : null;
        }
    }

    /**
     * Keeps the bound episode so a tap can toggle its title in selectedTitles.
     */
    class CacheViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.video_cache_text) TextView textView;
        @BindView(R.id.video_cache_down_icon) ImageView imageView;
        VPlayResult.PlayInfo playInfo;

        public CacheViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * A null episode leaves the previous label in place. For the movie type the label is the
         * video title from the intent rather than the episode title.
         */
        public void bind(VPlayResult.PlayInfo info) {
            playInfo = info;
            if (info != null) {
                String title = String.valueOf(info.getTitle());
                if (!TextUtils.isEmpty(videoType) && "电影".equals(videoType)) {
                    textView.setText(videoTitle);
                } else {
                    textView.setText(title);
                }
            }
        }

        /**
         * Only cells without a visible icon, meaning no download record yet, respond. A title
         * already in the list is removed and its cell unselected; otherwise a selected cell is
         * just unselected and an unselected one is added and selected. The button turns
         * accent-coloured while at least one title is selected and grey otherwise, and its text
         * resets to the confirm label so the next press downloads instead of opening the cache
         * list.
         */
        @Override public void onClick(View v) {
            if (imageView.getVisibility() != View.VISIBLE) {
                if (!selectedTitles.contains(String.valueOf(playInfo.getTitle()))) {
                    if (itemView.isSelected()) {
                        itemView.setSelected(false);
                    } else {
                        selectedTitles.add(String.valueOf(playInfo.getTitle()));
                        itemView.setSelected(true);
                    }
                } else {
                    selectedTitles.remove(String.valueOf(playInfo.getTitle()));
                    itemView.setSelected(false);
                }
                if (selectedTitles.size() > 0) {
                    mDownBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    mDownBtn.setTextColor(Color.GRAY);
                }
                mDownBtn.setText("确认下载");
            }
        }
    }

    /**
     * Counts selected titles that are finished: titles that already have a record are counted
     * synchronously in downloadVideo, the rest when DownloadResultConsumer gets a result or an
     * error. Reset to 0 before each batch.
     */
    int downloadIndex;

    @OnClick({
            R.id.iv_back, R.id.ll_sd, R.id.ll_phone, R.id.video_cache_down_btn
    }) void click(View view) {
        switch (view.getId()) {
            case R.id.video_cache_down_btn:
                // After a batch starts the button shows the view-cache label, so the next press
                // opens the downloading list until a cell tap resets the text.
                if ("查看缓存".equals(mDownBtn.getText())) {
                    Intent intent = new Intent(this, DownloadingVideoActivity.class);
                    startActivity(intent);
                } else if (allCached && selectedTitles.size() != 0) {
                    ToastUtil.show(getBaseContext(), "视频已在缓存列表中，请到缓存列表查看");
                } else if (selectedTitles.size() == 0) {
                    ToastUtil.show(getBaseContext(), "请选择您要下载的影片");
                } else {
                    if (NetworkUtil.isNetworkAvailable(getApplication())) {
                        // Example: three titles selected, one already recorded: the loop leaves
                        // downloadIndex at 1, so on Wi-Fi the loading box shows and closes when
                        // the two remaining results raise it to 3.
                        downloadIndex = 0;
                        mDownBtn.setText("查看缓存");
                        for (String key : selectedTitles) {
                            downloadVideo(videoId, key);
                        }
                        // The downloads are already queued before this check. On Wi-Fi, or when
                        // the NO_WIFI_DOWN setting allows mobile data, the method returns here;
                        // the loading box appears only on Wi-Fi and only while some titles still
                        // await a result.
                        boolean canDown = AppContext.getBoolean2("NO_WIFI_DOWN", false);
                        if (NetworkUtil.isWifi(getApplication()) || canDown) {
                            if (NetworkUtil.isWifi(getBaseContext())
                                    && downloadIndex < selectedTitles.size()) {
                                showLoading("获取地址中...");
                            }
                            return;
                        }
                        // Otherwise the tasks are still queued and a non-cancelable dialog offers
                        // to close or to open settings; DownloadCallback pauses each task on
                        // progress while off Wi-Fi.
                        final AlertDialog alertDialog = new AlertDialog.Builder(this,
                                R.style.Theme_AppCompat_Light_Dialog_Alert).setCancelable(false)
                                .create();
                        alertDialog.show();
                        View content =
                                LayoutInflater.from(this).inflate(R.layout.net_toast_layout, null);
                        View wifiText = content.findViewById(R.id.wifi_text);
                        wifiText.setOnClickListener(new VideoCacheWifiTextClickListener(this, alertDialog));
                        View setText = content.findViewById(R.id.set_text);
                        setText.setOnClickListener(new VideoCacheSetTextClickListener(this, alertDialog));
                        // The custom content is set on the window after show(), then the window is
                        // centred with a width of 300 dp converted to pixels and a wrapped height.
                        alertDialog.getWindow().setContentView(content);
                        Window window = alertDialog.getWindow();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        window.setBackgroundDrawableResource(R.drawable.transparent);
                        lp.gravity = Gravity.CENTER;
                        lp.width = DensityUtil.dip2px(getBaseContext(), 300.0F);    //设置宽度
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        alertDialog.getWindow().setAttributes(lp);
                    } else {
                        ToastUtil.show(getApplication(), "网络未连接");
                    }
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            // The storage and quality rows open their own screens; onResume rewrites both labels
            // when this screen returns.
            case R.id.ll_sd:
                Intent intent = new Intent(this, PathSelectActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_phone:
                Intent intent1 = new Intent(this, QltActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * index is the episode title string, used as the API parameter and as the record's episode. An
     * existing record only shows a toast and counts toward downloadIndex; otherwise the play info
     * request runs on the I/O scheduler, and its mapped string reaches DownloadResultConsumer on
     * the main scheduler.
     */
    public void downloadVideo(String id, String index) {
        if (DownLoadHelp.HELP.isExistInfo(id, index) != null) {
            ToastUtil.show(getBaseContext(), getString(R.string.download_url_exist));
            downloadIndex++;
        } else {
            logger.d("downLoadVideo: id=" + id + "  index=" + index + "   准备添加下载任务");
            MovieApi api = ServiceFactory.create(MovieApi.class);
            MobclickAgent.onEvent(AppContext.getInstance(), "download_video_first_num");
            // Maps the play info to the play URL it used, or to an empty string when there is
            // none, which the consumer turns into a no-download-address toast.
            api.getPlayInfo(id, index).map(movieResult -> {
                    if (movieResult == null) {
                        return "";
                    }
                    String playUrl = null;
                    MovieResult.MsgInfo msgInfo = movieResult.getMsg();
                    String msgTitle = msgInfo.getTitle();
                    MovieResult.MovieInfo hd;
                    hd = chooseMovieInfo(msgInfo);

                    // A non-empty priority_down URL wins over the chosen quality's URL, while
                    // request headers still come only from the chosen quality, if there is one.
                    playUrl = msgInfo.getPriority_down();
                    if (TextUtils.isEmpty(playUrl)) {
                        playUrl = hd != null ? hd.getUrl() : null;
                    }

                    Map<String, String> header = hd != null ? hd.getHeader() : null;
                    String picUrl = msgInfo.getPic();
                    String type = msgInfo.getType();
                    String video_type = msgInfo.getVideo_type();
                    String qkid = msgInfo.getQkid();
                    List<Integer> mActivefrom = msgInfo.getActivefrom();
                    // The record and the task are created only when a URL was found; otherwise
                    // nothing is saved.
                    if (!TextUtils.isEmpty(playUrl)) {
                        try {
                            // The HLS check runs on the I/O thread against the final play URL, and
                            // its result is stored on the record.
                            boolean isHls = HlsUtil.isHls(appContext, playUrl);
                            //添加数据库记录
                            DownloadVideoInfo info = new DownloadVideoInfo();
                            info.setTitle(msgTitle);
                            info.setFileUrl(playUrl);
                            info.setPicUrl(picUrl);
                            info.setEpisode(index);
                            info.setVideoId(id);
                            info.setType(type);
                            info.setDownloadDate(System.currentTimeMillis());
                            // State 5 is not 3, so on its next bind the cell shows the download
                            // icon rather than the complete one.
                            info.setDownloadState(5);
                            info.setCurrentChannelIdx(-1);
                            info.setChannels(mActivefrom);
                            info.setVideo_type(video_type);
                            info.setQkid(qkid);
                            info.setHls(isHls);
                            // Non-empty headers are kept both as the map and as a Gson JSON
                            // string; a single header, for example, becomes a one-key JSON object.
                            if (header != null && header.size() > 0) {
                                Gson gson = new Gson();
                                String json = gson.toJson(header);
                                info.setStrHeader(json);
                                info.setHeader(header);
                            }
                            // The task is added first, then download starts with a callback
                            // holding this record, so onProgress can pause exactly this task.
                            DownloadManager2.getInstance().addDownloadTask(info);
                            boolean canDown =
                                    AppContext.getBoolean2("NO_WIFI_DOWN", false);
                            DownloadManager2.getInstance()
                                    .download(playUrl, new DownloadCallback(
                                            VideoCacheActivity.this, canDown, info));
                        } catch (Exception e) {
                            // A failure is reported and rethrown, so the stream ends in
                            // DownloadResultConsumer.onError, which still counts the title.
                            ErrorLogger.report(e);
                            throw e;
                        }
                    }
                    return playUrl == null ? "" : playUrl;
            }).subscribeOn(IoScheduler.io()).observeOn(MainThreadScheduler.main())
                    .subscribe(new DownloadResultConsumer(this, id, index));
        }
    }

    /**
     * With no saved quality the order tried is HD, SuperHD, SD. A saved SD, HD or SHD is tried
     * first; if that quality is missing, or the value is something else, the same HD, SuperHD, SD
     * order applies. Example: SHD saved with only SD present gives SD. Returns null when all three
     * are absent.
     */
    private MovieResult.MovieInfo chooseMovieInfo(MovieResult.MsgInfo msgInfo) {
        MovieResult.MovieInfo hd = null;
        String quality = AppContext.getString2("quality", null);
        if (TextUtils.isEmpty(quality)) {
            if (msgInfo.getHD() != null) {
                hd = msgInfo.getHD();
            } else if (msgInfo.getSuperHD() != null) {
                hd = msgInfo.getSuperHD();
            } else if (msgInfo.getSD() != null) {
                hd = msgInfo.getSD();
            }
        } else {
            switch (quality) {
                case "SD":
                    if (msgInfo.getSD() != null) {
                        hd = msgInfo.getSD();
                    }
                    break;
                case "HD":
                    if (msgInfo.getHD() != null) {
                        hd = msgInfo.getHD();
                    }
                    break;
                case "SHD":
                    if (msgInfo.getSuperHD() != null) {
                        hd = msgInfo.getSuperHD();
                    }
                    break;
            }
            if (hd == null) {
                if (msgInfo.getHD() != null) {
                    hd = msgInfo.getHD();
                } else if (msgInfo.getSuperHD() != null) {
                    hd = msgInfo.getSuperHD();
                } else if (msgInfo.getSD() != null) {
                    hd = msgInfo.getSD();
                }
            }
        }
        return hd;
    }

    /**
     * Rewrites both labels from saved settings every time the screen shows. No saved quality reads
     * as standard definition, and an unknown value leaves the previous text. Storage defaults to
     * phone, and any other value shows as SD card.
     */
    @Override public void onResume() {
        super.onResume();
        String quality = AppContext.getString2("quality", null);
        if (TextUtils.isEmpty(quality)) {
            mPhoneText.setText("标清");
        } else {
            switch (quality) {
                case "SD":
                    mPhoneText.setText("标清");
                    break;
                case "HD":
                    mPhoneText.setText("高清");
                    break;
                case "SHD":
                    mPhoneText.setText("超清");
                    break;
            }
        }

        String storage = AppContext.getString2("sp_key_storage", "phone");
        if ("phone".equals(storage)) {
            mSdText.setText("手机存储");
        } else {
            mSdText.setText("SD卡存储");
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1024 rebinds every cell, so new or changed download records show up.
        if (requestCode == 1024) {
            adapter.refresh();
        }
    }

    /**
     * 剧集格子之间留出相同的间距
     */
    static class VideoCacheListHook extends RecyclerView.ItemDecoration {
        /**
         * 4 dp in pixels, applied to all four sides, so neighbouring cells end up 8 dp apart and 4
         * dp from the grid edge.
         */
        private final int space;

        VideoCacheListHook(Context context) {
            space = DensityUtil.dip2px(context, 4.0F);
        }

        @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            outRect.set(space, space, space, space);
        }
    }

    /**
     * 电影（view type 101）只有片名一格，占满整行；剧集每格占一列
     */
    static class CacheSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final CacheAdapter adapter;
        private final GridLayoutManager layoutManager;

        CacheSpanSizeLookup(CacheAdapter adapter, GridLayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
        }

        @Override public int getSpanSize(int position) {
            // Example: with five spans a movie cell gets 5 and an episode cell gets 1.
            return adapter.getItemViewType(position) == 101 ? layoutManager.getSpanCount() : 1;
        }
    }

    /**
     * 对话框"取消"：关闭对话框
     */
    static class VideoCacheWifiTextClickListener implements View.OnClickListener {
        private final AlertDialog dialog;

        VideoCacheWifiTextClickListener(VideoCacheActivity activity, AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * 对话框"去设置"：关闭对话框，打开设置页（可开启运营商网络下载）
     */
    static class VideoCacheSetTextClickListener implements View.OnClickListener {
        private final VideoCacheActivity activity;
        private final AlertDialog dialog;

        VideoCacheSetTextClickListener(VideoCacheActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override public void onClick(View v) {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, SettingActivity.class));
        }
    }

    /**
     * 一个剧集的下载进度。不允许运营商网络下载（canDown 为 false）时，不在 Wi-Fi 下的任务暂停；
     * 下载完成后刷新格子，显示完成图标。
     */
    static class DownloadCallback implements DownloadManager2.DownloadListener {
        private final VideoCacheActivity activity;
        private final boolean canDown;
        private final DownloadVideoInfo info;

        DownloadCallback(VideoCacheActivity activity, boolean canDown, DownloadVideoInfo info) {
            this.activity = activity;
            this.canDown = canDown;
            this.info = info;
        }

        /**
         * The check runs only when progress is reported; canDown is the setting as read when the
         * task was queued, so changing it later does not affect this task.
         */
        @Override public void onProgress(String url, long current, long total) {
            if (!canDown && !NetworkUtil.isWifi(activity.getApplication())) {
                DownloadManager2.getInstance().pauseTask(info);
            }
        }

        @Override public void onComplete(String url, String filePath) {
            // Refreshes only while the activity is not finishing.
            if (!activity.isFinishing()) {
                activity.adapter.refresh();
            }
        }

        @Override public void onError(String url, int state) {
            logger.d("download error: " + url + " state=" + state);
        }
    }

    /**
     * 收到每个剧集的解析结果（主线程）；全部选中剧集都有结果后关闭加载框并刷新格子
     */
    static class DownloadResultConsumer implements Observer<String> {
        private final VideoCacheActivity activity;
        private final String id;
        private final String index;

        DownloadResultConsumer(VideoCacheActivity activity, String id, String index) {
            this.activity = activity;
            this.id = id;
            this.index = index;
        }

        @Override public void onSubscribe(Disposable d) {
        }

        /**
         * An empty string means no URL was found; the title still counts toward the batch.
         */
        @Override public void onNext(String playUrl) {
            if (TextUtils.isEmpty(playUrl)) {
                ToastUtil.show(activity.getBaseContext(), "第" + index + "集暂无下载地址");
            }
            finishOne();
        }

        @Override public void onError(Throwable e) {
            logger.d("getPlayInfo failed: id=" + id + " index=" + index + " " + e);
            ToastUtil.show(activity.getBaseContext(), "获取下载地址失败");
            finishOne();
        }

        @Override public void onComplete() {
        }

        /**
         * Both result and error paths come here, so each title without an earlier record adds
         * exactly one. Example: two selected, none recorded: the first result makes 1 and the
         * second 2, which reaches the list size and closes the loading box.
         */
        private void finishOne() {
            activity.downloadIndex++;
            if (activity.downloadIndex >= activity.selectedTitles.size()) {
                activity.dismissLoading();
                activity.adapter.refresh();
            }
        }
    }
}
