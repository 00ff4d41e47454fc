/*
 * Feeds a RecyclerView with a list of content-feed entries that mixes ads, video items and
 * articles, plus one trailing footer row. getItemViewType maps each position to an integer code,
 * onCreateViewHolder inflates the layout for that code, and onBindViewHolder picks the binding
 * path by holder class. The entry list is read on every call, and the footer's text follows
 * loadFinished, which setLoadFinished changes before redrawing all rows. Video ads play inline
 * until an AdMediaListener reports completion or error. The ad is then recorded in endedAds and
 * its row redrawn with the poster. Every row reports exposure and forwards taps through the ad SDK
 * object it shows.
 */
package com.ku.lan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ku.lan.R;
import com.ku.lan.util.DensityUtil;
import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.contentad.ContentData;
import com.qq.e.ads.contentad.ContentType;
import com.qq.e.ads.nativ.MediaListener;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeMediaADData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 资讯流适配器：广告、视频、多图、单图条目，列表末尾为加载更多
 */

public class GDTContentStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Chooses the footer text in onBindViewHolder: false shows the loading text and true the
     * finished text. Changed through setLoadFinished so that the rows are redrawn.
     */
    private boolean loadFinished = false;
    /**
     * Entries behind every row except the footer. The constructor keeps the caller's list object
     * itself, so the caller's later changes are seen here but need a notify call on this adapter
     * to be drawn. May be null, in which case getItemCount reports zero rows.
     */
    private List<ContentAdData> ads;
    /**
     * Video ads whose playback completed or failed. Once an ad is in here, every later bind keeps
     * it on its poster, and nothing in this class removes entries.
     */
    private final Set<NativeMediaADData> endedAds = new HashSet<NativeMediaADData>();
    /**
     * Used to inflate most layouts, for Glide image loads and, from the inner holders, for screen
     * measurements.
     */
    Context context;

    /**
     * If datas is null or empty, no rows at all are shown, not even the footer.
     */
    public GDTContentStreamAdapter(Context context, List<ContentAdData> datas) {
        this.ads = datas;
        this.context = context;
    }


    /**
     * Turns a code from getItemViewType into a holder. Any code not matched here, including 440,
     * falls to the single-image article holder, so a new code must be added both here and in
     * getItemViewType. Each holder's constructor runs ButterKnife.bind, so each layout must
     * contain the ids its holder's fields name.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (621 == viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_stream_ad, null);
            viewHolder = new AdViewHolder(view);
        } else if (402 == viewType) {
            // Only the footer is inflated from the parent's context with the parent given and
            // attachToRoot false. RecyclerView attaches the returned view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_video_more, parent, false);
            viewHolder = new MoreHolder(view);
        } else if (651 == viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_stream_information, null);
            viewHolder = new InformationViewHolder(view);
        } else if (960 == viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_stream_video, null);
            viewHolder = new VideoViewHolder(view);
        } else if (817 == viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_stream_video_small, null);
            viewHolder = new SmallVideoViewHolder(view);
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_stream_info_one, null);
            viewHolder = new OneInfoViewHolder(view);
        }

        return viewHolder;

    }

    /**
     * The position equal to ads.size() is the footer that getItemCount adds after the last entry.
     * For example, with 10 entries, positions 0 to 9 are entries and 10 is the footer. An article
     * needs more than two images for the multi-image code 651. An article with fewer images, and
     * any entry matching no test, gets the single-image code 440.
     */
    @Override
    public int getItemViewType(int position) {

        if (ads.size() == position) {
            //加载更多
            return 402;
        }

        ContentAdData data = ads.get(position);
        // The casts to ContentData are reached only after getType() has matched INFORMATION,
        // because && stops at the first false test. An AD entry is never cast here.
        if (data.getType() == ContentAdType.AD) {
            //广告
            return 621;
        } else if (data.getType() == ContentAdType.INFORMATION && ((ContentData) data).getContentType() == ContentType.VIDEO) {
            //视频
            if (((ContentData) data).isBigPic()) {
                // A VIDEO entry goes to the full-width video holder when isBigPic() is true.
                // Otherwise it gets 817, the thumbnail video holder.
                return 960;
            } else {
                //小视频
                return 817;
            }
        } else if (data.getType() == ContentAdType.INFORMATION && ((ContentData) data).getContentType() == ContentType.ARTICLE && ((ContentData) data).getImages().size() > 2) {
            //多图
            return 651;
        } else {
            //单图
            return 440;
        }
    }

    /**
     * The binding path is picked by holder class rather than by re-reading the entry type. It
     * relies on onCreateViewHolder having built the holder that getItemViewType chose for this
     * position.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        // The footer is tested first because ads.get(position) would throw
        // IndexOutOfBoundsException at this position.
        if (ads.size() == position) {
            // The footer text is made visible on each bind, and its wording is chosen from
            // loadFinished.
            if (viewHolder instanceof MoreHolder) {
                ((MoreHolder) viewHolder).mMoreText.setVisibility(View.VISIBLE);
                if (loadFinished) {
                    ((MoreHolder) viewHolder).mMoreText.setText("加载完成");
                } else {
                    ((MoreHolder) viewHolder).mMoreText.setText("正在加载中");
                }
            }

        } else {

            final ContentAdData adData = ads.get(position);

            if (viewHolder instanceof AdViewHolder) {
                final AdViewHolder holder = (AdViewHolder) viewHolder;
                // The entry is cast to NativeMediaADData, so an AD-type entry must be an instance
                // of it or this bind throws ClassCastException.
                final NativeMediaADData ad = (NativeMediaADData) adData;

                holder.mTitleText.setText(ad.getTitle());
                holder.mDescText.setText(ad.getDesc());
                //拿到返回的图片url，加载
                com.bumptech.glide.Glide.with(context).load(ad.getImgUrl()).centerCrop().into(holder.mPosterImg);
                // Each bind first resets the row to the poster, because a recycled holder may
                // still show an earlier ad's video. The branch below switches back to video only
                // when its checks pass.
                holder.mMediaView.setVisibility(View.GONE);
                holder.mPosterImg.setVisibility(View.VISIBLE);

                // Video only appears once it is loaded and has not ended or failed. A playing ad just shows its MediaView.
                // Otherwise the ad is bound, started and given a listener on each bind.
                if (ad.isVideoAD() && ad.isVideoLoaded() && !endedAds.contains(ad)) {
                    // Rebinding a playing ad, for example after setLoadFinished redraws all rows,
                    // only switches the views. Playback is not bound or started again.
                    if (ad.isPlaying()) {
                        holder.mMediaView.setVisibility(View.VISIBLE);
                        holder.mPosterImg.setVisibility(View.GONE);
                        holder.mPlayBtn.setVisibility(View.GONE);
                    } else {
                        holder.mMediaView.setVisibility(View.VISIBLE);
                        holder.mPosterImg.setVisibility(View.GONE);
                        //播放视频类型
                        //绑定广告数据和MediaView
                        ad.bindView(holder.mMediaView, true);
                        ad.play();
                        // The listener holds this adapter and this ad, so completion or error
                        // marks the ad as ended and redraws its row.
                        ad.setMediaListener(new AdMediaListener(this,ad));
                    }
                }


                //广告展示上报
                ad.onExposured(holder.mAdLatout);

                //广告点击事件
                holder.mAdLatout.setOnClickListener(new AdClickListener(this,ad));

            } else if (viewHolder instanceof InformationViewHolder) {
                ((InformationViewHolder) viewHolder).setData((ContentData) adData);
            } else if (viewHolder instanceof OneInfoViewHolder) {
                ((OneInfoViewHolder) viewHolder).setData((ContentData) adData);
            } else if (viewHolder instanceof VideoViewHolder) {
                ((VideoViewHolder) viewHolder).setData((ContentData) adData);
            } else if (viewHolder instanceof SmallVideoViewHolder) {
                ((SmallVideoViewHolder) viewHolder).setData((ContentData) adData);
            }
        }

    }

    /**
     * The count is the entries plus one footer, or zero when the list is null or empty. For
     * example, 10 entries give 11 rows.
     */
    @Override
    public int getItemCount() {
        return ads == null || ads.size() == 0 ? 0 : ads.size() + 1;
    }

    //更新数据
    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
        // Redraws all rows, not just the footer. Every visible row is bound again, which calls the
        // exposure methods again and re-runs the ad video checks.
        notifyDataSetChanged();
    }


    /**
     * Multi-image article row (code 651) with a title, a source line and three equal-sized images.
     */
    class InformationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.iv_pic1)
        ImageView mPic1;
        @BindView(R.id.iv_pic2)
        ImageView mPic2;
        @BindView(R.id.iv_pic3)
        ImageView mPic3;
        @BindView(R.id.tv_origin)
        TextView mOridin;
        @BindView(R.id.ll_stream_layout)
        LinearLayout mStreamLayout;

        /**
         * Keeps the entry, writes the title and a "source, elapsed time" line, and reports
         * exposure on the row layout. It then sets the tap listener and sizes and loads the
         * images.
         */
        public void setData(ContentData data) {
            this.boundData = data;
            mTitle.setText(data.getTitle());
            mOridin.setText(data.getFrom() + "    " + data.getElapseTime());
            Log.e("text_ad", "setData: InformationViewHolder  展示1条");
            data.onExpouse(mStreamLayout);
            mStreamLayout.setOnClickListener(new InformationClickListener(this,data));
            // This is the same test getItemViewType uses for code 651, so it normally holds here.
            // Only the first three images are loaded.
            if (data.getImages().size() > 2) {
                // One LayoutParams object, taken from mPic1, is set on all three ImageViews, so
                // they come out the same size.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPic1.getLayoutParams();
                int width = DensityUtil.getScreenWidth(context);
                int padding = DensityUtil.dip2px(context, 2);
                // Worked example: screen width 1080 with padding 6px gives (1080-6)/3 = 358 wide,
                // and height 358/6*5 = 59*5 = 295. The integer divide runs before the multiply, so
                // the height is rounded down to a multiple of 5.
                int itemWidth = (width - padding) / 3;
                layoutParams.height = itemWidth / 6 * 5;
                layoutParams.width = itemWidth;
                mPic1.setLayoutParams(layoutParams);
                mPic2.setLayoutParams(layoutParams);
                mPic3.setLayoutParams(layoutParams);
                com.bumptech.glide.Glide.with(context).load(data.getImages().get(0)).centerCrop().into(mPic1);
                com.bumptech.glide.Glide.with(context).load(data.getImages().get(1)).centerCrop().into(mPic2);
                com.bumptech.glide.Glide.with(context).load(data.getImages().get(2)).centerCrop().into(mPic3);
            }
        }

        /**
         * The last entry handed to setData. It is replaced on each bind.
         */
        private ContentData boundData;

        public InformationViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Single-image article row, used for every code that onCreateViewHolder does not match. Shows
     * a title, a source line and one optional thumbnail.
     */
    class OneInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.iv_pic1)
        ImageView mPic1;
        @BindView(R.id.tv_origin)
        TextView mOridin;
        @BindView(R.id.rl_stream_layout)
        RelativeLayout mStreamLayout;

        public void setData(ContentData data) {
            this.boundData = data;
            mTitle.setText(data.getTitle());
            mOridin.setText(data.getFrom() + "    " + data.getElapseTime());
            Log.e("text_ad", "setData: OneInfoViewHolder  展示1条");
            data.onExpouse(mStreamLayout);
            mStreamLayout.setOnClickListener(new OneInfoClickListener(this,data));
            // The thumbnail is sized at one third of the screen width, as in the multi-image row
            // but with 4dp taken off instead of 2. The size is set even when the image ends up
            // hidden.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPic1.getLayoutParams();
            int width = DensityUtil.getScreenWidth(context);
            int padding = DensityUtil.dip2px(context, 4);
            int itemWidth = (width - padding) / 3;
            layoutParams.height = itemWidth / 6 * 5;
            layoutParams.width = itemWidth;
            mPic1.setLayoutParams(layoutParams);
            // With no images, the thumbnail is gone and the row shows text only. get(0) is reached
            // only when at least one image exists.
            if (data.getImages().size() > 0) {
                mPic1.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(context).load(data.getImages().get(0)).centerCrop().into(mPic1);
            } else {
                mPic1.setVisibility(View.GONE);
            }
        }

        private ContentData boundData;

        public OneInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Full-width video row (code 960) with a cover image and play count.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.iv_pic1)
        ImageView mPic1;
        @BindView(R.id.tv_origin)
        TextView mOridin;
        @BindView(R.id.ll_stream_layout)
        LinearLayout mStreamLayout;

        public void setData(ContentData data) {
            this.boundData = data;
            mTitle.setText(data.getTitle());
            // The source line shows the play count where article rows show elapsed time.
            mOridin.setText(data.getFrom() + "    " + "播放:" + data.getPlayCount());
            Log.e("text_ad", "setData: VideoViewHolder  展示1条");
            data.onExpouse(mStreamLayout);
            mStreamLayout.setOnClickListener(new VideoClickListener(this,data));
            // The cover fills the screen width at 16:9. For example, width 1080 gives 1080/16 =
            // 67, then 67*9 = 603 high, rounded down by the integer divide. Without images the
            // cover is gone and no size is set.
            if (data.getImages().size() > 0) {
                mPic1.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPic1.getLayoutParams();
                int width = DensityUtil.getScreenWidth(context);
                layoutParams.height = width / 16 * 9;
                layoutParams.width = width;
                mPic1.setLayoutParams(layoutParams);
                com.bumptech.glide.Glide.with(context).load(data.getImages().get(0)).centerCrop().into(mPic1);
            } else {
                mPic1.setVisibility(View.GONE);
            }
        }

        private ContentData boundData;

        public VideoViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Thumbnail video row (code 817). Its picture is sized like one of the multi-image row's
     * pictures, and its source line shows the play count.
     */
    class SmallVideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.iv_pic1)
        ImageView mPic1;
        @BindView(R.id.tv_origin)
        TextView mOridin;
        @BindView(R.id.rl_stream_layout)
        RelativeLayout mStreamLayout;

        public void setData(ContentData data) {
            this.boundData = data;
            mTitle.setText(data.getTitle());
            mOridin.setText(data.getFrom() + "    " + "播放:" + data.getPlayCount());
            Log.e("text_ad", "setData: SmallVideoViewHolder  展示1条");
            data.onExpouse(mStreamLayout);
            mStreamLayout.setOnClickListener(new SmallVideoClickListener(this,data));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPic1.getLayoutParams();
            int width = DensityUtil.getScreenWidth(context);
            int padding = DensityUtil.dip2px(context, 2);
            int itemWidth = (width - padding) / 3;
            // Same arithmetic as the multi-image row. For example, 358 wide gives 295 high.
            layoutParams.height = itemWidth / 6 * 5;
            layoutParams.width = itemWidth;
            mPic1.setLayoutParams(layoutParams);

            if (data.getImages().size() > 0) {
                mPic1.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(context).load(data.getImages().get(0)).centerCrop().into(mPic1);
            } else {
                mPic1.setVisibility(View.GONE);
            }
        }

        private ContentData boundData;

        public SmallVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //加载更多
    class MoreHolder extends RecyclerView.ViewHolder {

        /**
         * Footer text. onBindViewHolder sets it to the loading or finished wording.
         */
        @BindView(R.id.fg_home_item_more_text)
        TextView mMoreText;

        public MoreHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    //广告
    class AdViewHolder extends RecyclerView.ViewHolder {

        /**
         * The ad SDK's video view. It is visible only while a loaded video ad that is not in
         * endedAds is shown, and the poster is hidden then.
         */
        @BindView(R.id.gdt_media_view)
        MediaView mMediaView;
        @BindView(R.id.img_poster)
        ImageView mPosterImg;
        @BindView(R.id.text_title)
        TextView mTitleText;
        @BindView(R.id.text_desc)
        TextView mDescText;
        @BindView(R.id.btn_play)
        Button mPlayBtn;
        /**
         * Row layout that receives both the exposure report and the tap listener.
         */
        @BindView(R.id.ad_info)
        LinearLayout mAdLatout;

        public AdViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A video ad that ended or failed goes back to its poster.
     */
    static class AdMediaListener implements MediaListener {
        /**
         * Kept so that refresh can reach the adapter's endedAds and ads directly.
         */
        final GDTContentStreamAdapter adapter;
        final NativeMediaADData ad;

        AdMediaListener(GDTContentStreamAdapter adapter, NativeMediaADData ad) {
            this.adapter = adapter;
            this.ad = ad;
        }

        @Override
        public void onVideoReady(long duration) {
        }

        @Override
        public void onVideoStart() {
        }

        @Override
        public void onVideoPause() {
        }

        /**
         * Completion and error both go through refresh. The ready, start and pause callbacks do
         * nothing.
         */
        @Override
        public void onVideoComplete() {
            refresh();
        }

        @Override
        public void onVideoError(int errorCode) {
            refresh();
        }

        /**
         * Marks the ad as ended and redraws its row, where onBindViewHolder then skips the video
         * branch and keeps the poster. The list index equals the row position because entries
         * start at row 0 and the footer comes after them. indexOf returns -1 when the list no
         * longer holds the ad, and then nothing is redrawn.
         */
        void refresh() {
            adapter.endedAds.add(ad);
            int position = adapter.ads.indexOf(ad);
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * A tap on an ad row goes to the ad.
     */
    static class AdClickListener implements View.OnClickListener {
        final GDTContentStreamAdapter adapter;
        final NativeMediaADData ad;

        AdClickListener(GDTContentStreamAdapter adapter, NativeMediaADData ad) {
            this.adapter = adapter;
            this.ad = ad;
        }

        @Override
        public void onClick(View v) {
            // The ad SDK handles the tap, given the tapped view, which is the ad row layout.
            ad.onClicked(v);
        }
    }

    /**
     * A tap on a content row opens it through the SDK.
     */
    static class ContentClickListener implements View.OnClickListener {
        final RecyclerView.ViewHolder holder;
        final ContentData data;

        ContentClickListener(RecyclerView.ViewHolder holder, ContentData data) {
            this.holder = holder;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // Forwards the tap to ContentData.onClick with the tapped view, which is the row
            // layout the listener was set on.
            data.onClick(v);
        }
    }

    /**
     * The subclasses add nothing. Each content holder uses its own named class, but all behave
     * like ContentClickListener.
     */
    static class InformationClickListener extends ContentClickListener {
        InformationClickListener(RecyclerView.ViewHolder holder, ContentData data) {
            super(holder, data);
        }
    }

    static class OneInfoClickListener extends ContentClickListener {
        OneInfoClickListener(RecyclerView.ViewHolder holder, ContentData data) {
            super(holder, data);
        }
    }

    static class VideoClickListener extends ContentClickListener {
        VideoClickListener(RecyclerView.ViewHolder holder, ContentData data) {
            super(holder, data);
        }
    }

    static class SmallVideoClickListener extends ContentClickListener {
        SmallVideoClickListener(RecyclerView.ViewHolder holder, ContentData data) {
            super(holder, data);
        }
    }
}
