/*
 * Binds VideoInfo items into item_video_horizontal_data rows. The RecImageView receives the item's
 * news and grade values through setReadText. The title and description text views are filled in,
 * and Glide loads the picture center-cropped into the same image view, showing
 * ic_video_default_horizontal until it arrives.
 */
package com.ku.lan.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ku.lan.R;
import com.ku.lan.db.bean.VideoInfo;
import com.ku.lan.widget.RecImageView;

public class VideoHorizontalAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public VideoHorizontalAdapter() {
        super(R.layout.item_video_horizontal_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {

        RecImageView imageView = ((RecImageView) helper.getView(R.id.fg_rec_content_img5));
        // setReadText gets news and grade before Glide starts loading the picture into this same
        // view.
        imageView.setReadText(item.getNews(), item.getGrade());

        helper.setText(R.id.fg_rec_content_title1, item.getTitle())
                .setText(R.id.fg_rec_content_dis1, item.getDescription());
        Glide.with(mContext)
                .load(item.getPic())
                .centerCrop()
                .placeholder(R.drawable.ic_video_default_horizontal)
                .into((RecImageView)(helper.getView(R.id.fg_rec_content_img5)));
    }
}
