/*
 * Lists a video's episodes as a four-column grid of text cells inside VideoPlayerActivity and lets
 * the user switch to another one. newInstance puts the episode list into the arguments and
 * onCreate reads it back. onCreateView binds the views and builds the grid, taking the playing
 * title from the activity. The cell whose title equals that title is drawn selected and given
 * focus; clicking a different cell hands an EpisodeSelectTask to the activity, which tells it to
 * switch to that episode's index. refreshSelection reads the playing title again and redraws every
 * cell.
 */
package com.ku.lan.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ku.lan.R;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.bean.VPlayResult;
import com.ku.lan.ui.VideoPlayerActivity;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.widget.XGridLayoutManager;

import java.util.ArrayList;

public class EpisodeFragment extends Fragment {


    @BindView(R.id.video_episode_recycle_view)
    RecyclerView mRecycleView;

    private ArrayList<VPlayResult.PlayInfo> episodes;

    /**
     * Text form of the playing episode's title; cells compare it with their own title turned into
     * a string, so "1" matches a title of 1.
     */
    private String selectedTitle = "1";

    public static EpisodeFragment newInstance(ArrayList<VPlayResult.PlayInfo> episodes) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("video_episode", episodes);

        EpisodeFragment fragment = new EpisodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; without them getArguments() returns null and
        // this call throws.
        episodes = getArguments().getParcelableArrayList("video_episode");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fg_video_episode_layout, container, false);

        ButterKnife.bind(this, root);

        setupRecycler();

        return root;
    }

    private void setupRecycler() {
        // The host must be VideoPlayerActivity, and its getPlayIndex value decides which cell
        // starts out selected.
        VideoPlayerActivity playerActivity = (VideoPlayerActivity) getActivity();
        selectedTitle = playerActivity.getPlayIndex();
        mRecycleView.setHasFixedSize(true);
        mRecycleView.addOnScrollListener(new EpisodeScrollListener(this));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Four cells per row; for example, ten episodes take three rows.
        XGridLayoutManager grid = new XGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);

        mRecycleView.setLayoutManager(grid);
        mRecycleView.setAdapter(new EpisodeAdapter());
    }


    public class EpisodeAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(getActivity());
            text.setClickable(true);
            text.setGravity(Gravity.CENTER);
            // Text is accent-colored in the selected state and white otherwise; the {0} entry
            // matches any state not caught before it.
            text.setTextColor(new ColorStateList(new int[][]{
                    {android.R.attr.state_selected},
                    {0}
            }, new int[]{
                    getResources().getColor(R.color.colorAccent),
                    Color.WHITE
            }));
            text.setBackground(getResources().getDrawable(R.drawable.ic_bilii_player_hd_text_bg_seletor));
            text.setSelected(false);

            // Each cell fills its column width and is 32 dp tall, converted to pixels.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(getContext(), 32.0F)
            );
            text.setLayoutParams(params);
            EpisodeHolder holder = new EpisodeHolder(text);

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Appending "" turns the title into its string form for both display and comparison.
            VPlayResult.PlayInfo episode = episodes.get(position);
            ((TextView) holder.itemView).setText(episode.getTitle() + "");

            // The matching cell is marked selected and also takes focus, in touch mode as well;
            // EpisodeScrollListener drops that focus once the user starts dragging.
            if (selectedTitle.equals(episode.getTitle() + "")) {
                holder.itemView.setSelected(true);
                holder.itemView.setFocusable(true);
                holder.itemView.requestFocus();
                holder.itemView.requestFocusFromTouch();
            } else {
                // Recycled holders are reset here, since a holder may earlier have shown the
                // selected episode.
                holder.itemView.setSelected(false);
            }
        }

        @Override
        public int getItemCount() {
            return episodes != null ? episodes.size() : 0;
        }

        /**
         * Call this after the activity's play index changes; it redraws every cell so the new
         * episode shows as selected.
         */
        public void refreshSelection() {
            VideoPlayerActivity playerActivity = (VideoPlayerActivity) getActivity();
            selectedTitle = playerActivity.getPlayIndex();
            notifyDataSetChanged();
        }

        class EpisodeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


            public EpisodeHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                //点击播放新视频
                VideoPlayerActivity activity = (VideoPlayerActivity) getActivity();
                // Read at click time; the task below skips the switch when this is null.
                MovieResult.MsgInfo data = activity.getMsgInfo();
                int position = getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the holder's place is pending, so
                // such clicks, and positions past the list's end, are ignored.
                if (position != RecyclerView.NO_POSITION && position < episodes.size()) {
                    VPlayResult.PlayInfo item = episodes.get(position);
                    // Clicking the episode that is already playing does nothing.
                    if (!selectedTitle.equals(item.getTitle() + "")) {
                        EpisodeSelectTask task = new EpisodeSelectTask(this, data, item);
                        activity.runSelectTask(task);
                    }
                }
            }
        }

    }

    /**
     * A drag takes the focus off the selected cell, so the list does not jump back to it.
     */
    static class EpisodeScrollListener extends RecyclerView.OnScrollListener {
        final EpisodeFragment fragment;

        EpisodeScrollListener(EpisodeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the start of a drag clears focus; settling and idle states leave it in place.
            View focused = recyclerView.getFocusedChild();
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && focused != null) {
                focused.clearFocus();
            }
        }
    }

    /**
     * The picked episode: the player switches to it.
     */
    static class EpisodeSelectTask implements Runnable {
        final RecyclerView.ViewHolder holder;
        final MovieResult.MsgInfo data;
        final VPlayResult.PlayInfo item;

        EpisodeSelectTask(RecyclerView.ViewHolder holder, MovieResult.MsgInfo data, VPlayResult.PlayInfo item) {
            this.holder = holder;
            this.data = data;
            this.item = item;
        }

        @Override
        public void run() {
            // Skips the switch when no movie info was available at click time. The activity is
            // reached through the cell's context, which is the activity because onCreateViewHolder
            // builds each cell with getActivity().
            if (data != null) {
                ((VideoPlayerActivity) holder.itemView.getContext()).switchEpisode(item.getIndex());
            }
        }
    }
}
