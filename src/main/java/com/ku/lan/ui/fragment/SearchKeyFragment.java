/*
 * Shows a vertical list of video titles that match a search key and lets the user pick one to open
 * the full search. The key comes from the "key" argument at creation or later from search(). Each
 * non-empty key starts a request on an IO thread, and its SearchSubscriber, on the main thread,
 * fills KeyAdapter and shows or hides the empty hint. The fragment's keyword and searchDisposable
 * are shared with the subscriber, which uses them to drop stale answers and cancel an older
 * request. Tapping a row records the title through SearchHelp.HELP and hands it to the hosting
 * SearchActivity.
 */
package com.ku.lan.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.js.movie.ErrorLogger;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.SearchService;
import com.js.movie.ServiceFactory;
import com.ku.lan.R;
import com.ku.lan.bean.search.SVideo;
import com.ku.lan.db.help.SearchHelp;
import com.ku.lan.ui.SearchActivity;
import com.ku.lan.util.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchKeyFragment extends Fragment {
    /**
     * Current key; a result is shown only while its key still equals this value.
     */
    String keyword;
    private SearchService searchApi;
    private RecyclerView recyclerView;
    KeyAdapter keyAdapter;
    TextView emptyHint;
    /**
     * Pending request; it is replaced in SearchSubscriber.onSubscribe and disposed when the view
     * is destroyed.
     */
    private Disposable searchDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString("key");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Views are built in code. The empty hint is added after the list so it is drawn over it,
        // and it stays invisible until a search comes back empty or fails.
        FrameLayout frameLayout = new FrameLayout(container.getContext());
        recyclerView = new RecyclerView(container.getContext());
        emptyHint = new TextView(container.getContext());
        emptyHint.setGravity(Gravity.CENTER);
        emptyHint.setTextSize(16f);
        emptyHint.setText("没有搜索到影片");
        emptyHint.setVisibility(View.INVISIBLE);
        recyclerView.setBackgroundColor(Color.WHITE);
        frameLayout.addView(recyclerView);
        frameLayout.addView(emptyHint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL,
                false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(view.getContext(),
                LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.ic_divider_horizontial_line_1dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Until this line keyAdapter is null, so SearchSubscriber drops any result that arrives
        // earlier. A key stored before now is searched just below.
        keyAdapter = new KeyAdapter();
        recyclerView.setAdapter(keyAdapter);
        if (!TextUtils.isEmpty(keyword)) {
            doSearch(keyword);
        }

    }

    @Override
    public void onDestroyView() {
        // Disposing keeps a pending answer from reaching views that are being torn down.
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Entry point for the host. A non-empty key starts a new search. An empty key clears the list,
     * if the view exists, and sends no request.
     */
    public void search(String key) {
        keyword = key;
        if (!TextUtils.isEmpty(keyword)) {
            doSearch(keyword);
        } else {
            if (keyAdapter != null) {
                keyAdapter.setKeys(null);
            }
        }
    }

    private void doSearch(String key) {
        // A new service is made for every search. The subscriber, not this method, decides whether
        // the answer is still wanted.
        searchApi = ServiceFactory.create(SearchService.class);
        searchApi.search(getContext(), key)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SearchSubscriber(this, key));
    }


    /**
     * Keeps its own list of titles; setKeys replaces the whole list and redraws every row.
     */
    class KeyAdapter extends RecyclerView.Adapter<KeyAdapter.KeyHolder> {
        private List<String> keys = new ArrayList<>();

        @Override
        public KeyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(KeyHolder holder, int position) {
            bindHolder(holder, position);
        }

        public KeyHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ic_search_key_layout, parent,
                    false);
            return new KeyHolder(view);
        }

        public void bindHolder(KeyHolder holder, int position) {
            holder.bind(keys.get(position));
        }

        @Override
        public int getItemCount() {
            return keys != null ? keys.size() : 0;
        }

        /**
         * Copies the given items into the adapter's list, so later changes to the caller's list do
         * not show here; null just empties it.
         */
        public void setKeys(List<String> keys) {
            this.keys.clear();
            if (keys != null) {
                this.keys.addAll(keys);
            }
            this.notifyDataSetChanged();
        }

        class KeyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.title)
            TextView mTitle;
            String keyword;

            public KeyHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                mTitle.setOnClickListener(this);
            }

            /**
             * Empty text leaves the holder as it was; titles from SearchSubscriber are already
             * filtered to be non-empty.
             */
            public void bind(String keyword) {
                if (!TextUtils.isEmpty(keyword)) {
                    this.keyword = keyword;
                    mTitle.setText(keyword);
                }

            }


            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(keyword)) {
                    // Saves the tapped title through SearchHelp.HELP, then casts the host to
                    // SearchActivity to show the search for it; any other host throws
                    // ClassCastException.
                    SearchHelp.HELP.add(keyword);
                    ((SearchActivity) getActivity()).showSearchFragment(keyword);
                }
            }
        }
    }

    /**
     * Lists the titles found for key. An answer for a key that is no longer the current one is
     * dropped; an empty answer shows the empty hint.
     */
    static class SearchSubscriber implements Observer<List<SVideo>> {
        private final SearchKeyFragment fragment;
        private final String key;

        SearchSubscriber(SearchKeyFragment fragment, String key) {
            this.fragment = fragment;
            this.key = key;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Cancels the previous request before taking this one, so at most one search is in
            // flight. Typing "a" then "ab" disposes the "a" request as the "ab" request
            // subscribes.
            if (fragment.searchDisposable != null) {
                fragment.searchDisposable.dispose();
            }
            fragment.searchDisposable = d;
        }

        @Override
        public void onNext(List<SVideo> videos) {
            // An answer that arrives before onViewCreated has set up the adapter is ignored as
            // well. Example: an answer for "a" that arrives after keyword became "ab" fails the
            // equals check and changes nothing.
            if (fragment.keyAdapter == null || !TextUtils.equals(key, fragment.keyword)) {
                return;
            }
            List<String> titles = new ArrayList<>();
            if (videos != null) {
                for (SVideo video : videos) {
                    // Null entries and videos without a title are skipped, so three videos with
                    // one blank title give two rows.
                    if (video != null && !TextUtils.isEmpty(video.getTitle())) {
                        titles.add(video.getTitle());
                    }
                }
            }
            fragment.keyAdapter.setKeys(titles);
            fragment.emptyHint.setVisibility(titles.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            // On failure the error is logged. For the current key only, the list is emptied and
            // the empty hint shown, just as for a search with no hits.
            if (fragment.keyAdapter != null && TextUtils.equals(key, fragment.keyword)) {
                fragment.keyAdapter.setKeys(null);
                fragment.emptyHint.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onComplete() {
        }
    }
}
