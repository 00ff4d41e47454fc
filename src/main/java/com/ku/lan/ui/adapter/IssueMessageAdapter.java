/*
 * Fills one itme_layout_issue_message row per SoybeanVideoInfo through BaseQuickAdapter's convert
 * callback. Each row gets the cover through Glide, the title, duration, upload time, the play
 * count followed by "观看", and the follower figure in tv_tease. Every bind also sizes the cover box
 * to 16:9, taking its width from MainActivity.screenScale.
 */
package com.ku.lan.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ku.lan.R;
import com.ku.lan.bean.SoybeanVideoInfo;
import com.ku.lan.ui.MainActivity;

import java.text.DecimalFormat;

public class IssueMessageAdapter extends BaseQuickAdapter<SoybeanVideoInfo, BaseViewHolder> {

    public IssueMessageAdapter() {
        super(R.layout.itme_layout_issue_message);
    }


    @Override
    protected void convert(BaseViewHolder holder, SoybeanVideoInfo item) {
        Glide.with(mContext.getApplicationContext()).
                load(item.getCoverPicture()).centerCrop().into((ImageView) holder.getView(R.id.iv_video_cover));
        holder.setText(R.id.tv_video_title, item.getVideoTitle())
                .setText(R.id.tv_video_time, item.getVideoDuration())
                .setText(R.id.tv_play_num, item.getPlayNum() + "观看")
                .setText(R.id.tv_issue_look_time, item.getUploadedTime());
        RelativeLayout rlCoverTop = ((RelativeLayout) holder.getView(R.id.rl_cover_top));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlCoverTop.getLayoutParams();
        layoutParams.width = (int) (MainActivity.screenScale);
        // The height is width × 9 / 16. For example, a screenScale of 1080 gives a 1080 × 607 box.
        layoutParams.height = (int) ((MainActivity.screenScale * 9) / 16);
        rlCoverTop.setLayoutParams(layoutParams);
        DecimalFormat df = new DecimalFormat("#.0");
        String playNum = item.getFollownum() + "";
        if (!TextUtils.isEmpty(playNum)) {
            // Values of 9999 and above are shown in units of 10000 with one decimal. For example,
            // 12345 becomes 1.2345 and is formatted as "1.2万", and 9999 rounds to "1.0万". Smaller
            // values keep the plain number string.
            if (Float.valueOf(playNum) >= 9999) {
                String sPlayNum = df.format(Float.valueOf(playNum) / 10000) + "万";
                playNum = sPlayNum;
            }
        } else {
            playNum = "0";
        }
        holder.setText(R.id.tv_tease, playNum)
                .setVisible(R.id.iv_video_play, true);
    }


}
