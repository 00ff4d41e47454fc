/*
 * Runs the search screen. On creation it binds its views and fetches a hot list on the IO
 * scheduler, showing it in a grid where each item spans a full row. It also loads saved search
 * keys into a two-column history grid and shows an ad banner if the app context holds a matching
 * entry. Typing swaps a suggestion fragment into R.id.content; the search button, the keyboard
 * action and a history chip swap in a results fragment instead. Clearing the text removes
 * whichever fragment is there and brings the history back.
 */
package com.ku.lan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.js.movie.ErrorLogger;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.SearchService;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.AdsTencentKingCardInfo;
import com.ku.lan.bean.search.SVideo;
import com.ku.lan.db.bean.SearchKey;
import com.ku.lan.db.help.SearchHelp;
import com.ku.lan.manager.AdJumpManager;
import com.ku.lan.ui.fragment.SearchFragment;
import com.ku.lan.ui.fragment.SearchKeyFragment;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.DividerItemDecoration;
import com.ku.lan.widget.RecImageView;
import com.ku.lan.widget.SplitLineView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchActivity extends AppCompatActivity {
    @BindView(R.id.edit)
    EditText mEditText;

    @BindView(R.id.delete)
    ImageView mDelete;

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    String currentKey;

    VideoAdapter videoAdapter;

    /**
     * Both flags are set only just before the screen calls setText on the edit box itself:
     * editCleared by onDelete, hintUsed by onSearch's hint path and by a history chip click.
     * SearchTextWatcher resets both on the next change.
     */
    boolean editCleared = false;
    boolean hintUsed = false;

    @BindView(R.id.search_history_layout)
    RelativeLayout mHistoryLayout;

    @BindView(R.id.recycle_keys)
    RecyclerView mHistoryKeys;

    @BindView(R.id.split_line)
    SplitLineView lineView;

    @BindView(R.id.rl_ads_tencent)
    RelativeLayout mRlAdsTencent;

    @BindView(R.id.iv_ads_tencent)
    ImageView mIvAdsTencent;

    private SearchService apiService;
    private SearchKeyAdapter historyAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_layout);
        // Binding must come before initViews, which reads the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        recyclerView.setHasFixedSize(true);
        // Three spans, but VideoSpanSizeLookup gives every item all three, so the hot list reads
        // as one item per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, 1);
        divider.setDrawable(getResources().getDrawable(R.drawable.ic_divider_horizontial_line_1dp));
        recyclerView.addItemDecoration(divider);
        videoAdapter = new VideoAdapter();
        // The layout manager has to be set before the adapter:
        // VideoAdapter.onAttachedToRecyclerView casts it to GridLayoutManager to install the span
        // lookup and would fail on null.
        recyclerView.setAdapter(videoAdapter);

        historyAdapter = new SearchKeyAdapter();
        mHistoryKeys.setHasFixedSize(true);
        mHistoryKeys.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        mHistoryKeys.addItemDecoration(new HistoryDecoration(this));
        mHistoryKeys.setItemAnimator(new DefaultItemAnimator());
        mHistoryKeys.setAdapter(historyAdapter);


        mEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        mEditText.addTextChangedListener(new SearchTextWatcher(this));
        // videoAdapter must exist before the request is made, since ResultObserver writes to it
        // without a null check.
        initNetwork();
        loadHistory();
        loadAds();
    }

    /**
     * Each non-null entry named search_page makes the banner visible and sets its image and click
     * target. With several matches the last one wins, since later loads and listeners overwrite
     * earlier ones. A null list leaves the banner as the layout defines it.
     */
    private void loadAds() {
        List<AdsTencentKingCardInfo> adsTencentKingCardInfos = AppContext.getInstance().getAdsTencentKingCardInfos();
        if (null == adsTencentKingCardInfos) {
            return;
        }

        for (int i = 0; i < adsTencentKingCardInfos.size(); ++i) {
            AdsTencentKingCardInfo lastAds = adsTencentKingCardInfos.get(i);
            if (null == lastAds) {
                continue;
            }
            if ("search_page".equals(lastAds.getName())) {
                mRlAdsTencent.setVisibility(View.VISIBLE);
                Glide.with(this).load(lastAds.getImage()).into(mIvAdsTencent);
                // The lambda captures this iteration's entry, so the click opens that entry's URL
                // through AdJumpManager.
                mRlAdsTencent.setOnClickListener((view -> {
                    AdJumpManager.jump(this, lastAds.getUrl());
                }));
            }
        }
    }

    @OnClick(R.id.delete_history)
    void onDeleteHistory(View v) {
        // Clears the stored keys, then empties the adapter with null, which setKeys turns into an
        // empty list, and hides both history views.
        SearchHelp.HELP.deleteAll();
        if (null != historyAdapter) {
            historyAdapter.setKeys(null);
        }

        mHistoryLayout.setVisibility(View.GONE);
        mHistoryKeys.setVisibility(View.GONE);
    }

    /**
     * Shows the history block only when the store returns at least one key, and hides it for null
     * or empty. removeFragments also calls this, so clearing the search brings the stored history
     * back.
     */
    private void loadHistory() {
        List<SearchKey> searchKeys = SearchHelp.HELP.loadAll();
        if (null != historyAdapter) {
            if (null != searchKeys && searchKeys.size() > 0) {
                mHistoryKeys.setVisibility(View.VISIBLE);
                mHistoryLayout.setVisibility(View.VISIBLE);
            } else {
                mHistoryKeys.setVisibility(View.GONE);
                mHistoryLayout.setVisibility(View.GONE);
            }

            historyAdapter.setKeys(searchKeys);
        }
    }

    @OnClick(R.id.delete)
    void onDelete(View v) {
        // Does nothing when the box is already empty. editCleared is raised before setText, so the
        // watcher only hides the delete button and removeFragments runs once, here.
        if (!TextUtils.isEmpty(mEditText.getText())) {
            editCleared = true;
            mEditText.setText("");
            mDelete.setVisibility(View.GONE);

            removeFragments();
        }
    }

    @OnClick(R.id.back_btn)
    void OnBack(View v) {
        onBackPressed();
    }

    @OnClick(R.id.search_btn)
    void onSearch(View v) {
        // Typed text wins; only an empty box falls back to the hint, which ResultObserver sets to
        // the first hot title. Example: box empty, hint "A". hintUsed is raised, the box shows "A"
        // without opening suggestions, "A" is saved and the results fragment is shown for "A".
        // With neither text nor hint the click does nothing.
        if (!TextUtils.isEmpty(mEditText.getText())) {
            // The keyword is saved before the results are shown, so the next loadHistory already
            // includes it.
            SearchHelp.HELP.add(mEditText.getText().toString());
            showSearchFragment(mEditText.getText().toString());
        } else {
            if (!TextUtils.isEmpty(mEditText.getHint())) {
                hintUsed = true;
                mEditText.setText(mEditText.getHint());
                SearchHelp.HELP.add(mEditText.getHint().toString());
                showSearchFragment(mEditText.getHint().toString());
            }
        }
    }

    private void initNetwork() {
        apiService = ServiceFactory.create(SearchService.class);

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // because ResultObserver writes to views.
        apiService.request(this).subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread()).subscribe(new ResultObserver(this));
    }

    /**
     * Called on each typed change. An existing suggestion fragment, found by its class-name tag,
     * is just handed the new keyword. Otherwise a new one, with the keyword under "key", replaces
     * whatever R.id.content holds, including a results fragment. commitAllowingStateLoss keeps a
     * change made after onSaveInstanceState from throwing.
     */
    final void showSearchKeyFragment(String keyword) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment fragment = fragmentManager.findFragmentByTag(SearchKeyFragment.class.getName());
        if (null != fragment) {
            ((SearchKeyFragment) fragment).search(keyword);
        } else {
            fragment = new SearchKeyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", keyword);
            fragment.setArguments(bundle);

            ft.replace(R.id.content, fragment, SearchKeyFragment.class.getName());
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Forces the split line's light colour to white and then sets its line count; a null lineView
     * is skipped.
     */
    public void setLineCount(int count) {
        if (lineView != null) {
            lineView.setLightColor(Color.WHITE);
            lineView.setLines(count);
        }
    }

    /**
     * An attached results fragment is reused: its keyword is replaced, it reloads, and the
     * keyboard is left as is. Otherwise a new one, with the keyword under "key", replaces the
     * content container, which also drops any suggestion fragment there, and the keyboard is
     * hidden.
     */
    public void showSearchFragment(String keyword) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment fragment = fragmentManager.findFragmentByTag(SearchFragment.class.getName());
        if (null != fragment) {
            ((SearchFragment) fragment).setKeyword(keyword);
            ((SearchFragment) fragment).reload();
        } else {
            fragment = new SearchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", keyword);
            fragment.setArguments(bundle);

            ft.replace(R.id.content, fragment, SearchFragment.class.getName());
            ft.commitAllowingStateLoss();
            hideKeyboard();
        }
    }

    /**
     * Removes at most one fragment, preferring results over suggestions, then refreshes the
     * history block even when nothing was removed.
     */
    final void removeFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment fragment = fragmentManager.findFragmentByTag(SearchFragment.class.getName());
        if (null == fragment) {
            fragment = fragmentManager.findFragmentByTag(SearchKeyFragment.class.getName());
        }

        if (null != fragment) {
            ft.remove(fragment);
            ft.commit();
        }

        loadHistory();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * peekDecorView returns null if the window has no decor view yet, and then nothing is done;
     * otherwise the decor view's window token is used to close the input method.
     */
    private void hideKeyboard() {
        View view = getWindow().peekDecorView();
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Backs the history grid with its own list, filled only through setKeys; rows are plain
     * TextViews built in code rather than inflated.
     */
    class SearchKeyAdapter extends RecyclerView.Adapter {
        private List<SearchKey> keys;

        public SearchKeyAdapter() {
            keys = new ArrayList<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a 16sp single-line TextView, cut with an ellipsis at the end, filling
            // the cell width and 40dp tall.
            TextView textView = new TextView(parent.getContext());
            textView.setTextSize(16);
            textView.setMaxLines(1);
            textView.setSingleLine();
            textView.setTextColor(getResources().getColor(R.color.title_color));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(parent.getContext(), 40)));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            return new SearchKeyHolder(textView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position is always below keys.size(), because getItemCount never reports more than
            // that size.
            if (holder instanceof SearchKeyHolder) {
                ((SearchKeyHolder) holder).bind(keys.get(position));
            }
        }

        // At most six history keys are shown
        @Override
        public int getItemCount() {
            return keys != null ? (keys.size() > 6 ? 6 : keys.size()) : 0;
        }

        /**
         * Reverses the caller's list in place before copying it, so the loaded list's last entry
         * shows first. With keys A to H loaded, the grid shows H, G, F, E, D, C. Null empties the
         * grid.
         */
        public void setKeys(List<SearchKey> keys) {
            this.keys.clear();
            if (keys != null) {
                Collections.reverse(keys);
                this.keys.addAll(keys);
            }

            notifyDataSetChanged();
        }

        /**
         * Remembers the keyword of the key it shows, so a tap can search for it.
         */
        class SearchKeyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            String keyword;

            public SearchKeyHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            public void bind(SearchKey key) {
                keyword = key.getKey();
                ((TextView) itemView).setText(key.getKey());
            }

            @Override
            public void onClick(View v) {
                // hintUsed stops the watcher from opening suggestions for the text set next;
                // unlike onSearch, this path does not add the keyword to the history.
                hintUsed = true;
                mEditText.setText(keyword);
                showSearchFragment(keyword);
            }
        }
    }

    /**
     * Holds the hot list, filled by ResultObserver through setVideos. Every view is inflated from
     * search_video_item_lyt and wrapped in a TitleHolder.
     */
    class VideoAdapter extends RecyclerView.Adapter {

        private List<SVideo> videos;

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new VideoSpanSizeLookup(this));

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_video_item_lyt, parent, false);

            return new TitleHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VideoHolder) {
                ((VideoHolder) holder).bind(videos.get(position));
            }

            if (holder instanceof TitleHolder) {
                ((TitleHolder) holder).bindVideo(videos.get(position));
            }
        }


        @Override
        public int getItemCount() {
            return videos != null ? videos.size() : 0;
        }

        /**
         * Reports the whole list as inserted at position 0. videos must not be null, which
         * ResultObserver checks before calling.
         */
        public void setVideos(List<SVideo> videos) {
            this.videos = videos;
            notifyItemRangeInserted(0, videos.size());
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a pooled holder is only reused at the same
            // position.
            return position;
        }

        class VideoHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.fg_rec_content_title1)
            TextView mTitle;

            @BindView(R.id.subject_detail_sub_tittle)
            TextView mSubTitle;

            @BindView(R.id.fg_rec_content_img1)
            RecImageView mImage;

            protected VideoHolder() {
                super(null);
            }

            /**
             * For a non-null video the title is set, the subtitle hidden, update and score are
             * passed to the poster view, and the image is loaded with Glide, centre-cropped. A
             * null video leaves the views as they were.
             */
            public void bind(SVideo video) {
                if (video != null) {
                    mTitle.setText(video.getTitle());
                    mSubTitle.setVisibility(View.GONE);
                    mImage.setReadText(video.getUpdate(), video.getScore());

                    Glide.with(itemView.getContext())
                            .load(video.getImg())
                            .centerCrop()
                            .into(mImage);
                }
            }
        }

        class TitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.title)
            TextView mTitle;

            @BindView(R.id.dot)
            TextView mDot;

            SVideo video;

            public TitleHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            /**
             * The dot shows the one-based rank, so adapter position 0 shows "1". The first three
             * ranks each get their own tint on the dot's background, and every later rank shares
             * one tint. A null video leaves the row untouched.
             */
            private void bindVideo(SVideo video) {
                if (video != null) {
                    this.video = video;

                    if (getAdapterPosition() == 0) {
                        DrawableCompat.setTint(mDot.getBackground(), Color.parseColor("#FFFA0606"));
                    } else if (getAdapterPosition() == 1) {
                        DrawableCompat.setTint(mDot.getBackground(), Color.parseColor("#FFFF4A02"));
                    } else if (getAdapterPosition() == 2) {
                        DrawableCompat.setTint(mDot.getBackground(), Color.parseColor("#FFFF6F00"));
                    } else {
                        DrawableCompat.setTint(mDot.getBackground(), Color.parseColor("#a9a9a9"));
                    }

                    mDot.setText("" + (getAdapterPosition() + 1));

                    mTitle.setText(video.getTitle());
                }
            }

            @Override
            public void onClick(View v) {
                // Opens VideoDesActivity for the bound video, passing its id as a string under
                // "id" and the fixed string "1" under "index".
                Intent intent = new Intent(SearchActivity.this, VideoDesActivity.class);
                intent.putExtra("id", "" + video.getId());
                intent.putExtra("index", "1");
                startActivity(intent);
            }
        }
    }

    /**
     * Spaces the history chips of the two-column grid 4dp apart on every side.
     */
    static class HistoryDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        HistoryDecoration(Context context) {
            space = DensityUtil.dp2px(context, 4);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds space on all four sides of every item, so two neighbouring chips end up two
            // spaces apart, 8dp, while the outer edges get 4dp.
            outRect.set(space, space, space, space);
        }
    }

    /**
     * The keyboard's search (or enter) key does what the search button does.
     */
    static class SearchEditorActionListener implements TextView.OnEditorActionListener {
        private final SearchActivity activity;

        SearchEditorActionListener(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Any editor action runs the search, whatever actionId is; returning true consumes it,
            // so the default handling does not follow.
            activity.onSearch(v);
            return true;
        }
    }

    /**
     * Typed text shows the delete button and the suggestions for it; empty text hides both and
     * brings the history back. Text set by the screen itself (editCleared, hintUsed) is not
     * typed text: the flag is cleared and the suggestions are left alone.
     */
    static class SearchTextWatcher implements TextWatcher {
        private final SearchActivity activity;

        SearchTextWatcher(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A flagged change is consumed here: both flags are reset together, whichever was set,
            // and only the delete button is updated.
            if (activity.editCleared || activity.hintUsed) {
                activity.editCleared = false;
                activity.hintUsed = false;
                activity.mDelete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                return;
            }
            if (TextUtils.isEmpty(s)) {
                activity.mDelete.setVisibility(View.GONE);
                // Empty typed text returns to the history view; non-empty text refreshes the
                // suggestions on every keystroke.
                activity.removeFragments();
            } else {
                activity.mDelete.setVisibility(View.VISIBLE);
                activity.showSearchKeyFragment(s.toString());
            }
        }
    }

    /**
     * The hot list fills the results grid; its first title becomes the edit box hint, which
     * onSearch uses when nothing is typed.
     */
    static class ResultObserver implements Observer<List<SVideo>> {
        private final SearchActivity activity;

        ResultObserver(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(List<SVideo> videos) {
            // A finishing activity is skipped, so a late result does not write into views being
            // torn down.
            if (videos == null || activity.isFinishing()) {
                return;
            }
            activity.videoAdapter.setVideos(videos);
            if (!videos.isEmpty() && videos.get(0) != null && !TextUtils.isEmpty(videos.get(0).getTitle())) {
                activity.mEditText.setHint(videos.get(0).getTitle());
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed request is only logged: the grid stays empty and no hint is set from it, so
            // onSearch on an empty box does nothing unless a hint is already present.
            ErrorLogger.log(e);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Every row of the hot list takes the grid's full width of three spans.
     */
    static class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        /**
         * The adapter argument is not used.
         */
        VideoSpanSizeLookup(RecyclerView.Adapter adapter) {
        }

        @Override
        public int getSpanSize(int position) {
            return 3;
        }
    }
}
