/*
 * Lists the downloaded episodes of one video and lets the user play, select and delete them, or
 * open the cache-more page. onResume reloads the completed downloads for the intent's video_id;
 * when any exist, it puts a placeholder item with video_id "More" at index 0, which the adapter
 * and VideoHolder show as a cache-more tile, while every other item is a playable episode. The
 * menu button toggles edit mode, which removes the placeholder, slides in the bottom bar and shows
 * check boxes. Picks are tracked in mSelectedItems, together with the mAllSelected and
 * mSelectionChanged flags that bindInfo reads. Deleting, the per-row size and history lookups, and
 * the episode request run on the IO scheduler and report back on the main thread through the
 * static helper classes.
 */
package com.ku.lan.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.hls.code.HlsCodeUtil;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.MovieApi;
import com.js.movie.ServiceFactory;
import com.ku.lan.R;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.db.bean.DownloadVideoInfo;
import com.ku.lan.db.bean.HVideoBean;
import com.ku.lan.db.help.DownLoadHelp;
import com.ku.lan.db.help.HVideoHelp;
import com.ku.lan.download.m3u8downloader.server.M3u8Server;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.util.ClickUtils;
import com.ku.lan.util.FileUtils;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.DividerItemDecoration;
import com.ku.lan.widget.EmptyLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:缓存视所有剧入口activity
 */
public class DownloadedVideoActivity extends BaseActivity {

    @BindView(R.id.activity_downloaded_video_video_list)
    public RecyclerView mRecycleView;

    @BindView(R.id.activity_downloaded_video_empty_layout)
    public EmptyLayout mEmptyLayout;

    @BindView(R.id.include_video_operate_tool_bar_btn_delete)
    public TextView mDeleteBtn;

    @BindView(R.id.include_video_operate_tool_bar_btn_select)
    public TextView mSelectBtn;

    @BindView(R.id.activity_downloaded_video_tool_bar)
    public LinearLayout mToolBarLayout;

    @BindView(R.id.tv_web_title)
    TextView mTvTitle;

    @BindView(R.id.tool_bar_menu)
    TextView mMenu;
    /**
     * Outside edit mode the adapter's list holds the placeholder at index 0; inside edit mode it
     * holds only downloads.
     */
    VideoAdapter mAdapter;

    /**
     * Items picked in edit mode; toggleSelect keeps it free of duplicates, and deleteSelectedFiles
     * passes exactly this list to the delete call.
     */
    List<DownloadVideoInfo> mSelectedItems = new ArrayList<>();

    private boolean mEditMode = false;
    private boolean mAllSelected = false;
    /**
     * When true, bindInfo overwrites each row's select flag with mAllSelected, so a select-all or
     * a reset reaches rows as they are bound; toggleSelect clears it so that single picks are not
     * undone on rebinding.
     */
    private boolean mSelectionChanged = false;
    private String mTitle;
    /**
     * Read from the intent on each reload; if the intent has no video_id it stays null, and
     * loadCachedVideos then leaves the list untouched.
     */
    private String mVideoId;

    /**
     * Bound to the main looper, so tasks posted from downloadVideo run on the UI thread whatever
     * thread calls it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by JsDownloadTask on first use and reused afterwards.
     */
    MovieApi mMovieSource;

