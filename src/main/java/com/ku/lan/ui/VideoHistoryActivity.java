/*
 * Shows the stored watch history in a list grouped under date headers, with an edit mode for
 * selecting and deleting entries. An entry reopens either from a finished local download or from a
 * result fetched over the network. The activity and its inner adapter share editMode, allSelected,
 * applySelect, selectedBeans and the visible window firstVisiblePosition/lastVisiblePosition. Each
 * mode or selection change updates these fields, then notifies the adapter, mostly with payload 1
 * so only the check column and checkbox are re-applied. Rows inside the captured window animate
 * their check column, and the others snap to the final state.
 */
package com.ku.lan.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.ku.lan.util.ClickUtils;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.EmptyLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class VideoHistoryActivity extends BaseActivity {
    private RecyclerView historyList;

    private ImageView arrowView;
    private TextView menuView;

    private HistoryAdapter adapter;
    /**
     * First and last visible adapter positions, an inclusive window. Binding animates only rows
     * inside it, so both are re-measured before each notify that should animate.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * Beans the user has ticked and the set that delete removes. Contains checks keep it free of
     * duplicates, and it is cleared on each mode toggle and after each delete.
     */
    private List<HVideoBean> selectedBeans = new ArrayList<>();
    private boolean editMode = false;
    /**
     * State of the select-all toggle. It is pushed into each row's select flag while applySelect
     * is true.
     */
    private boolean allSelected = false;
    private Subscription movieSubscription;

    @BindView(R.id.include_video_operate_tool_bar_btn_delete) TextView mDelete;
    @BindView(R.id.include_video_operate_tool_bar_btn_select) TextView mSelectAll;
    @BindView(R.id.activity_downloaded_video_tool_bar) LinearLayout mToolBarLayout;
    @BindView(R.id.activity_downloading_video_empty_layout) public EmptyLayout mEmptyLayout;

    /**
     * When true, binding overwrites each row's select flag with allSelected, which is how
     * select-all reaches every row. Single-row taps reset it so individual choices stick.
     */
    boolean applySelect = false;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie_history_layout;
    }

    @Override
    protected void initViews() {

        arrowView = (ImageView) findViewById(R.id.tool_bar_arrow);
        menuView = (TextView) findViewById(R.id.tool_bar_menu);
        historyList = (RecyclerView) findViewById(R.id.history_recycle);

        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleEditMode(view);
            }
        });

        historyList.setItemAnimator(new DefaultItemAnimator());
        historyList.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        historyList.addItemDecoration(new DividerItemDecoration(VideoHistoryActivity.this, DividerItemDecoration.VERTICAL));
        adapter = new HistoryAdapter();
        historyList.setAdapter(adapter);
        // Loads the history once the adapter is attached. With no history it shows the empty
        // layout instead.
        refreshList();
    }

    @OnClick({R.id.include_video_operate_tool_bar_btn_select, R.id.include_video_operate_tool_bar_btn_delete})
    void OnCLick(View v) {
        switch (v.getId()) {
            case R.id.include_video_operate_tool_bar_btn_select:
                // The selection is rebuilt from scratch: either the full item list or nothing.
                selectedBeans.clear();
                applySelect = true;
                allSelected = !allSelected;
                mSelectAll.setText(allSelected ? "取消" : "全选");
                if (allSelected) {
                    selectedBeans.addAll(adapter.getItems());
                } else {
                    selectedBeans.clear();
                }
                // Delete is red and enabled only while something is selected, grey and disabled
                // otherwise.
                if (selectedBeans.size() > 0) {
                    mDelete.setTextColor(0xffff0000);
                    mDelete.setEnabled(true);
                } else {
                    mDelete.setTextColor(0xff888888);
                    mDelete.setEnabled(false);
                }
                // Payload 1 routes to the payload bind, which redoes only the check column and
                // checkbox.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 1);

                break;
            case R.id.include_video_operate_tool_bar_btn_delete:

                allSelected = false;
                applySelect = false;

                // The adapter list is pruned before the store delete, and both read selectedBeans,
                // so it is cleared only afterwards.
                adapter.removeItems(selectedBeans);
                HVideoHelp.HELP.delete(selectedBeans);
                adapter.notifyDataSetChanged();
                mDelete.setTextColor(0xff888888);
                mDelete.setEnabled(false);

                mSelectAll.setText("全选");
                selectedBeans.clear();
                // With nothing left, edit mode ends, the toolbar slides away and refreshList finds
                // an empty store and shows the empty layout.
                if (adapter.getItemCount() == 0) {
                    editMode = false;
                    hideToolBar();
                    refreshList();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK before handling this screen's own codes.
        UMShareAPI.get(VideoHistoryActivity.this).onActivityResult(requestCode, resultCode, data);
        // 144 is the request code startPlayer uses, so returning from the player reloads the list
        // from the store.
        if (requestCode == 144 && adapter != null) {
            adapter.setItems(HVideoHelp.HELP.loadAll());
        }
        if (resultCode == 171) {
            // For result code 171 the visible window is re-measured after a 600 ms delay, giving
            // the list time to lay out, and then every row gets a payload refresh.
            mToolBarLayout.postDelayed(() -> {
                LinearLayoutManager lm = (LinearLayoutManager) historyList.getLayoutManager();
                firstVisiblePosition = lm.findFirstVisibleItemPosition();
                lastVisiblePosition = lm.findLastVisibleItemPosition();
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 1);

            }, 600);
        }
    }

    @Override
    public void onBackPressed() {
        // While editing, back leaves edit mode instead of closing the screen.
        if (editMode) {
            toggleEditMode(menuView);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending movie request so its callbacks do not run after the activity is gone.
        if (movieSubscription != null) {
            movieSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Flips edit mode. Entering forces every row unselected through applySelect with allSelected
     * false and shows the toolbar. Leaving does a full rebind, which hides the check columns, and
     * slides the toolbar away. The window is measured before notifying so binding knows which rows
     * to animate.
     */
    private void toggleEditMode(View v) {
        // Returns with no change when ClickUtils.isFastClick reports the view, so a rapid repeat
        // tap does nothing.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        selectedBeans.clear();
        editMode = !editMode;
        menuView.setText(editMode ? "完成" : "编辑");
        LinearLayoutManager lm = (LinearLayoutManager) historyList.getLayoutManager();
        firstVisiblePosition = lm.findFirstVisibleItemPosition();
        lastVisiblePosition = lm.findLastVisibleItemPosition();
        if (editMode) {
            allSelected = false;
            applySelect = true;
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 1);
            mDelete.setTextColor(0xff888888);
            mDelete.setEnabled(false);
            showToolBar();
        } else {
            mSelectAll.setText("全选");
            adapter.notifyDataSetChanged();
            hideToolBar();
        }
    }

    /**
     * A null or empty store shows the empty layout and disables the menu, so edit mode cannot be
     * entered with nothing to edit.
     */
    private void refreshList() {

        List<HVideoBean> beans = HVideoHelp.HELP.loadAll();
        if (beans != null && beans.size() > 0) {
            adapter.setItems(HVideoHelp.HELP.loadAll());
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setEmptyImgByGlide(R.drawable.img_empty_no_video);
            mEmptyLayout.setEmptyText("您还没有看过影片");
            menuView.setText("编辑");
            menuView.setEnabled(false);
        }
    }

    /**
     * Replays a history entry. The stored url is split into a video id and an episode number. A
     * matching download in state 3 plays its local file; otherwise the movie is fetched and
     * resumes from p_index.
     */
    private void openHistory(final HVideoBean bean) {
        // Ignores taps while a loading popup is showing or when the entry has no url.
        if (isLoadingPopupShowing() || StringUtils.isEmpty(bean.getUrl())) {
            return;
        }

        final int time = (int) bean.getP_index();

        String vid = null;
        String number = null;
        // Example: "abc&2" gives vid "abc" and number "2". "abc" and "abc&" give number "1", since
        // String.split drops trailing empty strings. "abc&&3" also gives "1" because the second
        // part is empty.
        String[] vids = bean.getUrl().split("&");
        if (vids.length > 0) {
            vid = vids[0];
            if (vids.length > 1) {
                if (StringUtils.isEmpty(vids[1])) {
                    number = "1";
                } else {
                    number = vids[1];
                }
            } else {
                number = "1";
            }
        }

        DownloadVideoInfo info = DownLoadHelp.HELP.unique(vid, number);
        // A download record in state 3 is turned into a locally built result with the file path as
        // its HD url, so no network call is made.
        if (info != null && info.getDownloadState() == 3) {

            MovieResult result = new MovieResult();
            MovieResult.MsgInfo msg = new MovieResult.MsgInfo();
            msg.setTitle(info.getTitle());
            msg.setPic(info.getPicUrl());
            msg.setIndex(info.getEpisode());
            msg.setId(info.getVideoId());
            msg.setFrom("本地");
            msg.setType(info.getType());
            msg.setLastDuration((int) bean.getP_index());

            MovieResult.MovieInfo movie = new MovieResult.MovieInfo();
            movie.setUrl(info.getFilePath());

            msg.setHD(movie);

            result.setMsg(msg);
            VideoPlayerActivity.start(this, result);
        } else {
            // The network path needs a connection; on a non-WiFi connection it only warns and goes
            // on.
            if (!NetworkUtil.isConnected(getBaseContext())) {
                ToastUtil.show(getBaseContext(), "网络未连接，请检查网络");
                return;
            }
            if (!NetworkUtil.isWifi(getBaseContext())) {
                ToastUtil.show(getBaseContext(), "当前是非WIFI状态连接，播放将耗数据流量");
            }
            final MovieApi api = ServiceFactory.create(MovieApi.class);
            showLoading(getString(R.string.parsing));
            final String finalVid = vid;
            final String finalNumber = number;
            // Fetches on the io scheduler and delivers on the main looper through a Handler, so
            // the callbacks may touch views.
            movieSubscription = api.getMovie(finalVid, finalNumber)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.schedulers.Schedulers.from(new android.os.Handler(android.os.Looper.getMainLooper())::post))
                    .subscribe(new Subscriber<MovieResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error only dismisses the loading popup and shows a toast; the
                            // request is not retried.
                            dismissLoading();
                            ToastUtil.show(getBaseContext(), "解析失败，请稍后重试");
                        }

                        @Override
                        public void onNext(MovieResult result) {
                            dismissLoading();
                            // resume from the last watched position
                            if (result != null && result.getMsg() != null) {
                                result.getMsg().setLastDuration(time);
                            }
                            playIfAvailable(result);
                        }
                    });
        }
    }

    /**
     * Starts the player when status is 0 and at least one of the HD, SD or SuperHD entries has a
     * non-empty url, checked in that order. Each branch passes the whole result on. A null result,
     * another status or no url returns false.
     */
    private boolean playIfAvailable(MovieResult result) {
        if (result != null && result.getStatus() == 0) {
            MovieResult.MsgInfo msg = result.getMsg();
            if (msg != null) {
                if (msg.getHD() != null && !StringUtils.isEmpty(msg.getHD().getUrl())) {
                    startPlayer(result);
                    return true;
                } else if (msg.getSD() != null && !StringUtils.isEmpty(msg.getSD().getUrl())) {
                    startPlayer(result);
                    return true;
                } else if (msg.getSuperHD() != null && !StringUtils.isEmpty(msg.getSuperHD().getUrl())) {
                    startPlayer(result);
                    return true;
                }
            }
        }
        return false;
    }

    private void startPlayer(MovieResult result) {
        if (result != null) {
            Intent intent = new Intent(getBaseContext(), VideoPlayerActivity.class);
            intent.putExtra("video", result);
            // Request code 144 makes onActivityResult reload the list when the player returns.
            startActivityForResult(intent, 144);
        }
    }

    // 显示操作栏
    public void showToolBar() {
        // Animates the bottom margin from its current value to 0 over 320 ms. requestLayout on
        // each frame applies the new margin.
        AnimatorSet animatorSet = new AnimatorSet();
        //上面matginBottom：-toolbarHeight，下面：0
        ValueAnimator animator = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) mToolBarLayout
                .getLayoutParams()).bottomMargin, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                ((ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams())
                        .bottomMargin = (int) animation.getAnimatedValue();
                mToolBarLayout.requestLayout();
            }
        });
        animatorSet.play(animator);
        animatorSet.setDuration(320);
        animatorSet.start();
    }

    // 隐藏操作栏
    public void hideToolBar() {
        // Animates the bottom margin from its current value to minus the toolbar height, so the
        // bar ends just below the bottom edge.
        AnimatorSet animatorSet = new AnimatorSet();
        //上面matginBottom：0，下面则是-toolbarHeight
        int toolBarHeight = -(int) getResources().getDimension
                (R.dimen.custom_dimen_video_operate_tool_bar_height);
        ValueAnimator animator = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) mToolBarLayout
                .getLayoutParams()).bottomMargin, toolBarHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                ((ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams())
                        .bottomMargin = (int) animation.getAnimatedValue();
                mToolBarLayout.requestLayout();
            }
        });
        animatorSet.play(animator);
        animatorSet.setDuration(320);
        animatorSet.start();
    }

    /**
     * Adapter over its own list, filled by setItems. The activity reads that list through getItems
     * for select-all and prunes it through removeItems.
     */
    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HViewHolder> {

        private List<HVideoBean> items = new ArrayList<>();

        /**
         * A null list is ignored and the current items stay. Otherwise the contents are replaced
         * and a full refresh is posted.
         */
        public void setItems(List<HVideoBean> items) {
            if (items != null) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        /**
         * Only prunes the list; the caller notifies the adapter afterwards.
         */
        public void removeItems(List<HVideoBean> items) {
            this.items.removeAll(items);
        }

        /**
         * Returns the backing list itself, so changes through it change the adapter's contents.
         */
        public List<HVideoBean> getItems() {
            return this.items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public HVideoBean getItem(int position) {
            return items.get(position);
        }

        /**
         * True when a row starts a new date group. That is always the case at position 0;
         * otherwise it holds when year or day differs from the previous row. Example: rows with
         * days 5, 5, 6 give true, false, true. Groups come out whole only when same-day entries
         * sit next to each other.
         */
        public boolean isDateChanged(int position) {
            HVideoBean bean = getItem(position);
            int year = bean.getYear();
            int day = bean.getDay();
            boolean changed = position == 0 || (year != getItem(position - 1).getYear() || day != getItem(position - 1).getDay());
            return changed;
        }


        @Override
        public HViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_history_item_layout, parent, false);
            HViewHolder res = new HViewHolder(view);
            return res;
        }

        @Override
        public void onBindViewHolder(HViewHolder holder, int position) {
            HVideoBean bean = getItem(position);

            // A row inside the window animates its check column unless it is already in the target
            // state; any other row snaps by setting padding and visibility. While the column
            // shows, the text's end padding equals its width, so the name does not run under it.
            if (editMode) {
                if ((firstVisiblePosition <= position && position <= lastVisiblePosition) &&
                        !holder.isCheckVisible()) {

                    holder.showCheck();
                } else {
                    ViewCompat.setPaddingRelative(holder.mText, 0, 0, holder.mCheck.getLayoutParams().width, 0);
                    holder.mCheck.setVisibility(View.VISIBLE);
                }
            } else {
                if ((firstVisiblePosition <= position && position <= lastVisiblePosition) &&
                        holder.isCheckVisible()) {
                    holder.hideCheck();
                } else {
                    ViewCompat.setPaddingRelative(holder.mText, 0, 0, 0, 0);
                    holder.mCheck.setVisibility(View.GONE);
                }
            }
            if (isDateChanged(position)) {
                holder.mLetter.setText(HVideoHelp.HELP.getDateTime(bean.getTime()));
                holder.mLetter.setVisibility(View.VISIBLE);
            } else {
                holder.mLetter.setVisibility(View.GONE);
            }
            // The bean is bound before the checkbox is set below, because onCheckedChanged reads
            // holder.bean when setChecked changes the state.
            holder.bind(bean);

            // Progress is p_index over total as a rounded percentage: 450 of 1800 gives 25%. A
            // total of 0 or less shows 0%, so there is no division by zero.
            holder.mLaodText.setText("观看至 " + (bean.getTotal() > 0 ? Math.round((float) bean.getP_index() / (float) bean.getTotal() * 100f) : 0) + "%");

            // An episode suffix is added unless the type equals the literal tested below. With no
            // type, it is added only when the index is non-empty and not "1".
            if (!TextUtils.isEmpty(bean.getType())) {
                if ("电影".equals(bean.getType())) {
                    holder.mText.setText(bean.getTittle());
                } else {
                    holder.mText.setText(bean.getTittle() + " 第" + bean.getIndex() + "集");
                }
            } else {
                if (!TextUtils.isEmpty(bean.getIndex())) {
                    if ("1".equals(bean.getIndex())) {
                        holder.mText.setText(bean.getTittle());
                    } else {
                        holder.mText.setText(bean.getTittle() + " 第" + bean.getIndex() + "集");
                    }
                } else {
                    holder.mText.setText(bean.getTittle());
                }
            }
            // While applySelect is set, the select-all state overwrites the bean's own flag; the
            // checkbox then mirrors the bean.
            if (applySelect) {
                holder.bean.setSelect(allSelected);
            }
            holder.box.setChecked(holder.bean.isSelect());
            Glide.with(getBaseContext())
                    .load(bean.getPic())
                    .placeholder(R.drawable.ic_pre_load_img)
                    .into(holder.mIcon);
        }

        @Override
        public void onBindViewHolder(HViewHolder holder, int position, List<Object> payloads) {
            if (payloads == null || payloads.size() == 0) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                if (editMode) {
                    if ((firstVisiblePosition <= position && position <= lastVisiblePosition) &&
                            !holder.isCheckVisible()) {
                        holder.showCheck();
                    } else {
                        ViewCompat.setPaddingRelative(holder.mText, 0, 0, holder.mCheck.getLayoutParams().width, 0);
                        holder.mCheck.setVisibility(View.VISIBLE);
                    }
                } else {
                    if ((firstVisiblePosition <= position && position <= lastVisiblePosition) &&
                            holder.isCheckVisible()) {
                        holder.hideCheck();
                    } else {
                        ViewCompat.setPaddingRelative(holder.mText, 0, 0, 0, 0);
                        holder.mCheck.setVisibility(View.GONE);
                    }
                }
                if (applySelect) {
                    holder.bean.setSelect(allSelected);
                }
                holder.box.setChecked(holder.bean.isSelect());

            }

        }

        /**
         * Row holder that keeps the bound bean and handles row taps, long presses and checkbox
         * changes. Each handler edits the activity's shared selection state.
         */
        class HViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {

            @BindView(R.id.history_item_check) public RelativeLayout mCheck;
            @BindView(R.id.history_item_name) public TextView mText;
            @BindView(R.id.history_item_content) public RelativeLayout mContent;
            @BindView(R.id.history_item_letter) public TextView mLetter;
            @BindView(R.id.history_item_load) TextView mLaodText;
            @BindView(R.id.history_item_check_box) CheckBox box;
            @BindView(R.id.history_item_icon) ImageView mIcon;

            private HVideoBean bean;

            public HViewHolder(View itemView) {
                super(itemView);
                // Views must be bound before the listeners below are attached to them.
                ButterKnife.bind(HViewHolder.this, itemView);
                mContent.setOnLongClickListener(HViewHolder.this);
                mContent.setOnClickListener(HViewHolder.this);
                box.setOnCheckedChangeListener(HViewHolder.this);
            }

            private void bind(HVideoBean bean) {
                this.bean = bean;
            }

            private boolean isCheckVisible() {
                return mCheck.getVisibility() == View.VISIBLE;
            }

            /**
             * Slides the check column in from 48 dp over 300 ms. The text's end padding tracks it
             * as width minus offset, growing from width minus 48 dp to the full width. Visibility
             * is set at start so the column is seen while it moves.
             */
            public void showCheck() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mCheck, "translationX", DensityUtil.dp2px(getBaseContext(), 48.0F), 0.0F);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float v = (float) valueAnimator.getAnimatedValue();
                        ViewCompat.setPaddingRelative(mText, 0, 0, mCheck.getLayoutParams().width - (int) v, 0);
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        mCheck.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animator.setDuration(300);
                animator.start();

            }

            /**
             * Reverse of showCheck. The column slides out to 48 dp and becomes GONE only at the
             * end, so it stays visible during the motion.
             */
            public void hideCheck() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mCheck, "translationX", 0.0F, DensityUtil.dp2px(getBaseContext(), 48.0F));

                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float v = (float) valueAnimator.getAnimatedValue();
                        ViewCompat.setPaddingRelative(mText, 0, 0, mCheck.getLayoutParams().width - (int) v, 0);
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mCheck.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animator.setDuration(300);
                animator.start();
            }

            @Override
            public boolean onLongClick(View v) {
                applySelect = false;
                if (!editMode) {
                    editMode = true;
                    showToolBar();

                    LinearLayoutManager lm = (LinearLayoutManager) historyList.getLayoutManager();
                    firstVisiblePosition = lm.findFirstVisibleItemPosition();
                    lastVisiblePosition = lm.findLastVisibleItemPosition();
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 1);
                    menuView.setText(editMode ? "完成" : "编辑");
                }
                return false;
            }

            @Override
            public void onClick(View v) {
                // A pending select-all is first written into every bean, so rows not rebound since
                // keep a matching flag before applySelect turns off.
                if (applySelect) {
                    for (HVideoBean item : adapter.getItems()) {
                        item.setSelect(allSelected);
                    }
                }
                applySelect = false;
                allSelected = false;
                if (bean != null) {
                    if (editMode) {
                        // The new state is the inverse of what the checkbox currently shows.
                        boolean select = !box.isChecked();
                        box.setClickable(select);
                        bean.setSelect(select);
                        if (select) {
                            if (!selectedBeans.contains(bean)) {
                                selectedBeans.add(bean);
                            }
                        } else {
                            if (selectedBeans.contains(bean)) {
                                selectedBeans.remove(bean);
                            }
                        }

                        // When the selection covers every row, the select-all flags are set again
                        // and the button shows its cancel label, so the next select-all tap clears
                        // everything.
                        if (selectedBeans.size() > 0) {
                            mDelete.setTextColor(0xffff0000);
                            mDelete.setEnabled(true);
                            if (selectedBeans.size() == adapter.getItemCount()) {
                                mSelectAll.setText("取消");
                                allSelected = true;
                                applySelect = true;
                            }
                        } else {
                            mSelectAll.setText("全选");
                            allSelected = false;
                            applySelect = false;
                            mDelete.setTextColor(0xff888888);
                            mDelete.setEnabled(false);
                        }
                        // The payload refresh sets the checkbox from the bean, which also fires
                        // onCheckedChanged. The contains checks there keep selectedBeans free of
                        // duplicates.
                        adapter.notifyItemChanged(getAdapterPosition(), 1);
                    } else {
                        openHistory(bean);
                    }
                }
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setSelect(isChecked);
                if (isChecked) {
                    if (!selectedBeans.contains(bean)) {
                        selectedBeans.add(bean);
                    }
                } else {
                    if (selectedBeans.contains(bean)) {
                        selectedBeans.remove(bean);
                    }
                }

                if (selectedBeans.size() > 0) {
                    mDelete.setTextColor(0xffff0000);
                    mDelete.setEnabled(true);
                    // A full selection sets the select-all flags; anything less clears them, so a
                    // later payload bind does not overwrite individual choices.
                    if (selectedBeans.size() == adapter.getItemCount()) {
                        mSelectAll.setText("取消");
                        allSelected = true;
                        applySelect = true;
                    } else {
                        allSelected = false;
                        applySelect = false;
                        mSelectAll.setText("全选");
                    }
                } else {
                    mSelectAll.setText("全选");
                    mDelete.setTextColor(0xff888888);
                    mDelete.setEnabled(false);
                }
            }
        }
    }
}
