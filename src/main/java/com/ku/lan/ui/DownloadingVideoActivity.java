/*
 * Shows the videos that are still downloading. The user can pause, resume or start each one, pause
 * or start all of them, choose how many run at once, and select rows to delete.
 * loadDownloadingList reads the unfinished rows from the database helper into VideoAdapter. Each
 * VideoHolder draws its row and registers a DownloadStateCallback, so later progress reports
 * redraw that row. Edit mode, the selection list and the isAllSelected and isSelectTouched flags
 * are shared by the activity and every holder. Rows read them during bind, so each change to them
 * is followed by notifyDataSetChanged.
 */
package com.ku.lan.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hls.code.HlsCodeUtil;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.RxView;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.event.DownEvent;
import com.ku.lan.bean.event.NetworkEvent;
import com.ku.lan.db.bean.DownloadVideoInfo;
import com.ku.lan.db.help.DownLoadHelp;
import com.ku.lan.download.DownloadManager;
import com.ku.lan.download.DownloadManager2;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.ClickUtils;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.DividerItemDecoration;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.EmptyLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadingVideoActivity extends BaseActivity {

    /**
     * Static so that the static nested observer classes can log through it too.
     */
    static AppLogger log = new AppLogger(DownloadingVideoActivity.class);

    @BindView(R.id.activity_downloading_video_tool_bar)
    LinearLayout mToolBarLayout;

    @BindView(R.id.activity_downloading_video_video_list)
    RecyclerView mRecycleView;

    @BindView(R.id.activity_downloading_video_empty_layout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.include_video_operate_tool_bar_btn_delete)
    TextView mDeleteBtn;
    @BindView(R.id.include_video_operate_tool_bar_btn_select)
    TextView mSelectBtn;

    @BindView(R.id.tool_bar_menu)
    TextView mMenu;

    @BindView(R.id.cache_size_bar)
    View mCachsSizeBar;
    @BindView(R.id.file_size)
    TextView mCacheSize;
    @BindView(R.id.tv_meanwhile_down)
    TextView tv_meanwhile_down;
    @BindView(R.id.tv_all_down)
    TextView tv_all_down;

    /**
     * Created in initRecyclerView. DeleteObserver reaches it directly to drop deleted rows and to
     * count what is left.
     */
    VideoAdapter adapter;
    /**
     * Rows ticked in edit mode. toggleSelect and selectOrUnSelectAllItems fill it, and it is
     * passed to both delete calls. It is cleared on every edit-mode toggle and after a successful
     * delete.
     */
    List<DownloadVideoInfo> selectedVideos = new ArrayList<>();
    /**
     * While true, check icons are shown and a row tap toggles that row's selection instead of
     * starting or pausing its download.
     */
    private boolean isEditMode = false;
    /**
     * isAllSelected mirrors the select-all button. While isSelectTouched is true, bind forces
     * every row's own select flag to isAllSelected. A single-row toggle clears both flags, so bind
     * then keeps each row's own flag.
     */
    private boolean isAllSelected = false;
    private boolean isSelectTouched = false;

    /**
     * Bound to the main looper. Message 1 opens the no-Wi-Fi dialog, and the event handlers post
     * their delayed reloads here too.
     */
    Handler handler = new HeaderHandler(this,Looper.getMainLooper());

    @Override
    protected void initViews() {
        initRecyclerView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading popup and drops queued message ids 1 and 2, so a dialog request
        // queued before destruction is not handled afterwards.
        dismissLoading();
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloading_video;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1);
        // A 10dp divider converted to pixels for the screen density.
        int size = DensityUtil.dp2px(this, 10);
        itemDecoration.setDividerSize(size);
        mRecycleView.addItemDecoration(itemDecoration);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(manager);
        adapter = new VideoAdapter();
        mRecycleView.setAdapter(adapter);
        // Stored concurrency limit, which defaults to 1 when unset. tvClick reads the same key to
        // preselect a dialog row.
        int max = AppContext.getInt2("sp_key_meanwhile_down", 1);
        tv_meanwhile_down.setText(MessageFormat.format("同时下载：{0}", max));
        // The label reflects whether any task is running right now. The click stream is bound only
        // here, once for the activity's life.
        updateAllDownButton();
        bindAllDownButton();
    }

    final void showNoWifiDialog(){
        if(!isFinishing()){
            // Not cancelable, so only the two buttons inside the custom view close it.
            AlertDialog builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).setCancelable(false).create();
            View view = LayoutInflater.from(this).inflate(R.layout.net_toast_layout, null);
            TextView text = (TextView)view.findViewById(R.id.net_toast_text);
            text.setText(R.string.net_no_wifi_toast);
            TextView wifi = (TextView)view.findViewById(R.id.wifi_text);
            // This button only closes the dialog. The set_text button also opens the settings
            // screen.
            wifi.setText("取消");
            wifi.setOnClickListener(view1 -> builder.dismiss());

            View set = view.findViewById(R.id.set_text);
            set.setOnClickListener(view12 -> {
                builder.dismiss();
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
            });

            builder.show();
            // The custom view is set after show, so it replaces the content that the alert
            // installs while it is being shown.
            builder.getWindow().setContentView(view);
            Window dialogWindow = builder.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setBackgroundDrawableResource(R.drawable.transparent);
            lp.gravity = Gravity.CENTER;
            // Centred, 300dp wide, with a height that wraps its content.
            lp.width = DensityUtil.dp2px(getBaseContext(), 300);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            builder.getWindow().setAttributes(lp);
        }
    }

    @OnClick({R.id.tool_bar_arrow, R.id.tool_bar_menu})
    void onClick(View pView) {
        switch (pView.getId()) {
            case R.id.tool_bar_arrow:
                onBackPressed();
                break;
            case R.id.tool_bar_menu:
                // Fast repeated taps on the menu are ignored, so edit mode is not flipped twice.
                if (!ClickUtils.isFastClick(pView)) {
                    toggleEditMode();
                }
                break;
        }
    }

    private void toggleEditMode() {
        // The selection is reset both on entering and on leaving edit mode.
        selectedVideos.clear();
        isEditMode = !isEditMode;
        if (isEditMode) {
            // On entering, isSelectTouched true with isAllSelected false makes every row rebind as
            // unselected. Delete stays disabled until something is picked.
            isAllSelected = false;
            isSelectTouched = true;
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
            showToolBar();
        } else {
            hideToolBar();
        }
        mSelectBtn.setText("全选");
        mMenu.setText(isEditMode ? "完成" : "编辑");
        // Rebinds every row so that the check icons appear or disappear with the mode.
        adapter.notifyDataSetChanged();
    }

    private void loadData() {
        loadDownloadingList();
    }

    final void loadDownloadingList(){
        // Skipped once the activity is finishing, because delayed reloads posted on the handler
        // can still arrive.
        if(!isFinishing()){
            // A synchronous database read on the calling thread. Every caller here runs on the
            // main thread.
            List<DownloadVideoInfo> list = DownLoadHelp.HELP.loadLoadingAll();
            if (list.size() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
                adapter.setDataList(list);
                mMenu.setEnabled(true);
            } else {
                // An empty list still goes to the adapter so old rows are cleared. The menu label
                // is reset and the menu is disabled.
                adapter.setDataList(list);
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setEmptyImgByGlide(R.drawable.bg_no_cache);
                mEmptyLayout.setEmptyText("");
                mMenu.setText("编辑");
                mMenu.setEnabled(false);
            }
        }
    }

    /**
     * Derives button states from how many rows are selected compared with the row count. Example
     * with 3 rows: 3 selected switches the button to cancel and sets both flags; 2 selected shows
     * select all but keeps delete enabled; 0 selected greys out delete and clears both flags.
     */
    private void updateSelectState() {
        if (selectedVideos.size() > 0) {
            mDeleteBtn.setTextColor(Color.RED);
            mDeleteBtn.setEnabled(true);
            if (selectedVideos.size() == adapter.getItemCount()) {
                mSelectBtn.setText("取消");
                isAllSelected = true;
                isSelectTouched = true;
            } else {
                mSelectBtn.setText("全选");
            }
        } else {
            mSelectBtn.setText("全选");
            isAllSelected = false;
            isSelectTouched = false;
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode.
        if (isEditMode) {
            toggleEditMode();
        } else {
            finish();
        }
    }

    public void showToolBar() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates the bottom margin from its current value to 0, which slides the toolbar back
        // into view.
        ValueAnimator animator = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams()).bottomMargin, 0);

        animator.addUpdateListener(valueAnimator -> {
            // Each frame writes the margin back and reassigns the params, so a new layout pass is
            // requested.
            int mMargin = (int) valueAnimator.getAnimatedValue();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams();
            layoutParams.bottomMargin = mMargin;
            mToolBarLayout.setLayoutParams(layoutParams);
        });

        animatorSet.play(animator);
        animatorSet.setDuration(320);
        animatorSet.start();
    }

    public void hideToolBar() {
        AnimatorSet animatorSet = new AnimatorSet();
        int height = (int) getResources().getDimension(R.dimen.custom_dimen_video_operate_tool_bar_height);
        // The target margin is minus the configured toolbar height. Example: a 50px bar moves its
        // margin from 0 to -50 over 320ms, shifting it down by its height.
        ValueAnimator animator = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams()).bottomMargin, -height);

        animator.addUpdateListener(valueAnimator -> {
            int mMargin = (int) valueAnimator.getAnimatedValue();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams();
            layoutParams.bottomMargin = mMargin;
            mToolBarLayout.setLayoutParams(layoutParams);
        });

        animatorSet.play(animator);
        animatorSet.setDuration(320);
        animatorSet.start();
    }

    @OnClick(R.id.include_video_operate_tool_bar_btn_select)
    public void selectOrUnSelectAllItems(View pView) {
        // Flips the select-all state. isSelectTouched makes the next rebind copy it into every
        // row's own select flag.
        isSelectTouched = true;
        isAllSelected = !isAllSelected;
        if (isAllSelected) {
            selectedVideos.clear();
            // Copies every adapter row into the selection. Delete is enabled only when at least
            // one row exists.
            selectedVideos.addAll(adapter.getDataList());
            if (selectedVideos.size() > 0) {
                mDeleteBtn.setTextColor(Color.RED);
                mDeleteBtn.setEnabled(true);
            }
            mSelectBtn.setText("取消");
            adapter.notifyDataSetChanged();
        } else {
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
            selectedVideos.clear();
            mSelectBtn.setText("全选");
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.include_video_operate_tool_bar_btn_delete)
    public void deleteAllSelectedItems(View pView) {
        showLoading("删除中");
        // The select-all state is reset now. selectedVideos itself is kept until
        // DeleteObserver.onComplete has used it.
        isAllSelected = false;
        isSelectTouched = false;
        mSelectBtn.setText("全选");
        // Clears every entry of a preferences file named from a fixed prefix plus
        // HlsCodeUtil.getHlsKey, whichever rows are selected. apply writes the change
        // asynchronously.
        SharedPreferences preferences = getSharedPreferences("__cyberplayer_dl_" + HlsCodeUtil.getHlsKey("hls_simple"), MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.apply();
        // Running tasks for the selected rows are cancelled before their data and files are
        // removed.
        DownloadManager2.getInstance().cancelTasks(selectedVideos);

        // Deletion runs on the IO scheduler and reports on the main thread, where DeleteObserver
        // updates the list.
        DownLoadHelp.HELP.deleteDataAndFileByInfoObservable(this, selectedVideos)
                .subscribeOn(IoScheduler.getScheduler())
                .observeOn(MainThreadScheduler.getScheduler())
                .subscribe(new DeleteObserver(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(NetworkEvent event) {
        // Reloads after 500ms through the main-looper handler. Each event posts its own reload.
        handler.postDelayed(() -> loadDownloadingList(),500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(DownEvent event) {
        // Only DownEvents flagged for refresh reload the list.
        if(event.isRefresh){
            handler.postDelayed(() -> loadDownloadingList(),500);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.tv_meanwhile_down)
    public void tvClick(View view) {
        final int max = AppContext.getInt2("sp_key_meanwhile_down", 1);
        // Dialog rows offer 1, 2 and 3. Row index which maps to a limit of which + 1, and the
        // stored limit maps back to index max - 1. Example: a stored 2 checks the middle row;
        // picking the third row stores 3, relabels the button and passes 3 to the download
        // manager.
        final CharSequence[] iterms = {"1个", "2个", "3个"};
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.CheckableDialogBuilder(this)
                .addItems(iterms, (dialog, which) -> {
                    AppContext.putInt("sp_key_meanwhile_down", which + 1);
                    tv_meanwhile_down.setText(MessageFormat.format("同时下载：{0}", which + 1));
                    DownloadManager2.getInstance().setMaxConcurrent(which + 1);
                    dialog.dismiss();
                })
                .setCheckedIndex(max - 1)
                .show()
        ;
    }

    public void updateAllDownButton() {
        // Reads the manager's running count at call time. Any running task shows pause all; none
        // shows start all.
        if (DownloadManager2.getInstance().getRunningCount() > 0) {
            tv_all_down.setText("全部暂停");
        } else {
            tv_all_down.setText("全部开始");
        }
    }

    private void bindAllDownButton() {
        // The first map runs for every tap, before throttleFirst, so the loading popup is shown
        // for each tap. Only the first tap in each one-second window reaches the work below.
        RxView.clicks(tv_all_down)
                .subscribeOn(MainThreadScheduler.getScheduler())
                .map(aVoid -> {
                    showLoading("处理中...");
                    return aVoid;
                })
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(IoScheduler.getBackgroundScheduler())
                .map(aVoid -> {
                    if (DownloadManager2.getInstance().getRunningCount() > 0) {
                        DownloadManager2.getInstance().pauseAll();
                    } else {
                        List<DownloadVideoInfo> list = DownLoadHelp.HELP.loadLoadingAll();
                        DownloadManager2.getInstance().startAll(list);
                    }
                    return aVoid;
                })
                .delay(1, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.getScheduler())
                .subscribe(new AllDownObserver(this));
    }

    /**
     * Holds its own list of rows. setDataList replaces the contents, not the list object, so a
     * reference returned by getDataList stays current.
     */
    class VideoAdapter extends RecyclerView.Adapter {
        private List<DownloadVideoInfo> dataList = new ArrayList<>();

        private VideoAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder pViewHolder, int pI) {
            bindHolder((VideoHolder) pViewHolder, pI);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup pViewGroup, int pI) {
            return createHolder(pViewGroup, pI);
        }

        public VideoHolder createHolder(ViewGroup parent, int pI) {
            // Inflated with the parent but not attached, so the row takes its layout params from
            // the RecyclerView.
            return new VideoHolder(LayoutInflater.from(getBaseContext()).inflate(R.layout.video_load_layout, parent, false));
        }

        public void bindHolder(VideoHolder holder, int position) {
            holder.bind(getItem(position), position);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        public DownloadVideoInfo getItem(int pI) {
            return dataList.get(pI);
        }

        /**
         * A null list is ignored and the current rows stay. An empty list clears them.
         */
        void setDataList(List<DownloadVideoInfo> pVideoList) {
            if (pVideoList != null) {
                log.d("setDataList -> ");
                dataList.clear();
                dataList.addAll(pVideoList);
                notifyDataSetChanged();
            }
        }

        /**
         * Removes rows by equals without notifying the view. DeleteObserver calls
         * notifyDataSetChanged afterwards.
         */
        public void removeItems(List<DownloadVideoInfo> infoList) {
            dataList.removeAll(infoList);
        }

        List<DownloadVideoInfo> getDataList() {
            return dataList;
        }
    }


    /**
     * An inner class, so it reads and changes the activity's edit-mode flags and selection list
     * directly.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_load_title)
        TextView tv_title;
        @BindView(R.id.video_load_state)
        TextView tv_state_text;
        @BindView(R.id.video_load_img)
        ImageView iv_icon;
        @BindView(R.id.video_load_check)
        ImageView iv_check;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.video_cache_layout)
        View video_cache_layout;

        /**
         * The row currently shown. It is replaced on every bind because holders are recycled, and
         * DownloadStateCallback reads it to ignore updates meant for an earlier row.
         */
        DownloadVideoInfo videoInfo;

        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Row taps are throttled to one per second. In edit mode a tap toggles the selection.
            // Otherwise, with a connected non-Wi-Fi network and NO_WIFI_DOWN off, the tap only
            // asks the handler for the dialog. With no network, the tap goes to
            // handleDownloadClick, which shows a toast.
            RxView.clicks(video_cache_layout)
                    .observeOn(MainThreadScheduler.getScheduler())
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {
                        if (isEditMode) {
                            toggleSelect();
                        } else {
                            boolean isClickStart = AppContext.getBoolean2("NO_WIFI_DOWN",false);
                            if (NetworkUtil.isNetworkAvailable(getBaseContext()) && !NetworkUtil.isWifiConnected(getBaseContext()) && !isClickStart) {
                                handler.sendEmptyMessage(1);
                            }else{
                                handleDownloadClick();
                            }
                        }
                    });
        }

        public void bind(DownloadVideoInfo pDownloadVideoInfo, int pI) {
            videoInfo = pDownloadVideoInfo;
            // Stored headers come as a JSON string and are parsed into a map on each bind. A row
            // without a header string keeps whatever map it already has.
            if (videoInfo != null && StringUtils.isNotEmpty(pDownloadVideoInfo.getStrHeader())) {
                Map<String,String> map = new Gson().fromJson(pDownloadVideoInfo.getStrHeader(),new HeaderMapTypeToken(this).getType());
                videoInfo.setHeader(map);
            }
            if (pDownloadVideoInfo != null && pDownloadVideoInfo.getFileUrl() != null) {
                log.d("onBindViewHolder->setData->uri=" + pDownloadVideoInfo.getFileUrl() + "   position=" + pI);
            }

            if (!TextUtils.isEmpty(pDownloadVideoInfo.getPicUrl())) {
                Glide.with(getBaseContext())
                        .load(pDownloadVideoInfo.getPicUrl())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.ic_pre_load_img)
                        .into(iv_icon);
            } else {
                // A transparent drawable clears any image left over from the previous row when
                // there is no picture URL.
                iv_icon.setImageDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
            }

            // Title rule. With a type set, 电影 shows the bare title and any other type adds the
            // episode. Without a type, the episode is added only when present and not 1. Example:
            // title A, no type, episode 3 gives A 第3集.
            if (!TextUtils.isEmpty(pDownloadVideoInfo.getType())) {
                if ("电影".equals(pDownloadVideoInfo.getType())) {
                    tv_title.setText(pDownloadVideoInfo.getTitle());
                } else {
                    tv_title.setText(MessageFormat.format("{0} 第{1}集",
                            pDownloadVideoInfo.getTitle(), pDownloadVideoInfo.getEpisode()));
                }
            } else {
                if (TextUtils.isEmpty(pDownloadVideoInfo.getEpisode()) || "1".equals(pDownloadVideoInfo.getEpisode())) {
                    tv_title.setText(pDownloadVideoInfo.getTitle());
                } else {
                    tv_title.setText(MessageFormat.format("{0} 第{1}集",
                            pDownloadVideoInfo.getTitle(), pDownloadVideoInfo.getEpisode()));
                }
            }

            iv_check.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            // After entering edit mode or using select all, this row's flag is forced to
            // isAllSelected. After a single toggle the row keeps its own flag.
            if (isSelectTouched) {
                pDownloadVideoInfo.setSelect(isAllSelected);
            }
            iv_check.setImageResource(pDownloadVideoInfo.isSelect() ? R.drawable.downing_icon_sel : R.drawable.downing_icon_unsel);

            bindState(pI);
        }

        @OnLongClick(R.id.video_cache_layout)
        boolean onLongClick() {
            // Returning false leaves the long press unconsumed.
            return false;
        }

        @OnClick({R.id.video_cache_layout, R.id.video_load_check})
        void onClick(View pView) {

            // A row tap toggles selection only in edit mode. The check icon toggles it whenever it
            // is tapped.
            switch (pView.getId()) {
                case R.id.video_cache_layout:
                    if (isEditMode) {
                        toggleSelect();
                    }
                    break;
                case R.id.video_load_check:
                    toggleSelect();
                    break;
            }

        }

        private void toggleSelect() {
            // Any single toggle ends the all-selected state, so later binds keep per-row flags.
            // updateSelectState sets both flags again if every row ends up selected.
            isSelectTouched = false;
            isAllSelected = false;

            videoInfo.setSelect(!videoInfo.isSelect());
            iv_check.setImageResource(videoInfo.isSelect() ? R.drawable.downing_icon_sel : R.drawable.downing_icon_unsel);
            if (videoInfo.isSelect()) {
                // The contains checks keep selectedVideos free of duplicates.
                if (!selectedVideos.contains(videoInfo)) {
                    selectedVideos.add(videoInfo);
                }
            } else {
                if (selectedVideos.contains(videoInfo)) {
                    selectedVideos.remove(videoInfo);
                }
            }
            updateSelectState();
        }

        private void handleDownloadClick() {
            if (videoInfo != null) {
                // A tap on a row in state 0 pauses it. Any other state starts the task, or resumes
                // it when the state is 5, but only if a network is available. The status text
                // changes at once, before the manager reports back.
                if (videoInfo.getDownloadState() == 0) {
                    DownloadManager2.getInstance().pauseTask(videoInfo);
                    setStateText(true, "已暂停");
                } else {
                    if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
                        ToastUtil.showToast(getBaseContext(), "网络未连接，请检查网络连接");
                    } else {
                        setStateText(false, "正在缓存");
                        if (!NetworkUtil.isWifiConnected(getBaseContext())) {
                            ToastUtil.showToast(getBaseContext(), "运营商模式下下载，将产生额外的数据流量");
                        }

                        if (videoInfo.getDownloadState() == 5) {
                            DownloadManager2.getInstance().resumeTask(videoInfo);
                        } else {
                            DownloadManager2.getInstance().startTask(videoInfo);
                        }

                    }
                }
            }
        }

        private void bindState(int pI) {

            // State 5 shows the waiting text for every row. HLS rows take their text from the
            // stored state: 0 shows caching, 2 shows the unavailable text, anything else shows
            // paused. Other rows ask DownloadManager whether their URL is downloading, and only
            // when it is not do they pick unavailable for state 2 or paused otherwise.
            int status = videoInfo.getDownloadState();
            if(status == 5){
                setStateText(false, "等待缓存...");
            } else {
                if (videoInfo.getHls()){
                    if(videoInfo.getDownloadState() == 0){
                        setStateText(false, "正在缓存");
                    } else if(status == 2){
                        setStateText(true, "该影片资源已失效，请观看其他影片");
                    } else {
                        setStateText(true, "已暂停");
                    }
                }else {
                    boolean isDownding = DownloadManager.getInstance().isDownloading(videoInfo.getFileUrl());

                    if(isDownding){
                        setStateText(false, "正在缓存");
                    } else {
                        if(status == 2){
                            setStateText(true, "该影片资源已失效，请观看其他影片");
                        } else {
                            setStateText(true, "已暂停");
                        }
                    }
                }

            }

            if (videoInfo.getHls()) {
                // Percent done from current and count. Example: 30 of 120 gives 25. A count of 0
                // divides as float: 0 of 0 casts to 0, and a positive current casts to
                // Integer.MAX_VALUE, which setProgress clamps to the bar's maximum.
                int per = (int) (videoInfo.getCurrent() / (float) videoInfo.getCount() * 100);
                progressBar.setProgress(per);
            } else {
                int per = (int) (videoInfo.getCurrent() / (float) videoInfo.getCount() * 100);
                progressBar.setProgress(per);
            }

            // Registers a callback for this row's URL on every bind. Because the callback checks
            // the holder's current row, a recycled holder ignores updates for a URL it showed
            // before.
            DownloadStateCallback stateCallback = new DownloadStateCallback(this, pI);
            DownloadManager2.getInstance().observeState(videoInfo.getFileUrl(), stateCallback);
        }

        private void setStateText(boolean downloaded, String text) {
            // The flag only picks the text colour: the theme colour for true, color_99 for false.
            if (downloaded) {
                tv_state_text.setTextColor(getResources().getColor(R.color.color_down_theme_color));
            } else {
                tv_state_text.setTextColor(getResources().getColor(R.color.color_99));
            }
            tv_state_text.setText(text);

            // The network-error, unavailable, paused and waiting texts get the grey bar; any other
            // text gets the normal bar. Matching is by exact string, so a new status text that
            // should be grey must be listed here.
            if(text.equals("网络异常") || text.equals("该影片资源已失效，请观看其他影片") || text.equals("已暂停") || text.equals("等待缓存...")){
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_preview_grey));
            } else {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_preview));
            }
        }

    }

    /**
     * Message 1: on mobile data without NO_WIFI_DOWN a row tap asks first with the no-Wi-Fi dialog.
     */
    static class HeaderHandler extends Handler {
        private final DownloadingVideoActivity activity;

        HeaderHandler(DownloadingVideoActivity activity, Looper looper) {
            super(looper);
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Any other message id is ignored.
            if (msg.what == 1) {
                activity.showNoWifiDialog();
            }
        }
    }

    /**
     * The selected rows are gone from the database and disk: drop them from the list, reset the
     * delete button, and leave edit mode when nothing is left.
     */
    static class DeleteObserver implements Observer<Object> {
        private final DownloadingVideoActivity activity;

        DeleteObserver(DownloadingVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Object o) {
        }

        /**
         * On failure, the selection and edit mode are left as they are. Only the list is reloaded
         * from the database.
         */
        @Override
        public void onError(Throwable e) {
            log.d("delete failed: " + e);
            activity.dismissLoading();
            ToastUtil.showToast(activity.getBaseContext(), "删除失败");
            activity.loadDownloadingList();
        }

        @Override
        public void onComplete() {
            activity.dismissLoading();
            // Rows are removed from the adapter before the selection is cleared, because
            // removeItems reads that same list.
            activity.adapter.removeItems(activity.selectedVideos);
            activity.selectedVideos.clear();
            activity.updateSelectState();
            activity.adapter.notifyDataSetChanged();
            // Leaves edit mode when no rows remain. The reload that follows re-reads the database.
            if (activity.adapter.getItemCount() == 0 && activity.isEditMode) {
                activity.toggleEditMode();
            }
            activity.loadDownloadingList();
        }
    }

    /**
     * After pause-all / start-all: close the loading popup and show the new state.
     */
    static class AllDownObserver implements Observer<Object> {
        private final DownloadingVideoActivity activity;

        AllDownObserver(DownloadingVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Object o) {
            // Runs once for each tap that passes the throttle: it closes the popup and refreshes
            // the label and the rows.
            activity.dismissLoading();
            activity.updateAllDownButton();
            activity.loadDownloadingList();
        }

        @Override
        public void onError(Throwable e) {
            // An error ends this subscription, so later taps on the button no longer trigger
            // anything.
            log.d("pause/start all failed: " + e);
            activity.dismissLoading();
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * The stored request headers: a JSON object of names to values.
     */
    static class HeaderMapTypeToken extends TypeToken<Map<String, String>> {
        /**
         * TypeToken reads its type argument from this subclass's generic superclass, so getType
         * gives Gson Map<String, String>. The holder argument is not stored.
         */
        HeaderMapTypeToken(VideoHolder holder) {
        }
    }

    /**
     * Keeps one row in step with its task while the row still shows that task's URL.
     */
    static class DownloadStateCallback implements DownloadManager2.StateCallback {
        private final VideoHolder holder;
        /**
         * The adapter position at bind time. It is passed back to bindState unchanged.
         */
        private final int position;

        DownloadStateCallback(VideoHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onStateChanged(String url, int state, long current, long total) {
            DownloadVideoInfo info = holder.videoInfo;
            // A holder rebound to a different row has a different URL, so the update is dropped.
            if (info == null || !url.equals(info.getFileUrl())) {
                return;
            }
            // Writes the reported state and sizes into the row's info in place, then redraws its
            // status text and progress bar.
            info.setDownloadState(state);
            info.setCurrent(current);
            info.setCount(total);
            holder.bindState(position);
        }
    }
}
