/*
 * Shows a three-column grid of video tiles for the depot key passed in the arguments, and fills it
 * only the first time the page is both resumed and visible. onCreate reads the key, onCreateView
 * inflates and binds the views, and onViewCreated sets up the grid and its adapter. Then either
 * setUserVisibleHint or onResume calls loadVideos; dataLoaded guards both paths, so the list is
 * filled once per fragment instance. Pull-to-refresh only stops the spinner.
 */
package com.ku.lan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ku.lan.R;
import com.ku.lan.bean.depot.DKey;
import com.ku.lan.bean.subject.SjVideo;

import java.util.ArrayList;
import java.util.List;

public class VideoDepotFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.fg_depot_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fg_depot_recycle_view)
    RecyclerView mRecyclerView;

    private VideoAdapter adapter;
    /**
     * Read from the "depot_key" argument in onCreate; when it is null, loadVideos adds nothing.
     */
    private DKey depotKey;
    /**
     * Set before the first load so that setUserVisibleHint and onResume, which can both find the
     * page visible and resumed, do not load twice.
     */
    private boolean dataLoaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate, since getSerializable is called on the bundle
        // without a null check.
        Bundle bundle = getArguments();
        depotKey = (DKey) bundle.getSerializable("depot_key");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Three spans per row, vertical and not reversed, so the thirty items from loadVideos fill
        // ten rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        adapter = new VideoAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_depot_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the fragment is resumed and its views exist; isResumed is
        // then false, and the load is left to onResume, which checks the hint itself.
        if (isVisibleToUser && !dataLoaded && isResumed()) {
            dataLoaded = true;
            loadVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles a page that became visible before it was resumed, and a page shown without any
        // hint change, since getUserVisibleHint is true by default.
        if (getUserVisibleHint()) {
            if (!dataLoaded) {
                dataLoaded = true;
                loadVideos();
            }
        }
    }

    private void loadVideos() {
        if (depotKey != null) {
            // Builds a fixed list of thirty SjVideo entries and hands it to the adapter, which
            // replaces its contents.
            List<SjVideo> list = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                list.add(new SjVideo(2));
            }
            // The adapter is only created in onViewCreated, so this check skips the hand-off if no
            // view has been built.
            if (adapter != null) {
                adapter.setVideos(list);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Only clears the refresh spinner; no data is reloaded.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Keeps its own list, which setVideos replaces wholesale; each row is inflated from
     * item_depot_video_layot.
     */
    class VideoAdapter extends RecyclerView.Adapter {

        private List<SjVideo> videos = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_depot_video_layot, parent, false);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return videos != null ? videos.size() : 0;
        }

        /**
         * Copies the given items into the adapter's own list, so later changes to the caller's
         * list do not show. A null list keeps the current items and triggers no redraw.
         */
        public void setVideos(List<SjVideo> videos) {
            if (videos != null) {
                this.videos.clear();
                this.videos.addAll(videos);
                notifyDataSetChanged();
            }
        }

        class VideoViewHolder extends RecyclerView.ViewHolder {

            public VideoViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
