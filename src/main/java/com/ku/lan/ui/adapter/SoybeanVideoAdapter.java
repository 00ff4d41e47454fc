/*
 * Binds SoybeanVideoInfo items into one of two row layouts, chosen by item type. Type 1 is a video
 * card with an embedded QYJZVideoPlayer, author avatar and name, a like count and a follow icon.
 * In type 2, the only wiring is the refresh button. Taps on child views are registered with
 * addOnClickListener so that the adapter's item-child click listener handles them, and touches on
 * the player surface are forwarded as clicks on the cover. tabType, fixed at construction, changes
 * the action buttons on the "关注" tab, and AppConfig.showCover decides how the cover and title are
 * presented.
 */
package com.ku.lan.ui.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joooonho.SelectableRoundedImageView;
import com.js.movie.MovieApi2;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppConfig;
import com.ku.lan.R;
import com.ku.lan.bean.SoybeanVideoInfo;
import com.ku.lan.media.QYJZVideoPlayer;
import com.ku.lan.ui.MainActivity;

import java.text.DecimalFormat;

public class SoybeanVideoAdapter extends BaseMultiItemQuickAdapter<SoybeanVideoInfo, BaseViewHolder> {

    private String tabType;
    /**
     * Created once per adapter through ServiceFactory as a MovieApi2 service.
     */
    MovieApi2 movieApi;

    public SoybeanVideoAdapter(String tabType) {
        super(null);
        // Compared with "关注" on every type-1 bind to choose the button layout.
        this.tabType = tabType;
        // The numbers 1 and 2 here must match the cases in convert. A new row type needs both a
        // layout here and a case there.
        addItemType(1, R.layout.item_soybean_special_video);
        addItemType(2, R.layout.item_last_brows_location);
        movieApi = ServiceFactory.createService(MovieApi2.class);
    }

    @Override
    protected void convert(final BaseViewHolder holder, SoybeanVideoInfo item) {
        switch (holder.getItemViewType()) {
            case 1:
                QYJZVideoPlayer JzvdStd = (QYJZVideoPlayer) holder.getView(R.id.jzvp_player);
                // With showCover, the cover image and title are shown along with the shade.
                // Without it, the player is made visible and the title, play icon and shade each
                // get setGone(…, false).
                if (AppConfig.showCover) {
                    Glide.with(mContext.getApplicationContext()).
                            load(item.getCoverPicture()).into((ImageView) holder.getView(R.id.iv_video_cover));
                    holder.setText(R.id.tv_video_title, item.getVideoTitle())
                            .setGone(R.id.iv_cover_shade, true);
                } else {
                    JzvdStd.setVisibility(View.VISIBLE);
                    holder.setGone(R.id.tv_video_title, false)
                            .setGone(R.id.iv_video_play, false)
                            .setGone(R.id.iv_cover_shade, false);
                }

                Glide.with(mContext.getApplicationContext()).
                        load(item.getAuthorIcon()).into((SelectableRoundedImageView) holder.getView(R.id.issue_avatar));
                // These child ids go to the adapter's item-child click listener. That listener
                // decides what the cover, avatar, follow, no-interest and like taps do.
                holder.setText(R.id.tv_issue_nick_name, item.getAuthorName())
                        .setText(R.id.tv_video_time, item.getVideoDuration())
                        .addOnClickListener(R.id.iv_video_cover)
                        .addOnClickListener(R.id.issue_avatar)
                        .addOnClickListener(R.id.iv_attention)
                        .addOnClickListener(R.id.iv_no_interest)
                        .addOnClickListener(R.id.ll_tease);

                RelativeLayout rlCoverTop = ((RelativeLayout) holder.getView(R.id.rl_cover_top));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlCoverTop.getLayoutParams();
                layoutParams.width = (int) (MainActivity.screenScale);
                // The cover box follows a 16:9 ratio. For example, a screenScale of 1080 gives
                // 1080 × 607.
                layoutParams.height = (int) ((MainActivity.screenScale * 9) / 16);
                rlCoverTop.setLayoutParams(layoutParams);
                DecimalFormat df = new DecimalFormat("#.0");
                String playNum = item.getFollownum() + "";
                if (!TextUtils.isEmpty(playNum)) {
                    // Counts of 9999 or more are shown in 万. For example, 25000 gives 2.5 and is
                    // shown as "2.5万". Lower counts are shown unchanged.
                    if (Float.valueOf(playNum) >= 9999) {
                        String sPlayNum = df.format(Float.valueOf(playNum) / 10000) + "万";
                        playNum = sPlayNum;
                    }
                } else {
                    playNum = "0";
                }
                holder.setText(R.id.tv_tease, playNum);
                // Both branches set the icon, so a reused holder never keeps the like state of the
                // item it showed before.
                if (item.isLike()) {
                    holder.setImageResource(R.id.iv_tease, R.drawable.icon_like_fabulous_selected);
                } else {
                    holder.setImageResource(R.id.iv_tease, R.drawable.icon_like_fabulous);
                }
                // On the "关注" tab, the no-interest button gets setGone(…, false) and ll_tease is aligned
                // to the parent's right edge. On other tabs the button gets setGone(…, true).
                if ("关注".equals(tabType)) {
                    holder.setGone(R.id.iv_no_interest, false);
                    LinearLayout llTease = (LinearLayout) holder.getView(R.id.ll_tease);
                    RelativeLayout.LayoutParams llLayoutParams = (RelativeLayout.LayoutParams) llTease.getLayoutParams();
                    llLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // The 20 is in pixels, because LayoutParams margins are raw pixel values.
                    llLayoutParams.rightMargin = 20;
                    holder.getView(R.id.ll_tease).setLayoutParams(llLayoutParams);
                } else {
                    holder.setGone(R.id.iv_no_interest, true);
                }
                // As with the like icon, the follow icon is set in both cases, so the current
                // item's isFollow always decides it.
                if (item.isFollow()) {
                    holder.setImageResource(R.id.iv_attention, R.drawable.icon_index_follow_already);
                } else {
                    holder.setImageResource(R.id.iv_attention, R.drawable.icon_index_follow);
                }
                // Each touch release on the player's container calls performClick on
                // iv_video_cover, which routes it to that view's listener. Returning false lets
                // the player still handle the touch.
                JzvdStd.textureViewContainer.setOnTouchListener((view, motionEvent) -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        holder.getView(R.id.iv_video_cover).performClick();
                    }
                    return false;
                });
                JzvdStd.thumbImageView.setOnTouchListener((view, motionEvent) -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        holder.getView(R.id.iv_video_cover).performClick();
                    }
                    return false;
                });
                // The center-cropped cover goes into the player's own thumbnail view, which shows
                // before playback starts.
                Glide.with(mContext.getApplicationContext()).load(item.getCoverPicture()).centerCrop().into(JzvdStd.thumbImageView);
                // Hands the player the video URI and title. setVideoInfo then attaches the whole
                // item to the player for its own use.
                JzvdStd.setUp(item.getVideoUri(), 1, item.getVideoTitle()
                );
                JzvdStd.setVideoInfo(item);
                break;
            case 2:
                // Type-2 rows only route taps on tv_refresh to the item-child click listener.
                holder.addOnClickListener(R.id.tv_refresh);
                break;
        }

    }
}
