/*
 * Lists cached videos. refreshList loads the cache from DownLoadHelp into VideoAdapter, whose
 * VideoHolder rows show either a finished video group or a '暂停' row for downloads still in
 * progress. The menu button toggles an edit mode in which rows show check marks. Selection is held
 * both in each DownloadVideoInfo's select flag and in selectedVideos, while the
 * allSelected/applySelection pair pushes a bulk choice onto rows as they bind. Deletion runs on
 * the IO scheduler, and DeleteSubscriber, back on the main thread, trims the adapter, resets the
 * toolbar and reloads the list.
 */
package com.ku.lan.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.ku.lan.R;
import com.ku.lan.db.bean.DownloadVideoInfo;
import com.ku.lan.db.help.DownLoadHelp;
import com.ku.lan.download.DownloadManager2;
import com.ku.lan.util.ClickUtils;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.DividerItemDecoration;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.EmptyLayout;
import com.ku.lan.widget.OverlapImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OfflineCacheActivity extends BaseActivity {

    @BindView(R.id.activity_downloaded_video_video_list)
    public RecyclerView mRecycleView;
    @BindView(R.id.activity_downloaded_video_empty_layout)
    public EmptyLayout mEmptyLayout;
    @BindView(R.id.include_video_operate_tool_bar_btn_select)
    public TextView mSelectBtn;
    @BindView(R.id.include_video_operate_tool_bar_btn_delete)
    public TextView mDeleteBtn;
    @BindView(R.id.activity_downloaded_video_tool_bar)
    public LinearLayout mToolBarLayout;
    @BindView(R.id.tool_bar_menu)
    TextView mMenu;
    /**
     * Created in initViews2. refreshList and the delete callbacks dereference it, so it must exist
     * before the first refresh.
     */
    VideoAdapter adapter;
    /**
     * Videos checked in edit mode. deleteSelectedItems sends this list for deletion, and
     * updateToolBar compares its size with the adapter's row count.
     */
    List<DownloadVideoInfo> selectedVideos = new ArrayList<>();
    private boolean isEditMode = false;
    /**
     * True after the select-all button turned selection on, or after manual toggling reached every
     * row.
     */
    private boolean allSelected = false;
    // When set, every bound item takes over the allSelected state
    private boolean applySelection = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Views and the adapter are set up before initData, because refreshList writes into
        // mEmptyLayout, mMenu and the adapter.
        initViews2();
        initData();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloaded_video;
    }

    private void initViews2() {

        ButterKnife.bind(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecycleView.setHasFixedSize(true);

        DividerItemDecoration decoration = new DividerItemDecoration(this, 1);
        // Rows are separated by 10dp, converted to pixels for this screen's density.
        decoration.setDividerSize(DensityUtil.dp2px(this, 10.0F));

        mRecycleView.addItemDecoration(decoration);

        mRecycleView.setLayoutManager(mLayoutManager);

        adapter = new VideoAdapter();
        mRecycleView.setAdapter(adapter);
    }

    @OnClick({R.id.tool_bar_arrow, R.id.tool_bar_menu})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_bar_arrow:
                onBackPressed();
                break;
            case R.id.tool_bar_menu:

                // When ClickUtils.isFastClick reports true, the tap is ignored and the edit mode
                // stays as it is.
                if (ClickUtils.isFastClick(view))
                    return;

                toggleEditMode();
                break;
        }
    }

    private void toggleEditMode() {
        // Both entering and leaving edit mode start with an empty selection list. The rows' own
        // select flags are not cleared here, so entering sets applySelection with allSelected
        // false, and every row that rebinds shows unchecked.
        selectedVideos.clear();

        isEditMode = !isEditMode;

        if (isEditMode) {
            allSelected = false;
            applySelection = true;
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
            showToolBar();
        } else {
            // On leaving, the selection flags keep their values. bind hides the checkers anyway,
            // because isEditMode is now false.
            hideToolBar();
        }

        mSelectBtn.setText("全选");
        mMenu.setText(isEditMode ? "完成" : "编辑");
        // A full rebind is needed so every row shows or hides its checker for the new mode.
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        refreshList();
    }

    final void refreshList() {
        // refreshList is also called from download and delete callbacks, which can arrive after
        // finish(). This check keeps them from updating a closing screen.
        if (isFinishing()) {
            return;
        }

        List<DownloadVideoInfo> videoList = DownLoadHelp.HELP.loadCache(false);
        // A null result leaves both the screen and the adapter unchanged. An empty list shows the
        // empty layout and disables the menu.
        if (videoList != null) {
            if (videoList.size() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
                mMenu.setEnabled(true);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setEmptyImgByGlide(R.drawable.bg_no_cache);
                mEmptyLayout.setEmptyText("");
                // With nothing cached, the menu gets its non-edit label and is disabled.
                // isEditMode itself is not changed here.
                mMenu.setText("编辑");
                mMenu.setEnabled(false);
            }
            adapter.setData(videoList);
        }
    }

    private void updateToolBar() {
        if (selectedVideos.size() > 0) {
            mDeleteBtn.setTextColor(Color.RED);
            mDeleteBtn.setEnabled(true);
            // Example: with 3 rows and 3 selected, the button switches to '取消' and both flags are
            // set, so later rebinds keep every row checked. With 2 of 3 selected, both flags are
            // cleared, so rebinds keep each row's own flag.
            if (selectedVideos.size() == adapter.getItemCount()) {
                mSelectBtn.setText("取消");
                allSelected = true;
                applySelection = true;
            } else {
                mSelectBtn.setText("全选");
                allSelected = false;
                applySelection = false;
            }
        } else {
            // With nothing selected, allSelected and applySelection keep their previous values;
            // only the buttons change.
            mSelectBtn.setText("全选");
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    private void finishActivity() {
        finish();
    }

    public void showToolBar() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The toolbar is hidden by a negative bottom margin. Starting from the current margin
        // means a bar that is already partly moved starts from where it is.
        int currentMarginBottom = ((ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams()).bottomMargin;

        // A margin of 0 puts the toolbar fully on screen.
        int targetMarginBottom = 0;

        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentMarginBottom, targetMarginBottom);
        // The listener is built on mToolBarLayout, the view whose margin the animated values
        // belong to.
        valueAnimator.addUpdateListener(new ToolBarShowListener(this));
        animatorSet.play(valueAnimator);
        animatorSet.setDuration(320);
        animatorSet.start();
    }

    public void hideToolBar() {
        AnimatorSet animatorSet = new AnimatorSet();
        int currentMarginBottom = ((ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams()).bottomMargin;

        // Example: with a toolbar height resource of 48px, the margin animates from 0 to -48 over
        // 320 ms, pushing the bar down by its own height.
        int targetMarginBottom = -(int) getResources().getDimension(R.dimen.custom_dimen_video_operate_tool_bar_height);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentMarginBottom, targetMarginBottom);
        valueAnimator.addUpdateListener(new ToolBarHideListener(this));
        animatorSet.play(valueAnimator);
        animatorSet.setDuration(320);
        animatorSet.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, so downloads or deletions that
        // happened meanwhile show up.
        refreshList();
    }

    @OnClick(R.id.include_video_operate_tool_bar_btn_select)
    public void selectOrUnselectAllItems(View view) {
        // Setting applySelection makes every row copy the new allSelected value into its select
        // flag when notifyDataSetChanged rebinds it.
        allSelected = !allSelected;
        applySelection = true;
        if (allSelected) {
            selectedVideos.clear();
            // selectedVideos is rebuilt from the adapter's own list, so it holds the same objects
            // the rows bind to. With no rows, the delete button stays disabled.
            selectedVideos.addAll(adapter.getVideos());
            if (selectedVideos.size() > 0) {
                mDeleteBtn.setTextColor(Color.RED);
                mDeleteBtn.setEnabled(true);
            }

            mSelectBtn.setText("取消");
            adapter.notifyDataSetChanged();
        } else {
            // Turning select-all off clears the whole selection, not only the rows it had
            // selected.
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
            selectedVideos.clear();

            mSelectBtn.setText("全选");
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.include_video_operate_tool_bar_btn_delete)
    public void deleteAllSelectedItems(View view) {
        deleteSelectedItems();
    }

    private void deleteSelectedItems() {
        // The selection flags are reset before the delete starts. selectedVideos is kept, because
        // DeleteSubscriber removes exactly those rows from the adapter once the delete completes.
        applySelection = false;
        allSelected = false;
        mSelectBtn.setText("全选");
        showLoading("正在删除文件中~~~");
        // Deletion runs on the IO scheduler, and the result is delivered on the main thread, where
        // DeleteSubscriber can touch views.
        DownLoadHelp.HELP.deleteDataAndFileByIdObservable(this, selectedVideos).subscribeOn(IoScheduler.getScheduler()).observeOn(MainThreadScheduler.getScheduler()).subscribe(new DeleteSubscriber(this));
    }

    /**
     * An inner, non-static class, so rows read and change the activity's isEditMode, selection
     * flags and selectedVideos directly.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_downloaded_video_album)
        OverlapImageView iv_icon;

        @BindView(R.id.item_downloaded_video_title)
        TextView tv_title;

        @BindView(R.id.item_downloaded_video_path)
        TextView tv_path;

        @BindView(R.id.item_downloaded_video_checker)
        ImageView iv_check;

        @BindView(R.id.file_size)
        TextView mTextSize;

        @BindView(R.id.progress_bar)
        ProgressBar mBar;

        @BindView(R.id.offline_icon)
        ImageView mOfflineIcon;

        /**
         * Video the row shows now. It is replaced on every bind, so click handlers and progress
         * callbacks act on whatever the row currently displays.
         */
        private DownloadVideoInfo currentVideo;

        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(DownloadVideoInfo video) {
            currentVideo = video;
            // This entry stands for the downloads still in progress
            if ("暂停".equals(video.getVideo_id())) {
                iv_icon.setRepaint(false, false);
                iv_icon.setImageResource(R.drawable.cache_icon_file);
                tv_title.setText("正在缓存");
                tv_path.setText(video.getTitle());
                iv_check.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                mTextSize.setVisibility(View.INVISIBLE);
                mOfflineIcon.setVisibility(View.INVISIBLE);
                // The bulk choice overwrites the video's flag only while applySelection is set.
                // Otherwise the flag set by toggleSelect survives a rebind.
                if (applySelection) {
                    video.setSelect(allSelected);
                }

                mBar.setVisibility(View.VISIBLE);
                iv_check.setImageResource(video.isSelect() ? R.drawable.downing_icon_sel : R.drawable.downing_icon_unsel);
                // A row with a file URL starts the bar from the stored current value and registers
                // a listener with DownloadManager2 for later updates. Without a URL, the bar shows
                // 0.
                if (video.getFileUrl() != null) {

                    mBar.setProgress((int) video.getCurrent());
                    DownloadManager2.getInstance().download(video.getFileUrl(), new DownloadProgressListener(this, video));
                } else {
                    mBar.setProgress(0);
                }


            } else {
                iv_icon.setRepaint(true, true);
                // An empty or null picture URL gets a fully transparent drawable instead of a
                // Glide load, replacing whatever image the recycled row showed before.
                if (!TextUtils.isEmpty(video.getPicUrl())) {
                    Glide.with(getBaseContext())
                            .load(video.getPicUrl())
                            .placeholder(R.drawable.ic_pre_load_img)
                            .crossFade().centerCrop()
                            .into(iv_icon);
                } else {
                    iv_icon.setImageDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
                }

                mOfflineIcon.setVisibility(View.VISIBLE);
                mBar.setVisibility(View.INVISIBLE);

                tv_title.setText(video.getTitle());
                // The second line shows the number of files DownLoadHelp counts for this video id,
                // followed by '个文件'.
                tv_path.setText((int) DownLoadHelp.HELP.count(video.getVideo_id()) + "个文件");
                iv_check.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                if (applySelection) {
                    video.setSelect(allSelected);
                }
                iv_check.setImageResource(video.isSelect() ? R.drawable.downing_icon_sel : R.drawable.downing_icon_unsel);
            }
        }

        @OnClick({R.id.item_downloaded_video_checker, R.id.item_downloaded_video_content_layout})
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_downloaded_video_checker:
                    toggleSelect();
                    break;
                case R.id.item_downloaded_video_content_layout:
                    // In edit mode, a tap on the row body selects the row just like the checker
                    // does. Otherwise it opens the downloading screen for the '暂停' row, or the
                    // downloaded screen for a video group, passing its id and title.
                    if (isEditMode) {
                        toggleSelect();
                    } else {
                        // currentVideo is null only before the row's first bind.
                        if (currentVideo != null) {
                            if ("暂停".equals(currentVideo.getVideo_id())) {
                                Intent i = new Intent(OfflineCacheActivity.this, DownloadingVideoActivity.class);
                                startActivity(i);
                            } else {
                                Intent intent = new Intent(OfflineCacheActivity.this, DownloadedVideoActivity.class);
                                intent.putExtra("video_id", currentVideo.getVideo_id());
                                intent.putExtra("title", currentVideo.getTitle());
                                startActivity(intent);
                            }
                        }
                    }
                    break;
            }
        }

        @OnLongClick(R.id.item_downloaded_video_content_layout)
        boolean onLongClick() {
            // Returning false leaves the long press unconsumed.
            return false;
        }

        private void toggleSelect() {
            // Clearing applySelection keeps this manual choice from being overwritten by
            // allSelected on the next rebind.
            applySelection = false;
            currentVideo.setSelect(!currentVideo.isSelect());
            iv_check.setImageResource(currentVideo.isSelect() ? R.drawable.downing_icon_sel : R.drawable.downing_icon_unsel);
            if (currentVideo.isSelect()) {
                // The contains checks keep selectedVideos free of duplicates, so its size can be
                // compared with the row count in updateToolBar.
                if (!selectedVideos.contains(currentVideo)) {
                    selectedVideos.add(currentVideo);
                }
            } else {
                if (selectedVideos.contains(currentVideo)) {
                    selectedVideos.remove(currentVideo);
                }
            }
            updateToolBar();
        }
    }

    class VideoAdapter extends RecyclerView.Adapter {
        /**
         * The adapter's own list. setData replaces its contents instead of keeping the caller's
         * list.
         */
        private List<DownloadVideoInfo> videos;

        private VideoAdapter() {
            videos = new ArrayList<>();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createVideoHolder makes only VideoHolder rows.
            bindVideoHolder(((VideoHolder) holder), position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createVideoHolder(parent, viewType);
        }

        public VideoHolder createVideoHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached, since RecyclerView attaches rows
            // itself.
            return new VideoHolder(LayoutInflater.from(getBaseContext()).inflate(R.layout.item_offline_cache_layout, parent, false));
        }

        public void bindVideoHolder(VideoHolder holder, int position) {
            holder.bind(getItem(position));
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        public DownloadVideoInfo getItem(int position) {
            return videos.get(position);
        }

        public void setData(List<DownloadVideoInfo> videos) {
            // A null list is ignored, so the previous rows stay.
            if (videos != null) {
                this.videos.clear();
                this.videos.addAll(videos);
                this.notifyDataSetChanged();
            }
        }

        public void removeVideos(List<DownloadVideoInfo> videos) {
            // Rows are removed without any notification. The caller must call notifyDataSetChanged
            // afterwards, as DeleteSubscriber does.
            this.videos.removeAll(videos);
        }

        /**
         * Returns the live list, not a copy. Changing it changes what the adapter shows.
         */
        public List<DownloadVideoInfo> getVideos() {
            return videos;
        }
    }

    /**
     * Both toolbar listeners read mToolBarLayout from the activity, so views must be bound before
     * an animation starts.
     */
    static class ToolBarShowListener extends DownloadedVideoActivity.ToolBarShowAnimatorListener {
        ToolBarShowListener(OfflineCacheActivity activity) {
            super(activity.mToolBarLayout);
        }
    }

    static class ToolBarHideListener extends DownloadedVideoActivity.ToolBarShowAnimatorListener {
        ToolBarHideListener(OfflineCacheActivity activity) {
            super(activity.mToolBarLayout);
        }
    }

    /**
     * The checked videos and their files are gone: drop the rows, reset the toolbar, leave edit
     * mode when nothing is left, and reload the overview.
     */
    static class DeleteSubscriber implements Observer<Object> {
        private final OfflineCacheActivity activity;

        DeleteSubscriber(OfflineCacheActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Object o) {
        }

        @Override
        public void onError(Throwable e) {
            activity.dismissLoading();
            ToastUtil.showToast(activity.getBaseContext(), "删除失败");
            activity.refreshList();
        }

        @Override
        public void onComplete() {
            activity.dismissLoading();
            // The same objects that were selected are removed. selectedVideos is then emptied, so
            // updateToolBar greys out the delete button.
            activity.adapter.removeVideos(activity.selectedVideos);
            activity.selectedVideos.clear();
            activity.updateToolBar();
            activity.adapter.notifyDataSetChanged();
            // Edit mode is left only when the last row is gone, so the menu does not stay in its
            // done state over an empty list.
            if (activity.adapter.getItemCount() == 0 && activity.isEditMode) {
                activity.toggleEditMode();
            }
            activity.refreshList();
        }
    }

    /**
     * Moves the in-progress row's bar with the running download; a finished or failed download
     * reloads the overview, so a finished video gets its own row.
     */
    class DownloadProgressListener implements DownloadManager2.DownloadListener {
        private final VideoHolder holder;
        private final DownloadVideoInfo video;

        DownloadProgressListener(VideoHolder holder, DownloadVideoInfo video) {
            this.holder = holder;
            this.video = video;
        }

        @Override
        public void onProgress(String url, long current, long total) {
            // Updates apply only while the holder still shows this video, since a recycled holder
            // may now show another one. A total of 0 is skipped to avoid dividing by zero.
            // Example: current 30 with total 120 sets the bar to 25.
            if (holder.currentVideo == video && total > 0) {
                holder.mBar.setProgress((int) (current * 100 / total));
            }
        }

        @Override
        public void onComplete(String url, String filePath) {
            // Finished and failed downloads both reload the whole list rather than editing this
            // one row.
            refreshList();
        }

        @Override
        public void onError(String url, int state) {
            refreshList();
        }
    }
}
