/*
 * Guess-you-like popup built from a LikeResult. The first video is shown large, and the rest fill
 * a horizontal RecyclerView whose positions are offset by one into the same list. The refresh
 * button spins an icon while a new LikeResult is requested. RefreshCallback swaps in a non-empty
 * result and redraws, while AnimationEndListener keeps restarting the spin as long as mRefreshing
 * is true and the window is showing. mRefreshing is shared state, cleared when the request
 * completes or fails or when the window is dismissed. On dismissal the window's own cleanup runs
 * before any listener the caller registered. Tapping the big video or a list item records it and
 * opens VideoDesActivity.
 */
package com.ku.lan.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.js.movie.AdsEventSource;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.R;
import com.ku.lan.bean.LikeResult;
import com.ku.lan.bean.subject.SjVideo;
import com.ku.lan.manager.GuessYouLikeManager;
import com.ku.lan.manager.StatManager;
import com.ku.lan.ui.VideoDesActivity;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.widget.RecImageView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 猜你喜欢弹窗
 */

public class GuessYouLikeWindow extends BasePopupWindow {

    /**
     * Views for video 0 of mResult, redrawn by refreshData after a refresh.
     */
    @BindView(R.id.iv_big_video_bg)
    protected ImageView mIvBugVideo;

    @BindView(R.id.tv_big_video_name)
    protected TextView mTvBugVideoName;

    @BindView(R.id.tv_big_video_score)
    protected TextView mTvBugVideoScore;

    @BindView(R.id.tv_big_video_des)
    protected TextView mTvBugVideoDes;

    @BindView(R.id.tv_quality)
    protected TextView mTvBugVideoQuality;

    @BindView(R.id.iv_refresh)
    protected ImageView mIvRefresh;

    @BindView(R.id.rcv_like_video)
    protected RecyclerView mRecyclerView;
    Context mContext;
    PopupWindow.OnDismissListener mDismissListener;
    private Animation mRotateAnimation;
    /**
     * Index 0 is the large video, and indices 1 onward feed the adapter. RefreshCallback replaces
     * this result.
     */
    LikeResult mResult;

