/*
 * Binds VideoInfo items into item_video_vertical_data rows. The RecImageView receives the news and
 * grade values through setReadText. The title and description are set, and Glide loads the picture
 * center-cropped into that same view, with ic_video_default_vertical shown while it loads.
 */
package com.ku.lan.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ku.lan.R;
import com.ku.lan.db.bean.VideoInfo;
import com.ku.lan.widget.RecImageView;

public class VideoVerticalAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    public VideoVerticalAdapter(){
        super(R.layout.item_video_vertical_data);
    }
    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        RecImageView imageView = ((RecImageView) helper.getView(R.id.fg_rec_content_img22));
        // The news and grade values are passed before the image request, and both go to the same
        // RecImageView.
        imageView.setReadText(item.getNews(), item.getGrade());
        helper.setText(R.id.fg_rec_content_title1, item.getTitle())
                .setText(R.id.fg_rec_content_dis1, item.getDescription());
        Glide.with(mContext)
                .load(item.getPic())
                .centerCrop()
                .placeholder(R.drawable.ic_video_default_vertical)
                .into((RecImageView) helper.getView(R.id.fg_rec_content_img22));
    }
}