    /**
     * ******************************************************************************************
     * Life Cycle:
     * ******************************************************************************************
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK, whatever its code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == 171) {
            // Only result code 171 triggers a reload, and it runs 600 ms later on the list view's
            // message queue rather than at once.
            mRecycleView.postDelayed(new ActivityResultRunnable(this), 600L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 页面资源布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloaded_video;
    }

    /**
     * 参数初始化
     */
    @Override
    protected void initViews() {
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * ******************************************************************************************
     * Init:
     * ******************************************************************************************
     */
    private void initRecyclerView() {
        // The views used below are bound by this call, so it has to stay first in the method.
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        mRecycleView.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1);
        // Gap of 10 dp between rows, converted to pixels for the screen density.
        itemDecoration.setDividerHeight(DensityUtil.dpToPx(this, 10.0F));
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.ic_divider_horizontial_line_1dp));
        mRecycleView.addItemDecoration(itemDecoration);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new VideoAdapter();

        mRecycleView.setAdapter(mAdapter);
    }

    @OnClick({R.id.tool_bar_arrow, R.id.tool_bar_menu})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_bar_arrow:
                onBackPressed();
                break;
            case R.id.tool_bar_menu:
                // The fast-double-click check stops a quick second tap on the menu from flipping
                // edit mode straight back.
                if (!ClickUtils.isFastDoubleClick(v)) {
                    toggleEditMode();
                }
                break;
        }
    }

    private void toggleEditMode() {
        // Any earlier selection is dropped both when entering and when leaving edit mode.
        mSelectedItems.clear();
        mEditMode = !mEditMode;
        if (mEditMode) {
            mAllSelected = false;
            // With mAllSelected false and mSelectionChanged true, every row rebound from now on
            // has its select flag cleared, so old check marks do not come back.
            mSelectionChanged = true;

            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);

            showToolBar();
            // Removing the placeholder also rebinds the remaining rows, which makes their check
            // boxes visible.
            mAdapter.removeMoreItem();
        } else {
            // Re-adding the placeholder rebinds all rows, which hides the check boxes; on an empty
            // list nothing is added.
            mAdapter.addMoreItem();
            hideToolBar();
        }

        mSelectBtn.setText("全选");
        mMenu.setText(mEditMode ? "完成" : "编辑");
    }



    /**
     * ******************************************************************************************
     * Logic:
     * ******************************************************************************************
     */
    private void refreshData() {
        loadCachedVideos();
    }

    /**
     * ######读取所有已缓存过的视频儿数据########
     */
    private void loadCachedVideos() {
        if (getIntent().hasExtra("video_id")) {
            mVideoId = getIntent().getStringExtra("video_id");
            mTitle = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(mTitle)) {
                mTvTitle.setText(mTitle);
            }
        }
        // Nothing is rebound once the activity is finishing; a null list, which comes from an
        // empty id, changes nothing on screen.
        if (!isFinishing()) {
            List<DownloadVideoInfo> items = null;
            if (!TextUtils.isEmpty(mVideoId)) {
                items = DownLoadHelp.HELP.loadCompletedALl(mVideoId);
            }
            if (items != null) {
                if (items.size() > 0) {
                    // The placeholder is a bare DownloadVideoInfo whose only set field is video_id
                    // "More", and rows and JsDownloadTask recognise it by that value. Example: 3
                    // downloads give 4 adapter items, with the placeholder first.
                    DownloadVideoInfo moreItem = new DownloadVideoInfo();
                    moreItem.setVideo_id("More");
                    items.add(0, moreItem);
                    mEmptyLayout.setVisibility(View.GONE);
                    mAdapter.setItems(items);
                    mMenu.setEnabled(true);
                } else {
                    // An empty result still clears the adapter, then shows the empty page and
                    // disables the menu, with its text reset to 编辑.
                    mAdapter.setItems(items);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setEmptyImgByGlide(R.drawable.img_empty_no_video);
                    mEmptyLayout.setEmptyText("没有缓存的视频");
                    mMenu.setText("编辑");
                    mMenu.setEnabled(false);

                }
            }
        }
    }

    /**
     * ******************************************************************************************
     * Adapter:
     * ******************************************************************************************
     */
    class VideoAdapter extends RecyclerView.Adapter {

        /**
         * The adapter's own list; setItems copies the caller's items into it instead of keeping
         * the caller's list.
         */
        private List<DownloadVideoInfo> mItems = new ArrayList<>();

        private VideoAdapter() {
        }

        /**
         * Every row uses the same layout, and viewType is ignored; bindInfo decides between the
         * placeholder look and the episode look.
         */
        public VideoHolder createHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getBaseContext());
            return new VideoHolder(inflater.inflate(R.layout.item_downloaded_video, parent, false));
        }

        public void bindHolder(VideoHolder holder, int position) {
            holder.bindInfo(getItem(position));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((VideoHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }


        public DownloadVideoInfo getItem(int position) {
            return mItems.get(position);
        }


        public void setItems(List<DownloadVideoInfo> items) {
            // A null list is ignored, and the current items stay in place.
            if (items != null) {
                mItems.clear();
                mItems.addAll(items);
                notifyDataSetChanged();
            }
        }

        public void removeMoreItem() {
            if (mItems.size() > 0) {
                // Index 0 is taken to be the placeholder, and its id is not checked. Rows from 1
                // on are marked changed before the removal: for example, with 4 items, rows 1 to 3
                // rebind to show their check boxes, then row 0 goes, leaving 3.
                notifyItemRangeChanged(1, mItems.size() - 1);
                mItems.remove(0);
                notifyItemRemoved(0);
            }
        }

        public void addMoreItem() {
            // Nothing is inserted into an empty list, so after every download is deleted no
            // placeholder returns until loadCachedVideos finds items again.
            if (mItems.size() > 0) {
                DownloadVideoInfo item = new DownloadVideoInfo();
                item.setVideo_id("More");
                mItems.add(0, item);
                notifyItemInserted(0);
                notifyItemRangeChanged(0, mItems.size());
            }
        }
        public void removeItems(List<DownloadVideoInfo> items) {
            // Matches items by equals on DownloadVideoInfo and sends no change notice;
            // DeleteResultSubscriber notifies afterwards.
            mItems.removeAll(items);
        }


        public List<DownloadVideoInfo> getItems() {
            // Returns the live list, not a copy; selectOrUnselectAllItems copies its contents, and
            // JsDownloadTask scans it.
            return mItems;
        }

    }

    /**
     * Returns true when a loading popup is already up, so JsDownloadTask stops. Otherwise it shows
     * the parsing popup and returns false, and the caller must later dismiss that popup on both
     * success and failure.
     */
    final boolean checkParsed() {
        if (isLoadingPopupShowing()) {
            return true;
        }
        showLoading(getString(R.string.parsing));
        return false;
    }

    /**
     * ******************************************************************************************
     * ViewHolder:
     * ******************************************************************************************
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        /**
         * The item last bound to this row; ThumbnailSuccessConsumer compares against it by
         * identity to drop results meant for another item.
         */
        private DownloadVideoInfo mInfo;

        @BindView(R.id.item_downloaded_video_checker)
        ImageView iv_check;

        @BindView(R.id.item_downloaded_video_album)
        ImageView iv_icon;

        @BindView(R.id.item_downloaded_video_title)
        TextView tv_title;

        @BindView(R.id.item_downloaded_video_path)
        TextView tv_path;

        @BindView(R.id.more_title)
        TextView mMoreText;

        @BindView(R.id.video_center_icon)
        ImageView mVidoeIcon;

        /**
         * Set only by the loader's consumers and never by bindInfo; the error path sets it to 0.
         */
        long mLastDuration;
        /**
         * Weak reference to the path text view, which ThumbnailSuccessConsumer reads when the size
         * is ready.
         */
        WeakReference<TextView> mPathRef;

        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mPathRef = new WeakReference<>(tv_path);
        }

        public void bindInfo(DownloadVideoInfo info) {
            mInfo = info;
            // Placeholder rows, recognised by video_id "More", hide the title, the path and the
            // check box, and show the more text with an add icon.
            if ("More".equals(info.getVideo_id())) {
                iv_icon.setImageResource(R.drawable.image_ad_placeholder);
                tv_title.setVisibility(View.INVISIBLE);
                tv_path.setVisibility(View.GONE);
                iv_check.setVisibility(View.GONE);
                mMoreText.setVisibility(View.VISIBLE);
                mVidoeIcon.setImageResource(R.drawable.cache_icon_add);
            } else {
                if (!TextUtils.isEmpty(info.getPicUrl())) {
                    Glide.with(getBaseContext()).load(info.getPicUrl()).placeholder(R.drawable.ic_pre_load_img)
                            .crossFade().centerCrop().into(iv_icon);
                } else {
                    // Without a picture URL, the album view gets a fully transparent drawable.
                    ColorDrawable mPlaceHolder = new ColorDrawable(Color.parseColor("#00FFFFFF"));
                    iv_icon.setImageDrawable(mPlaceHolder);
                }
                mVidoeIcon.setImageResource(R.drawable.video_play);
                tv_title.setVisibility(View.VISIBLE);
                mMoreText.setVisibility(View.INVISIBLE);
                // Title rule: type "电影" shows the title alone; any other non-empty type appends
                // the episode; with no type, the episode is appended unless it is empty or "1".
                // Example: title "A" with episode "3" and no type gives "A 第3集", while episode "1"
                // gives "A".
                if (!TextUtils.isEmpty(info.getType())) {
                    if ("电影".equals(info.getType())) {
                        tv_title.setText(info.getTitle());
                    } else {
                        tv_title.setText(info.getTitle() + " 第" + info.getEpisode() + "集");
                    }
                } else {
                    if (!TextUtils.isEmpty(info.getEpisode()) && !"1".equals(info.getEpisode())) {
                        tv_title.setText(info.getTitle() + " 第" + info.getEpisode() + "集");
                    } else {
                        tv_title.setText(info.getTitle());
                    }
                }
                // Each bind starts its own one-shot lookup of file size and history on the IO
                // scheduler, which emits a single item, and the result is delivered on the main
                // thread.
                Flowable.create(new ThumbnailLoader(this, info), BackpressureStrategy.ERROR)
                        .subscribeOn(IoScheduler.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new ThumbnailSuccessConsumer(this), new ThumbnailErrorConsumer(this));
                iv_check.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
                tv_path.setVisibility(View.VISIBLE);

                // While mSelectionChanged is set, the row's select flag is forced to mAllSelected;
                // after individual picks the flag is left as the user set it.
                if (mSelectionChanged) {
                    info.setSelect(mAllSelected);
                }
                iv_check.setImageResource(info.isSelect() ? R.drawable.downing_icon_sel :
                        R.drawable.downing_icon_unsel);
            }

        }

        @OnLongClick(R.id.item_downloaded_video_content_layout)
        boolean onLongClick() {
            // Long presses are not handled, and false reports the event as unconsumed.
            return false;

        }

        @OnClick({R.id.item_downloaded_video_checker, R.id.item_downloaded_video_content_layout})
        void onClick(View v) {
            // The check box always toggles selection; the row body toggles it only in edit mode.
            switch (v.getId()) {
                case R.id.item_downloaded_video_checker: {
                    toggleSelect();
                    break;
                }
                case R.id.item_downloaded_video_content_layout: {
                    if (mEditMode) {
                        toggleSelect();
                    } else {
                        if ("More".equals(mInfo.getVideo_id())) {
                            // The placeholder opens the cache-more flow for this screen's video
                            // id, going through downloadVideo in the same way a JavaScript call
                            // would.
                            downloadVideo(mVideoId);
                        } else {
                            // Builds a local playback request with source 本地, the file path as the
                            // HD URL, and the resume position from mLastDuration cast to int. That
                            // position is 0 if the history lookup failed or found no match.
                            MovieResult result = new MovieResult();
                            MovieResult.MsgInfo msgInfo = new MovieResult.MsgInfo();
                            msgInfo.setTitle(mInfo.getTitle());
                            msgInfo.setPic(mInfo.getPicUrl());
                            msgInfo.setIndex(mInfo.getEpisode());
                            msgInfo.setId(mInfo.getVideoId());
                            msgInfo.setFrom("本地");
                            msgInfo.setType(mInfo.getType());
                            msgInfo.setLastDuration((int) mLastDuration);
                            MovieResult.MovieInfo hd = new MovieResult.MovieInfo();
                            hd.setUrl(mInfo.getFilePath());
                            msgInfo.setHD(hd);
                            result.setMsg(msgInfo);
                            VideoPlayerActivity.start(DownloadedVideoActivity.this, result);
                        }
                    }
                    break;
                }
            }
        }

        private void toggleSelect() {
            // Clearing mSelectionChanged stops bindInfo from overwriting this row's flag, or any
            // other row's, with mAllSelected on the next rebind.
            mSelectionChanged = false;
            mInfo.setSelect(!mInfo.isSelect());
            iv_check.setImageResource(!mInfo.isSelect() ? R.drawable.downing_icon_unsel :
                    R.drawable.downing_icon_sel);

            if (mInfo.isSelect()) {
                // The contains checks keep mSelectedItems free of duplicates and make removing a
                // missing item a no-op.
                if (!mSelectedItems.contains(mInfo)) {
                    mSelectedItems.add(mInfo);
                }
            } else {
                if (mSelectedItems.contains(mInfo)) {
                    mSelectedItems.remove(mInfo);
                }
            }

            updateSelectionState();
        }

    }

    private void updateSelectionState() {
        // In edit mode the placeholder is gone, so getItemCount counts only downloads. Selecting
        // all of them, e.g. 3 of 3, switches the button to 取消 so its next tap clears the
        // selection. With nothing selected, mAllSelected is reset and mSelectionChanged keeps its value.
        if (mSelectedItems.size() > 0) {
            mDeleteBtn.setTextColor(Color.RED);
            mDeleteBtn.setEnabled(true);

            if (mSelectedItems.size() == mAdapter.getItemCount()) {
                mSelectBtn.setText("取消");
                mAllSelected = true;
                mSelectionChanged = true;
            } else {
                mSelectBtn.setText("全选");
                mAllSelected = false;
                mSelectionChanged = false;
            }
        } else {
            mSelectBtn.setText("全选");
            mAllSelected = false;

            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
        }
    }

    /**
     * ******************************************************************************************
     * Others:
     * ******************************************************************************************
     */
    @Override
    public void onBackPressed() {
        closeActivity();
    }

    private void closeActivity() {

        finish();
    }

    /**
     * 显示操作条
     */
    public void showToolBar() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates the bar's bottom margin from whatever value it has now to 0 over 320 ms, which
        // slides the bar into view.
        ValueAnimator animator = ValueAnimator.ofInt(
                ((ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams()).bottomMargin,
                0);
        animator.addUpdateListener(new ToolBarShowAnimatorListener(this));
        animatorSet.play(animator);
        animatorSet.setDuration(320);
        animatorSet.start();
    }

    /**
     * 隐藏操作条
     */
    public void hideToolBar() {

        AnimatorSet animatorSet = new AnimatorSet();
        // The target margin is minus the bar's height, which pushes the bar below the bottom edge;
        // for example, a 56 px bar ends at a bottom margin of -56.
        int marginPx = -(int) getResources().getDimension(R.dimen.custom_dimen_video_operate_tool_bar_height);
        ValueAnimator animator = ValueAnimator.ofInt(
                ((ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams()).bottomMargin,
                marginPx);
        animator.addUpdateListener(new ToolBarHideAnimatorListener(this));
        animatorSet.play(animator);
        animatorSet.setDuration(320);
        animatorSet.start();
    }

    /**
     * 全选或取消全选
     */
    @OnClick(R.id.include_video_operate_tool_bar_btn_select)
    public void selectOrUnselectAllItems(View v) {
        // Each tap flips mAllSelected; setting mSelectionChanged lets bindInfo push the new flag
        // into every row when notifyDataSetChanged rebinds them.
        mAllSelected = !mAllSelected;
        mSelectionChanged = true;
        if (mAllSelected) {
            mSelectedItems.clear();
            // Copies every adapter item; the bar is shown only in edit mode, where the placeholder
            // has already been removed, so only downloads are selected. With an empty list the
            // delete button stays disabled.
            mSelectedItems.addAll(mAdapter.getItems());
            if (mSelectedItems.size() > 0) {
                mDeleteBtn.setTextColor(Color.RED);
                mDeleteBtn.setEnabled(true);
            }
            mSelectBtn.setText("取消");
            mAdapter.notifyDataSetChanged();
        } else {
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);

            mSelectedItems.clear();

            mSelectBtn.setText("全选");

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除所选视频儿
     */
    @OnClick(R.id.include_video_operate_tool_bar_btn_delete)
    public void deleteAllSelectedItems(View v) {
        deleteSelectedFiles();
    }

    /**
     * 清除SharePreference中记录的下载详情数据，并删除所选文件
     */
    private void deleteSelectedFiles() {
        mSelectionChanged = false;
        mAllSelected = false;
        mSelectBtn.setText("全选");

        // Every entry of this preferences file is cleared, not just the data of the selected
        // episodes, and commit writes synchronously on the main thread before deletion starts.
        SharedPreferences preferences = getSharedPreferences("__cyberplayer_dl_" + HlsCodeUtil.encode
                ("hls_simple"), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();

        showLoading("正在删除文件中~~~");
        // Database rows and files for mSelectedItems are removed on the IO scheduler, and
        // DeleteResultSubscriber handles the outcome on the main thread. mSelectedItems must stay
        // unchanged until then, because onComplete removes exactly those items from the adapter.
        DownLoadHelp.HELP.deleteDataAndFileByInfoObservable(this, mSelectedItems)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new DeleteResultSubscriber(this));

    }


    /**
     * Exposed as a JavaScript interface and also called by the placeholder row; it records an
     * analytics event and posts the actual work to the main looper, so JsDownloadTask runs on the
     * UI thread.
     */
    @JavascriptInterface
    public void downloadVideo(String id) {
        MobclickAgent.onEvent(activity, "video_download");
        mHandler.post(new JsDownloadTask(this, id));
    }

    /**
     * ******************************************************************************************
     * Helpers:
     * ******************************************************************************************
     */
    static class ActivityResultRunnable implements Runnable {
        private final DownloadedVideoActivity activity;

        ActivityResultRunnable(DownloadedVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // onActivityResult posts this with a delay, and running it reloads the list.
            activity.refreshData();
        }
    }

    /**
     * 在 IO 线程读取一集的本地文件大小和观看记录（上次播放到的位置）
     */
    static class ThumbnailLoader implements FlowableOnSubscribe<Pair<DownloadVideoInfo, long[]>> {
        /**
         * The holder passed to the constructor is not kept; only the item is read.
         */
        private final DownloadVideoInfo info;

        ThumbnailLoader(VideoHolder holder, DownloadVideoInfo info) {
            this.info = info;
        }

        @Override
        public void subscribe(FlowableEmitter<Pair<DownloadVideoInfo, long[]>> emitter) {
            long size = 0;
            // The size stays 0 when the item has no file path.
            String path = info.getFilePath();
            if (!TextUtils.isEmpty(path)) {
                if (path.startsWith(M3u8Server.getBaseUrl())) {
                    // HLS：本地服务地址后面是 index.m3u8 的路径，分片在同一个目录
                    path = path.substring(M3u8Server.getBaseUrl().length());
                    size = FileUtils.sizeOf(new File(path).getParentFile());
                } else {
                    // Any path that is not under the local server's base URL is measured as a
                    // single file.
                    size = FileUtils.sizeOf(new File(path));
                }
            }
            long lastDuration = 0;
            // History entries for the video are scanned for the first one whose index equals this
            // item's episode, and TextUtils.equals treats two nulls as equal. That entry's P index
            // becomes the resume position, which is 0 when there is no match or no history.
            List<HVideoBean> histories = HVideoHelp.HELP.loadOneID(info.getVideoId());
            if (histories != null) {
                for (HVideoBean history : histories) {
                    if (TextUtils.equals(info.getEpisode(), history.getIndex())) {
                        lastDuration = history.getP_index();
                        break;
                    }
                }
            }
            // Emits one pair, with the size at index 0 and the resume position at index 1, then
            // completes.
            emitter.onNext(new Pair<>(info, new long[]{size, lastDuration}));
            emitter.onComplete();
        }
    }

    static class ThumbnailSuccessConsumer implements Consumer<Pair<DownloadVideoInfo, long[]>> {
        private final VideoHolder holder;

        ThumbnailSuccessConsumer(VideoHolder holder) {
            this.holder = holder;
        }

        @Override
        public void accept(Pair<DownloadVideoInfo, long[]> result) {
            // 行已被复用给别的剧集时不再写入
            if (result.first != holder.mInfo) {
                return;
            }
            holder.mLastDuration = result.second[1];
            TextView path = holder.mPathRef.get();
            if (path != null) {
                // formatFileSize turns the byte count into a short localized size string; the step
                // is skipped if the path view has already been collected.
                path.setText(Formatter.formatFileSize(path.getContext(), result.second[0]));
            }
        }
    }

    static class ThumbnailErrorConsumer implements Consumer<Throwable> {
        private final VideoHolder holder;

        ThumbnailErrorConsumer(VideoHolder holder) {
            this.holder = holder;
        }

        @Override
        public void accept(Throwable throwable) {
            // On failure the row keeps its current path text, and playback resumes from 0.
            holder.mLastDuration = 0;
        }
    }

    /**
     * Moves the bottom select/delete bar by its bottom margin, to show or hide it. The overview
     * (OfflineCacheActivity) moves its bar the same way.
     */
    static class ToolBarShowAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
        private final View toolBar;

        ToolBarShowAnimatorListener(DownloadedVideoActivity activity) {
            // The constructor that takes the activity reads mToolBarLayout once, so the listener
            // keeps moving that same view.
            this(activity.mToolBarLayout);
        }

        ToolBarShowAnimatorListener(View toolBar) {
            this.toolBar = toolBar;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each frame writes the animated integer into bottomMargin and reassigns the params so
            // that the layout is redone.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolBar.getLayoutParams();
            params.bottomMargin = (int) animation.getAnimatedValue();
            toolBar.setLayoutParams(params);
        }
    }

    /**
     * Behaves exactly like the show listener; the direction the bar moves depends only on the
     * animator's end value.
     */
    static class ToolBarHideAnimatorListener extends ToolBarShowAnimatorListener {
        ToolBarHideAnimatorListener(DownloadedVideoActivity activity) {
            super(activity);
        }
    }

    /**
     * 删除完成：从列表去掉所选剧集，全部删完时退出编辑模式并显示空页面
     */
    static class DeleteResultSubscriber implements Observer<Object> {
        private final DownloadedVideoActivity activity;

        DeleteResultSubscriber(DownloadedVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        /**
         * Nothing is done per item; only completion and error matter.
         */
        @Override
        public void onNext(Object o) {
        }

        @Override
        public void onError(Throwable e) {
            // On failure the list is reloaded from the database so the screen matches what is
            // still stored, and the selection and edit mode are left as they were.
            activity.dismissLoading();
            ToastUtil.showToast(activity.getBaseContext(), "删除失败");
            activity.refreshData();
        }

        @Override
        public void onComplete() {
            activity.dismissLoading();
            // Removes exactly the items that were passed to the delete call, then empties the
            // selection and resets the buttons through updateSelectionState.
            activity.mAdapter.removeItems(activity.mSelectedItems);
            activity.mSelectedItems.clear();
            activity.updateSelectionState();
            activity.mAdapter.notifyDataSetChanged();
            // Example: deleting all 3 remaining items leaves 0, so edit mode ends; addMoreItem
            // adds nothing to the empty list, and the reload below shows the empty page.
            if (activity.mAdapter.getItemCount() == 0 && activity.mEditMode) {
                activity.toggleEditMode();
            }
            // The reload runs only outside edit mode, so after a partial delete the user stays in
            // edit mode and the placeholder is not added back.
            if (!activity.mEditMode) {
                activity.refreshData();
            }
        }
    }

    /**
     * 缓存更多：取这个视频的剧集列表，打开选集缓存页
     */
    static class JsDownloadTask implements Runnable {
        private final DownloadedVideoActivity activity;
        private final String id;

        JsDownloadTask(DownloadedVideoActivity activity, String id) {
            this.activity = activity;
            this.id = id;
        }

        @Override
        public void run() {
            // checkParsed is tested last because it shows the loading popup as a side effect; the
            // earlier checks return before any popup appears.
            if (activity.isFinishing() || TextUtils.isEmpty(id) || activity.checkParsed()) {
                return;
            }
            if (activity.mMovieSource == null) {
                activity.mMovieSource = ServiceFactory.create(MovieApi.class);
            }
            String type = null;
            // The type is taken from the first real episode, skipping the placeholder, and stays
            // null if there is none.
            for (DownloadVideoInfo item : activity.mAdapter.getItems()) {
                if (!"More".equals(item.getVideo_id())) {
                    type = item.getType();
                    break;
                }
            }
            final String videoType = type;
            // Both outcomes dismiss the popup opened by checkParsed; on success the episode result
            // goes to VideoCacheActivity together with the id, the type and the screen title.
            activity.mMovieSource.getEpisodes(id)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(result -> {
                        activity.dismissLoading();
                        VideoCacheActivity.start(activity, id, result, videoType, activity.mTitle);
                    }, e -> {
                        activity.dismissLoading();
                        ToastUtil.showToast(activity.getBaseContext(), "获取剧集失败");
                    });
        }
    }
}