    public GuessYouLikeWindow(Context context, LikeResult result) {
        super(context);
        mResult = result;
        mContext = context;
        setOutsideTouchable(false);
        // initView must run first because setupRecyclerView writes into the views it binds.
        initView();
        setupRecyclerView();

        StatManager.getInstance().recordEvent(10);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_guess_you_like, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // Registered through super because this class's override only stores the caller's
        // listener, so this internal listener cannot be replaced.
        super.setOnDismissListener(new DismissListener(this));

    }


    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mDismissListener = onDismissListener;
    }

    private void setupRecyclerView() {
        // Requires at least one video, because an empty list throws here.
        SjVideo bigVideo = mResult.getVideos().get(0);
        mTvBugVideoName.setText(bigVideo.getTitle());
        mTvBugVideoScore.setText(bigVideo.getScore());
        mTvBugVideoDes.setText(bigVideo.getSub_title());
        mTvBugVideoQuality.setText(bigVideo.getQuality());

        Glide.with(mContext)
                .load(bigVideo.getH_img_url())
                .centerCrop()
                .placeholder(R.drawable.pic_default_long)
                .crossFade()
                .into(mIvBugVideo);


        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new VideoAdapter();
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Redraws from the current mResult. notifyDataSetChanged is needed because the adapter reads
     * mResult directly for both the item count and the items.
     */
    final void refreshData() {
        SjVideo bigVideo = mResult.getVideos().get(0);
        mTvBugVideoName.setText(bigVideo.getTitle());
        mTvBugVideoScore.setText(bigVideo.getScore());
        mTvBugVideoDes.setText(bigVideo.getSub_title());
        mTvBugVideoQuality.setText(bigVideo.getQuality());
        if (mContext != null) {
            Glide.with(mContext)
                    .load(bigVideo.getH_img_url())
                    .centerCrop()
                    .placeholder(R.drawable.pic_default_long)
                    .crossFade()
                    .into(mIvBugVideo);
            mAdapter.notifyDataSetChanged();
        }

    }

    @OnClick(R.id.iv_close)
    public void closePop() {
        dismiss();
    }

    @OnClick(R.id.iv_refresh)
    public void clickRefreshData() {
        MobclickAgent.onEvent(mContext, "gus_pop_refresh_btn_click_num");
        // A new service object is created on each click and replaces the previous reference.
        mRefreshRequest = ServiceFactory.create(AdsEventSource.class);
        // Sets mRefreshing and starts the spin, so the icon keeps looping until the request ends.
        startRefreshAnimation();
        mRefreshRequest
                .request(false)
                .subscribeOn(IoScheduler.instance())
                .observeOn(MainThreadScheduler.instance())
                .subscribe(new RefreshCallback(this));

    }

    /**
     * True from startRefreshAnimation until the refresh request completes or fails, or the window
     * is dismissed. AnimationEndListener checks it to decide whether to spin again.
     */
    boolean mRefreshing;
    private AdsEventSource mRefreshRequest;

    public void startRefreshAnimation() {
        mRefreshing = true;
        // The animation is built once and reused. Each turn is a single 500 ms rotation about the
        // icon's centre, and the looping comes from AnimationEndListener restarting it rather than
        // from a repeat count.
        if (mRotateAnimation == null) {
            mRotateAnimation = new RotateAnimation(0, 360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimation.setDuration(500);
            mRotateAnimation.setAnimationListener(new AnimationEndListener(this));
        }
        mIvRefresh.startAnimation(mRotateAnimation);
    }

    @OnClick(R.id.rl_btn_big_video)
    public void openBigVideoDes(View view) {
        MobclickAgent.onEvent(getContext(), "guss_video_click");
        // Same action as a list item click, but for video 0.
        SjVideo bigVideo = mResult.getVideos().get(0);

        if (bigVideo != null) {
            GuessYouLikeManager.getInstance().record(bigVideo.getTitle(), bigVideo.getId());
        }

        Intent intent = new Intent(mContext, VideoDesActivity.class);
        // The id and index are passed as strings through "" + concatenation.
        intent.putExtra("id", "" + bigVideo.getId());
        intent.putExtra("index", "" + bigVideo.getIndex());
        mContext.startActivity(intent);
    }

    private VideoAdapter mAdapter;

    /**
     * Shows videos 1 to n-1 of mResult, because video 0 is already displayed above the list.
     */
    class VideoAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((VideoHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public VideoHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_item_depot_video, parent, false);
            return new VideoHolder(view);
        }

        public void bindHolder(VideoHolder holder, int position) {
            // Example: if dp2px returns 8 for 4 dp, the first item gets 16 px on its left, the
            // last item gets 16 px on its right, and the rest get 8 px all round. With a single
            // item the last-item check wins, so it gets 8 px on the left and 16 px on the right.
            int margin = DensityUtil.dp2px(mContext, 4.0F);
            if (position == getItemCount() - 1) {
                holder.mRlRoot.setPadding(margin, margin, margin * 2, margin);
            } else if (position == 0) {
                holder.mRlRoot.setPadding(margin * 2, margin, margin, margin);
            } else {
                holder.mRlRoot.setPadding(margin, margin, margin, margin);
            }
            // Offset by one to skip the large video: with 5 videos, positions 0 to 3 show videos 1
            // to 4.
            holder.bindVideo(mResult.getVideos().get(position + 1));


        }

        @Override
        public int getItemCount() {
            // One less than the video count, so a result with one video gives an empty list.
            return mResult.getVideos().size() - 1;
        }
    }


    /**
     * Inner and non-static, so it can read mContext and create an ItemClickListener tied to this
     * window.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root)
        View mRlRoot;
        @BindView(R.id.fg_rec_content_title1)
        TextView mTitle;
        @BindView(R.id.subject_detail_sub_tittle)
        TextView mSubTitle;
        @BindView(R.id.fg_rec_content_img1)
        RecImageView mImg;

        /**
         * Remembered so the click listener opens whatever this holder shows at click time, even
         * after the holder is rebound.
         */
        SjVideo mVideo;

        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new ItemClickListener(this, GuessYouLikeWindow.this));
        }

        private void bindVideo(SjVideo video) {
            this.mVideo = video;
            // A null video leaves the holder's views as they were last bound but stores null, so
            // clicks on the holder are ignored.
            if (video != null) {
                mTitle.setText(video.getTitle());
                mSubTitle.setText(video.getSub_title());
                mImg.setReadText(video.getQuality(), video.getScore());
                if (mContext != null) {
                    Glide.with(mContext)
                            .load(video.getV_img_url())
                            .crossFade()
                            .placeholder(R.drawable.ic_video_default_vertical)
                            .error(R.drawable.ic_video_default_vertical)
                            .into(mImg);
                }

            }
        }

    }

    /** 先处理窗口自己的关闭，再转给调用方设置的监听 */
    static class DismissListener implements PopupWindow.OnDismissListener {
        private final GuessYouLikeWindow window;

        DismissListener(GuessYouLikeWindow window) {
            this.window = window;
        }

        @Override
        public void onDismiss() {
            // Clearing the flag stops AnimationEndListener from restarting the spin, and
            // clearAnimation stops the current turn.
            window.mRefreshing = false;
            if (window.mIvRefresh != null) {
                window.mIvRefresh.clearAnimation();
            }
            if (window.mDismissListener != null) {
                window.mDismissListener.onDismiss();
            }
        }
    }

    /** 换一批：新结果替换当前列表，刷新图标停止 */
    static class RefreshCallback implements Observer<LikeResult> {
        private final GuessYouLikeWindow window;

        RefreshCallback(GuessYouLikeWindow window) {
            this.window = window;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(LikeResult result) {
            // Null or empty results are skipped and the old list stays, because refreshData reads
            // index 0.
            if (result != null && result.getVideos() != null && !result.getVideos().isEmpty()) {
                window.mResult = result;
                window.refreshData();
            }
        }

        @Override
        public void onError(Throwable e) {
            // The icon finishes its current turn and then stops.
            window.mRefreshing = false;
        }

        @Override
        public void onComplete() {
            // Like onError, this ends the spin loop whether or not a result arrived.
            window.mRefreshing = false;
        }
    }

    /** 请求还没回来时刷新图标继续转 */
    static class AnimationEndListener implements Animation.AnimationListener {
        private final GuessYouLikeWindow window;

        AnimationEndListener(GuessYouLikeWindow window) {
            this.window = window;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Restarts the same animation for another turn only while a refresh is pending and the
            // window is visible.
            if (window.mRefreshing && window.isShowing()) {
                window.mIvRefresh.startAnimation(animation);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** 点击列表中的影片：记录后打开详情 */
    static class ItemClickListener implements View.OnClickListener {
        private final VideoHolder holder;
        private final GuessYouLikeWindow window;

        ItemClickListener(VideoHolder holder, GuessYouLikeWindow window) {
            this.holder = holder;
            this.window = window;
        }

        @Override
        public void onClick(View v) {
            SjVideo video = holder.mVideo;
            // Clicks on a holder bound to a null video do nothing.
            if (video == null) {
                return;
            }
            GuessYouLikeManager.getInstance().record(video.getTitle(), video.getId());
            // Uses the window's context, the one passed to its constructor.
            Intent intent = new Intent(window.mContext, VideoDesActivity.class);
            intent.putExtra("id", "" + video.getId());
            intent.putExtra("index", "" + video.getIndex());
            window.mContext.startActivity(intent);
        }
    }
}
