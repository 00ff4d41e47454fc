/*
 * Shows the current user's watch list fetched from ApiService, and lets the user pick items in an
 * edit mode and delete them. The list is loaded by loadList, whose observer fills VideoAdapter and
 * switches between the loading, error, empty and list views. The menu button toggles edit mode,
 * which shows the row checkers and slides the bottom toolbar in or out. Rows, the select-all
 * button and updateButtons share selectedBeans, editMode, allSelected and selectionDirty. Delete
 * first sends the selected ids to the server, and only after it succeeds does
 * VideoMenuDeleteObserver call resetSelection to drop them locally.
 */
package com.ku.lan.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.js.movie.ApiService;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.R;
import com.ku.lan.bean.SubVBean;
import com.ku.lan.db.help.HVideoHelp;
import com.ku.lan.manager.UserManager;
import com.ku.lan.util.ClickUtils;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.DividerItemDecoration;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.EmptyLayout;
import com.ku.lan.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

public class VideoMenuActivity extends BaseActivity {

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

    @BindView(R.id.lv_load)
    LoadingView mLoadingView;

    @BindView(R.id.tool_bar_menu)
    TextView mMenu;

    VideoAdapter adapter;

    /**
     * The beans checked in edit mode; delete sends their ids and resetSelection removes these same
     * objects from the adapter's list.
     */
    private List<SubVBean> selectedBeans = new ArrayList<>();

    /**
     * While true, rows show their checker and a tap on a row toggles its selection instead of
     * opening the details screen.
     */
    private boolean editMode = false;

    /**
     * Mirrors the select-all button: true while its label reads "取消".
     */
    private boolean allSelected = false;

