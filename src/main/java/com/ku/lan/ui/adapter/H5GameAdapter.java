/*
 * Shows a list of H5GameInfo records in a RecyclerView, one item_h5_game row per entry.
 * onCreateViewHolder inflates the row and wraps it in a GameHolder, whose view fields ButterKnife
 * fills. onBindViewHolder passes the entry at that position to GameHolder.bind, which loads the
 * picture with Glide and fills in the name and last-played time. gameList is the only source for
 * both the item count and the bound entries, so both must read the same list.
 */
package com.ku.lan.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.joooonho.SelectableRoundedImageView;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.db.bean.H5GameInfo;
import com.ku.lan.db.help.H5GameHelp;

import java.util.ArrayList;
import java.util.List;

public class H5GameAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 and nothing is bound until entries are placed in
     * this list.
     */
    private List<H5GameInfo> gameList = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a GameHolder.
        bindGameHolder((H5GameAdapter.GameHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createGameHolder(parent, viewType);
    }


    public GameHolder createGameHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false applies the layout params from the XML but leaves
        // attaching the row to RecyclerView.
        View view = inflater.inflate(R.layout.item_h5_game, parent, false);
        return new GameHolder(view);
    }


    public void bindGameHolder(GameHolder holder, int position) {
        holder.bind(gameList.get(position));
    }

    @Override
    public int getItemCount() {
        Log.e("item","getItemCount: " + gameList.size());

        return gameList.size();
    }

    class GameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        SelectableRoundedImageView videoImg;
        @BindView(R.id.tv_app_name)
        TextView videoName;
        @BindView(R.id.tv_time)
        TextView mTimeText;

        /**
         * Holds the entry most recently bound to this row. It changes only when bind receives a
         * non-null entry.
         */
        H5GameInfo gameInfo;

        public GameHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through H5GameAdapter$GameHolder_ViewBinding, which bind
            // relies on. The lookups must run before bind.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        public void bind(H5GameInfo gameInfo) {
            // For a null entry, the image, name and time views keep whatever a previous bind left
            // in them.
            if (gameInfo != null) {
                this.gameInfo = gameInfo;
                // An image is requested only for a non-empty pic URI. Otherwise videoImg is cleared.
                if (!TextUtils.isEmpty(this.gameInfo.getPicUri())) {
                    Glide.with(AppContext.getInstance()).load(this.gameInfo.getPicUri())
                            .load(this.gameInfo.getPicUri())
                            .centerCrop()
                            .into(new ImageViewTarget<GlideDrawable>(videoImg) {
                                @Override
                                protected void setResource(GlideDrawable resource) {
                                    videoImg.setImageDrawable(resource);
                                }
                            });
                } else {
                    // Clearing cancels any Glide request still pending for this reused view, so an
                    // earlier entry's picture cannot arrive after the drawable is set to null.
                    Glide.clear(videoImg);
                    videoImg.setImageDrawable(null);
                }
                videoName.setText(this.gameInfo.getName());
                // Only a positive time is shown, followed by "玩过". For zero or less, mTimeText
                // is cleared.
                if (gameInfo.getTime() > 0) {
                    mTimeText.setText(H5GameHelp.getDateTime(gameInfo.getTime()) + "玩过");
                } else {
                    mTimeText.setText("");
                }

            }

        }
    }
}
