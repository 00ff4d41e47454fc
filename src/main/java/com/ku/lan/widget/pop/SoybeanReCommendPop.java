/*
 * Shows a centred popup with five video tiles (one large and four small) filled from the first
 * five entries of the list it is given. The constructor inflates the layout, binds the views
 * through ButterKnife and then loads each tile's cover with Glide, plus its title and duration.
 * ButterKnife wires the click handlers. Tapping any cover calls the statistics manager and then
 * opens that tile's video by id. The close icon dismisses the popup.
 */
package com.ku.lan.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.ku.lan.R;
import com.ku.lan.bean.SoybeanVideoInfo;
import com.ku.lan.manager.SoybeanStatisticsManager;
import com.ku.lan.manager.AdJumpManager;

import java.util.List;

public class SoybeanReCommendPop extends BasePopupWindow {

    /**
     * Stored as an Activity because of the cast in the constructor; Glide and
     * AdJumpManager.jumpToVideo both use it.
     */
    private Activity activity;

    @BindView(R.id.tv_big_video_title)
    TextView mTvBigVideoTitle;
    @BindView(R.id.tv_top_left)
    TextView mTvTopLeft;
    @BindView(R.id.tv_top_right_title)
    TextView mIvTopRightTitle;
    @BindView(R.id.tv_bottom_left_title)
    TextView mTvBottomLeftTitle;
    @BindView(R.id.tv_bottom_right_title)
    TextView mTvBottomRightTitle;

    @BindView(R.id.iv_top_left_cover)
    ImageView mIvTopLeftCover;
    @BindView(R.id.iv_top_right_cover)
    ImageView mIvTopRightCover;
    @BindView(R.id.iv_bottom_left_cover)
    ImageView mIvBottomLeftCover;
    @BindView(R.id.iv_bottom_right_cover)
    ImageView mIvBottomRightCover;
    @BindView(R.id.sri_big_video_bg)
    SelectableRoundedImageView mSriBigVideoBg;

    @BindView(R.id.tv_big_video_time)
    TextView mTvBigVideoTime;
    @BindView(R.id.tv_top_left_time)
    TextView mTvTopLeftTime;
    @BindView(R.id.tv_top_right_time)
    TextView mTvTopRightTime;
    @BindView(R.id.tv_bottom_left_time)
    TextView mTvBottomLeftTime;
    @BindView(R.id.tv_bottom_right_time)
    TextView mTvBottomRightTime;

    /**
     * Index 0 feeds the large tile, and 1 to 4 feed top-left, top-right, bottom-left and
     * bottom-right; a list with fewer than five entries throws IndexOutOfBoundsException in
     * loadCovers.
     */
    private List<SoybeanVideoInfo> videoList;


    /**
     * Although typed as Context, the argument must be an Activity or the cast throws
     * ClassCastException; initView must run before loadCovers because the view fields stay null
     * until ButterKnife.bind fills them.
     */
    public SoybeanReCommendPop(Context activity, List<SoybeanVideoInfo> videoList) {
        super(activity);
        this.activity = (Activity) activity;
        this.videoList = videoList;
        initView();
        loadCovers();
    }

    private void initView() {
        // With a null parent, the inflater does not apply the root element's layout_* attributes.
        View popView = LayoutInflater.from(activity).inflate(R.layout.soybean_recommend_popu, null);
        setContentView(popView);
        // Runs after setContentView so getContentView returns the inflated tree; binding fills
        // every @BindView field and attaches the @OnClick handlers.
        ButterKnife.bind(this, getContentView());
        setOutsideTouchable(false);//设置点击外部能否取消
        setShowing(false);
    }

    private void loadCovers() {
        // Using the application context ties these loads to the application's lifecycle rather
        // than the activity's.
        Glide.with(activity.getApplicationContext()).load(videoList.get(0).getCoverPicture()).into(mSriBigVideoBg);
        Glide.with(activity.getApplicationContext()).load(videoList.get(1).getCoverPicture()).into(mIvTopLeftCover);
        Glide.with(activity.getApplicationContext()).load(videoList.get(2).getCoverPicture()).into(mIvTopRightCover);
        Glide.with(activity.getApplicationContext()).load(videoList.get(3).getCoverPicture()).into(mIvBottomLeftCover);
        Glide.with(activity.getApplicationContext()).load(videoList.get(4).getCoverPicture()).into(mIvBottomRightCover);

        mTvBigVideoTitle.setText(videoList.get(0).getVideoTitle());
        mTvTopLeft.setText(videoList.get(1).getVideoTitle());
        mIvTopRightTitle.setText(videoList.get(2).getVideoTitle());
        mTvBottomLeftTitle.setText(videoList.get(3).getVideoTitle());
        mTvBottomRightTitle.setText(videoList.get(4).getVideoTitle());

        mTvBigVideoTime.setText(videoList.get(0).getVideoDuration());
        mTvTopLeftTime.setText(videoList.get(1).getVideoDuration());
        mTvTopRightTime.setText(videoList.get(2).getVideoDuration());
        mTvBottomLeftTime.setText(videoList.get(3).getVideoDuration());
        mTvBottomRightTime.setText(videoList.get(4).getVideoDuration());

    }


    /**
     * The view only supplies the window to attach to; the popup is centred in it with no offset.
     */
    public void show(View view) {
        super.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    /**
     * Reached only through the listener the binding class sets on iv_close.
     */
    @OnClick(R.id.iv_close)
    public void closeThis(View view) {
        this.dismiss();
    }


    @OnClick({R.id.sri_big_video_bg, R.id.iv_top_left_cover, R.id.iv_top_right_cover, R.id.iv_bottom_left_cover, R.id.iv_bottom_right_cover})
    public void gotoSoybeanVideo(View view) {
        // Runs before the switch, so every cover tap calls the statistics manager exactly once,
        // whichever tile was hit.
        SoybeanStatisticsManager.getInstance().reportKeyColumnShow(4);
        // Each case uses the same index loadCovers used for that view, so the tapped cover opens
        // the video whose cover it shows.
        switch (view.getId()) {
            case R.id.sri_big_video_bg:
                // Appending "" turns the id into its string form, as jumpToVideo expects a String.
                AdJumpManager.jumpToVideo(activity, videoList.get(0).getVideoId() + "", false);
                break;
            case R.id.iv_top_left_cover:
                AdJumpManager.jumpToVideo(activity, videoList.get(1).getVideoId() + "", false);
                break;
            case R.id.iv_top_right_cover:
                AdJumpManager.jumpToVideo(activity, videoList.get(2).getVideoId() + "", false);
                break;
            case R.id.iv_bottom_left_cover:
                AdJumpManager.jumpToVideo(activity, videoList.get(3).getVideoId() + "", false);
                break;
            case R.id.iv_bottom_right_cover:
                AdJumpManager.jumpToVideo(activity, videoList.get(4).getVideoId() + "", false);
                break;
        }

    }


}