    // when set, bind() applies allSelected to every item it shows
    private boolean selectionDirty = false;
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloaded_video;
    }

    private void initView() {
        // Must run before any @BindView field is used below.
        ButterKnife.bind(this);
        mTvTitle.setText("我的看单");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext(),
                LinearLayoutManager.VERTICAL, false);
        //RecyclerView 调优
        mRecycleView.setHasFixedSize(true);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // The gap between rows is 10 dp converted to pixels for this screen's density.
        dividerDecoration.setDividerHeight(DensityUtil.dp2px(this, 10.0F));
        dividerDecoration.setDrawable(
                getResources().getDrawable(R.drawable.ic_divider_horizontial_line_1dp));
        mRecycleView.addItemDecoration(dividerDecoration);
        mRecycleView.setLayoutManager(layoutManager);
        adapter = new VideoAdapter();
        mRecycleView.setAdapter(adapter);
        // The loading view shows until the first response; its error view retries by calling
        // loadList again.
        mLoadingView.show();
        mLoadingView.setOnErrorClickListener(v -> loadList());
        reloadList();
    }

    @OnClick({R.id.tool_bar_arrow, R.id.tool_bar_menu})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_bar_arrow:
                onBackPressed();
                return;
            case R.id.tool_bar_menu:
                // A second filter on top of the binding's debouncing, so a fast double tap cannot
                // toggle edit mode twice.
                if (!ClickUtils.isFastDoubleClick(view)) {
                    toggleEditMode();
                }
                break;
        }
    }

    private void toggleEditMode() {
        // The selection is emptied both when entering and when leaving edit mode.
        selectedBeans.clear();
        editMode = !editMode;
        if (editMode) {
            allSelected = false;
            // Entering edit mode with allSelected false and selectionDirty true makes every
            // following bind() clear each bean's selected flag. For example, a bean ticked in an
            // earlier session shows unticked again once refresh() rebinds it.
            selectionDirty = true;
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
            showToolBar();
            adapter.refresh();
        } else {
            // Leaving edit mode rebinds every row, so bind() hides the checkers again because
            // editMode is now false.
            adapter.notifyInserted();
            hideToolBar();
        }
        mSelectBtn.setText("全选");
        // The menu label follows the new mode: "完成" while editing, "编辑" otherwise.
        mMenu.setText(editMode ? "完成" : "编辑");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadList() {
        // The request runs on the IO scheduler and the observer runs on the main thread, because
        // the observer updates views.
        ServiceFactory.create(ApiService.class).getMenuVideos(UserManager.getInstance().getUser().uid)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new VideoMenuListObserver(this));

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    private void reloadList() {
        loadList();
    }

    /**
     * Keeps its own list of beans and has a single row type, VideoHolder.
     */
    private class VideoAdapter extends RecyclerView.Adapter {

        private List<SubVBean> beans = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((VideoHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public VideoHolder createHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(getBaseContext())
                    .inflate(R.layout.item_downloaded_video, parent, false));
        }

        public void bindHolder(VideoHolder holder, int position) {
            holder.bind(getItem(position));
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

        public SubVBean getItem(int position) {
            return beans.get(position);
        }

        /**
         * A null list leaves the current rows unchanged; otherwise the items are copied into this
         * adapter's own list before redrawing.
         */
        public void setBeans(List<SubVBean> beans) {
            if (beans != null) {
                this.beans.clear();
                this.beans.addAll(beans);
                notifyDataSetChanged();
            }
        }

        /**
         * Does nothing when there are no rows.
         */
        public void refresh() {
            if (beans.size() > 0) {
                notifyDataSetChanged();
            }
        }

        /**
         * Marks every position from 0 to size-1 as changed, so each visible row runs bind() again.
         */
        public void notifyInserted() {
            if (beans.size() > 0) {
                notifyItemRangeChanged(0, beans.size());
            }
        }

        /**
         * Does not notify the RecyclerView; the caller must redraw afterwards, as resetSelection
         * does.
         */
        public void removeBeans(List<SubVBean> beans) {
            this.beans.removeAll(beans);
        }

        /**
         * Returns the live list, not a copy; select-all and toggleSelection read and change its
         * items directly.
         */
        public List<SubVBean> getBeans() {
            return beans;
        }
    }

    public class VideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_downloaded_video_title)
        TextView tv_title;

        @BindView(R.id.item_downloaded_video_path)
        TextView tv_path;

        @BindView(R.id.item_downloaded_video_album)
        ImageView iv_icon;

        @BindView(R.id.item_downloaded_video_checker)
        ImageView iv_check;

        @BindView(R.id.more_title)
        TextView mMoreText;

        @BindView(R.id.video_center_icon)
        ImageView mVidoeIcon;

        /**
         * The bean last shown in this row; the click handlers act on it.
         */
        private SubVBean bean;

        public VideoHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the image load needs the item to have an image URL. The other views are always
         * updated.
         */
        public void bind(SubVBean bean) {
            this.bean = bean;
            // Glide loads the image only when the item has an image URL.
            if (!TextUtils.isEmpty(bean.getV_img())) {
                Glide.with(getBaseContext()).load(bean.getV_img())
                        .placeholder(R.drawable.ic_pre_load_img)
                        .crossFade()
                        .centerCrop()
                        .into(iv_icon);
            }
                mVidoeIcon.setVisibility(View.INVISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(bean.getV_title());
                mMoreText.setVisibility(View.INVISIBLE);
                tv_title.setText(bean.getV_title());
                // GONE also removes the checker's space from the row when edit mode is off.
                iv_check.setVisibility(editMode ? View.VISIBLE : View.GONE);
                tv_path.setVisibility(View.VISIBLE);
                tv_path.setText(bean.getV_sbTitle());
                // A select-all or a fresh edit mode is applied lazily: each bean takes allSelected
                // only when its row is bound. For example, after select-all on 20 items, every row
                // bound afterwards is drawn ticked.
                if (selectionDirty) {
                    bean.setSelected(allSelected);
                }
                iv_check.setImageResource(
                        bean.isSelected() ? R.drawable.downing_icon_sel : R.drawable.downing_icon_unsel);
        }

        @OnLongClick(R.id.item_downloaded_video_content_layout)
        boolean onLongClick() {
            // False leaves the long press unconsumed.
            return false;
        }

        @OnClick({R.id.item_downloaded_video_checker, R.id.item_downloaded_video_content_layout})
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_downloaded_video_checker:
                    toggleSelection();
                    return;
                case R.id.item_downloaded_video_content_layout:
                    // In edit mode a row tap only toggles selection; otherwise it opens
                    // VideoDesActivity with the item's id as a string plus its index.
                    if (editMode) {
                        toggleSelection();
                        return;
                    } else {
                        Intent intent = new Intent(activity, VideoDesActivity.class);
                        intent.putExtra("id", bean.getV_id() + "");
                        intent.putExtra("index",bean.getV_index());
                        startActivity(intent);
                    }
                    return;
            }
        }

        private void toggleSelection() {
            // Beans that were never bound still hold stale flags while selectionDirty is set, so
            // allSelected is pushed to every bean before the flag is cleared. For example, after
            // select-all, unticking one row marks all beans true, then flips only that one to
            // false.
            if (selectionDirty) {
                for (SubVBean item : adapter.getBeans()) {
                    item.setSelected(allSelected);
                }
            }
            selectionDirty = false;
            bean.setSelected(!bean.isSelected());
            iv_check.setImageResource(
                    bean.isSelected() ? R.drawable.downing_icon_sel : R.drawable.downing_icon_unsel);
            if (bean.isSelected()) {
                // The contains checks keep selectedBeans free of duplicates and avoid removing a
                // bean that is not there.
                if (!selectedBeans.contains(bean)) {
                    selectedBeans.add(bean);
                }
            } else {
                if (selectedBeans.contains(bean)) {
                    selectedBeans.remove(bean);
                }
            }
            // updateButtons then recomputes allSelected from the new count.
            updateButtons();
        }
    }

    public void showToolBar() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The animation starts from the current margin, so showing mid-hide continues from
        // wherever the bar is.
        int startMarginBottom = ((MarginLayoutParams) mToolBarLayout.getLayoutParams()).bottomMargin;
        ValueAnimator showAnimator = ValueAnimator.ofInt(startMarginBottom, 0);
        showAnimator.addUpdateListener(animtor -> {
            int value = (int) animtor.getAnimatedValue();
            MarginLayoutParams params = (MarginLayoutParams) mToolBarLayout.getLayoutParams();
            params.bottomMargin = value;
            // The new margin takes effect only when the layout params are set again.
            mToolBarLayout.setLayoutParams(params);
        });
        animatorSet.play(showAnimator);
        // 300 + 20 = 320 ms.
        animatorSet.setDuration(300 + 20);
        animatorSet.start();
    }

    public void hideToolBar() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The end margin is minus the tool-bar height dimension, which slides the bar that far
        // below its resting place.
        int endMarginBottom =
                -(int) getResources().getDimension(R.dimen.custom_dimen_video_operate_tool_bar_height);
        int startMarginBottom = ((MarginLayoutParams) mToolBarLayout.getLayoutParams()).bottomMargin;
        ValueAnimator showAnimator = ValueAnimator.ofInt(startMarginBottom, endMarginBottom);
        showAnimator.addUpdateListener(animtor -> {
            int value = (int) animtor.getAnimatedValue();
            MarginLayoutParams params = (MarginLayoutParams) mToolBarLayout.getLayoutParams();
            params.bottomMargin = value;
            mToolBarLayout.setLayoutParams(params);
        });
        animatorSet.play(showAnimator);
        animatorSet.setDuration(300 + 20);
        animatorSet.start();
    }

    @OnClick(R.id.include_video_operate_tool_bar_btn_select)
    public void selectOrUnselectAllItems(View view) {
        allSelected = !allSelected;
        // Marks the choice as pending so that bind() applies allSelected to each row as it
        // redraws.
        selectionDirty = true;
        if (allSelected) {
            selectedBeans.clear();
            selectedBeans.addAll(adapter.getBeans());
            // On an empty list the delete button is not enabled, even though the label changes to
            // "取消".
            if (selectedBeans.size() > 0) {
                mDeleteBtn.setTextColor(Color.RED);
                mDeleteBtn.setEnabled(true);
            }
            mSelectBtn.setText("取消");
            adapter.notifyDataSetChanged();
        } else {
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
            selectedBeans.clear();
            mSelectBtn.setText("全选");
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.include_video_operate_tool_bar_btn_delete)
    public void deleteAllSelectedItems(View view) {
        showLoading("正在删除");
        List<Integer> mCollects=new ArrayList<>();
        for (SubVBean bean : selectedBeans) {
            mCollects.add(Integer.valueOf(bean.getV_id()));
        }
        // The loading dialog opened above is dismissed by VideoMenuDeleteObserver on both success
        // and error.
        ServiceFactory.create(ApiService.class).deleteMenuVideos(UserManager.getInstance().getUser().uid,mCollects)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new VideoMenuDeleteObserver(this));
    }

    final void resetSelection() {
        selectionDirty = false;
        allSelected = false;
        mSelectBtn.setText("全选");
        // The selected items are removed from the local database and from the adapter while
        // selectedBeans still holds them; it is cleared only at the end.
        HVideoHelp.HELP.deleteAllSjVidoe(selectedBeans);
        adapter.removeBeans(selectedBeans);
        adapter.notifyDataSetChanged();
        mDeleteBtn.setEnabled(false);
        mDeleteBtn.setTextColor(Color.GRAY);
        selectedBeans.clear();
    }

    private void updateButtons() {
        // For example, with 3 rows and all 3 ticked one by one, the count equals getItemCount().
        // The label becomes "取消" and allSelected is set as if select-all had been pressed.
        if (selectedBeans.size() > 0) {
            mDeleteBtn.setTextColor(Color.RED);
            mDeleteBtn.setEnabled(true);
            if (selectedBeans.size() == adapter.getItemCount()) {
                mSelectBtn.setText("取消");
                allSelected = true;
                // Setting selectionDirty here is consistent, because every bean is already
                // selected, so the later binds change nothing.
                selectionDirty = true;
            } else {
                mSelectBtn.setText("全选");
                allSelected = false;
                selectionDirty = false;
            }
        } else {
            // With nothing selected, the screen leaves select-all.
            mSelectBtn.setText("全选");
            allSelected = false;
            selectionDirty = false;
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    private void closeActivity() {
        finish();
    }

    /**
     * 看单列表：有内容时显示列表，没有时显示空页面并禁用编辑；失败时显示可点击重试的错误页
     */
    static class VideoMenuListObserver implements Observer<List<SubVBean>> {
        private final VideoMenuActivity activity;

        VideoMenuListObserver(VideoMenuActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The loading view shows again on each subscription, including retries from the error
            // view.
            activity.mLoadingView.show();
        }

        @Override
        public void onNext(List<SubVBean> list) {
            activity.mLoadingView.hide();
            activity.adapter.setBeans(list);
            // setBeans ignores null, so a null list also counts as empty here.
            boolean empty = list == null || list.isEmpty();
            activity.mEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (empty) {
                activity.mEmptyLayout.setEmptyText("看单里还没有影片");
            }
            // The edit menu is usable only while there are items.
            activity.mMenu.setEnabled(!empty);
        }

        @Override
        public void onError(Throwable e) {
            // The error view's click listener, set in initView, calls loadList to retry.
            activity.mLoadingView.showError();
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * 服务器删除成功后从本地和列表中移除选中的影片
     */
    static class VideoMenuDeleteObserver implements Observer<ResponseBody> {
        private final VideoMenuActivity activity;

        VideoMenuDeleteObserver(VideoMenuActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody body) {
            activity.dismissLoading();
            // Any response body counts as success; the selected items are removed locally only at
            // this point.
            activity.resetSelection();
            // Deleting the last items switches to the empty page and disables the edit menu.
            if (activity.adapter.getItemCount() == 0) {
                activity.mEmptyLayout.setVisibility(View.VISIBLE);
                activity.mEmptyLayout.setEmptyText("看单里还没有影片");
                activity.mMenu.setEnabled(false);
            }
        }

        @Override
        public void onError(Throwable e) {
            activity.dismissLoading();
            // The selection is left as it was, so the user can press delete again.
            ToastUtil.show("删除失败");
        }

        @Override
        public void onComplete() {
        }
    }
}
