/*
 * Binds SoybeanVideoInfo items into item_soybean_video rows, each holding an embedded
 * QYJZVideoPlayer. Every bind applies the same visibility settings and 16:9 cover size, then fills
 * in the author, the optional video id, the follow and like icons and the follower figure. Finally
 * it hands the cover, URI, title and item to the player. Taps on the cover, avatar, follow and
 * like views reach the adapter's item-child click listener, and touches on the player surface are
 * forwarded as cover clicks.
 */
package com.ku.lan.ui.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joooonho.SelectableRoundedImageView;
import com.ku.lan.R;
import com.ku.lan.bean.SoybeanVideoInfo;
import com.ku.lan.media.QYJZVideoPlayer;
import com.ku.lan.ui.MainActivity;

import java.text.DecimalFormat;

public class SoybeanVideoLikeAdapter extends BaseQuickAdapter<SoybeanVideoInfo, BaseViewHolder> {
    /**
     * Set only by the constructor. It decides on every bind whether the video_id view is filled
     * and shown.
     */
    private boolean showVideoId = false;

    public SoybeanVideoLikeAdapter(boolean show) {
        super(R.layout.item_soybean_video);
        showVideoId = show;
    }

    @Override
    protected void convert(final BaseViewHolder holder, SoybeanVideoInfo item) {
        QYJZVideoPlayer JzvdStd = (QYJZVideoPlayer) holder.getView(R.id.jzvp_player);
        // These visibility calls run the same way for every item, so every reused row starts from
        // the same state whatever it showed before.
        holder.setGone(R.id.iv_video_play, false)
                .setGone(R.id.iv_cover_shade, false);
        holder.setGone(R.id.iv_no_interest, false)
                .setGone(R.id.tv_video_title, false);
        holder.setVisible(R.id.ll_tease, true)
                .setGone(R.id.tv_like_plus, false);
        RelativeLayout rlCoverTop = ((RelativeLayout) holder.getView(R.id.rl_cover_top));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlCoverTop.getLayoutParams();
        // This gives the same 16:9 sizing as the other video adapters. For example, a screenScale
        // of 720 gives a 720 × 405 box.
        layoutParams.width = (int) (MainActivity.screenScale);
        layoutParams.height = (int) ((MainActivity.screenScale * 9) / 16);
        rlCoverTop.setLayoutParams(layoutParams);
        holder.getView(R.id.tv_video_time).setVisibility(View.GONE);
        Glide.with(mContext.getApplicationContext()).
                load(item.getAuthorIcon()).into((SelectableRoundedImageView) holder.getView(R.id.issue_avatar));
        holder.setText(R.id.tv_issue_nick_name, item.getAuthorName());
        if (showVideoId) {
            holder.setText(R.id.video_id, item.getVideoId() + "");
            holder.setVisible(R.id.video_id, true);
        } else {

            // When the id is not shown, nothing is written to video_id.
            holder.setGone(R.id.video_id, false);
        }
        // Only these four child ids are routed to the item-child click listener.
        holder.addOnClickListener(R.id.iv_video_cover)
                .addOnClickListener(R.id.issue_avatar)
                .addOnClickListener(R.id.iv_attention)
                .addOnClickListener(R.id.ll_tease);

        // The player is made visible on every bind, because this layout always presents the
        // player, never a separate cover.
        JzvdStd.setVisibility(View.VISIBLE);
        // Lifting a touch on the container or the thumbnail triggers a click on iv_video_cover. Returning
        // false leaves the touch for the player as well.
        JzvdStd.textureViewContainer.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP)
            holder.getView(R.id.iv_video_cover).performClick();
            return false;
        });
        JzvdStd.thumbImageView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP)
            holder.getView(R.id.iv_video_cover).performClick();
            return false;
        });
        // Both branches set the icon, so the current item's isFollow always decides it.
        if (item.isFollow()) {
            holder.setImageResource(R.id.iv_attention, R.drawable.icon_index_follow_already);
        } else {
            holder.setImageResource(R.id.iv_attention, R.drawable.icon_index_follow);
        }
        DecimalFormat df = new DecimalFormat("#.0");
        String playNum = item.getFollownum() + "";
        if (!TextUtils.isEmpty(playNum)) {
            // Counts of 9999 or more are shown in 万 with one decimal. For example, 150000 gives
            // 15.0 and is shown as "15.0万". Lower counts are shown unchanged.
            if (Float.valueOf(playNum) >= 9999) {
                String sPlayNum = df.format(Float.valueOf(playNum) / 10000) + "万";
                playNum = sPlayNum;
            }
        } else {
            playNum = "0";
        }
        holder.setText(R.id.tv_tease, playNum);
        if (item.isLike()) {
            holder.setImageResource(R.id.iv_tease, R.drawable.icon_like_fabulous_selected);
        } else {
            holder.setImageResource(R.id.iv_tease, R.drawable.icon_like_fabulous);
        }
        // The cover is loaded only into the player's thumbnail view, center-cropped.
        Glide.with(mContext.getApplicationContext()).load(item.getCoverPicture()).centerCrop().into(JzvdStd.thumbImageView);
        // Gives the player the URI and title. setVideoInfo then attaches the whole item to the
        // player.
        JzvdStd.setUp(item.getVideoUri(), 1, item.getVideoTitle()

        );
        JzvdStd.setVideoInfo(item);

    }
}
