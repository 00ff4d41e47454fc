/*
 * Shows subject cards as tabs. onCreate binds the views, puts up the loading view, attaches
 * SubjectPagerAdapter to the ViewPager and the tab layout, and requests the card list.
 * SubjectLoadCallback receives the list on the main thread and either hands it to the adapter,
 * which builds one SubjectFragment per card as pages are needed, or turns the loading view into a
 * failure prompt. The loading view doubles as the retry button and has three states: loading, no
 * network and failed.
 */
package com.ku.lan.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.js.movie.ErrorLogger;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.js.movie.SubjectApi;
import com.ku.lan.R;
import com.ku.lan.bean.depot.Card;
import com.ku.lan.manager.StatManager;
import com.ku.lan.ui.fragment.SubjectFragment;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.tab.YJTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SubjectActivity extends AppCompatActivity {
    @BindView(R.id.subject_tab_layout)
    YJTabLayout tabLayout;

    @BindView(R.id.subject_view_pager)
    ViewPager viewPager;

    /**
     * Created in setupViewPager before loadData runs, so the callback always has an adapter to
     * fill.
     */
    SubjectPagerAdapter pagerAdapter;

    @BindView(R.id.ll_loading)
    LinearLayout mLoadingView;

    @BindView(R.id.tv_loading_name)
    TextView mLoadText;

    @BindView(R.id.iv_loading)
    ImageView mLaodImg;

    private SubjectApi presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_layout);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        presenter = ServiceFactory.create(SubjectApi.class);
        // The loading state goes up first, so the no-network state that loadData may show stays.
        showLoadingState(0);
        setupViewPager();

        StatManager.getInstance().pageOpen(7);
    }

    private void setupViewPager() {
        pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Tab titles come from getPageTitle, so tabs appear only once setCards changes the count.
        tabLayout.setupWithViewPager(viewPager);

        loadData();
    }


    class SubjectPagerAdapter extends FragmentPagerAdapter {
        private List<Card> cards;
        private Map<Integer, SubjectFragment> fragmentCache;

        public SubjectPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentCache = new ConcurrentHashMap<>();
        }

        @Override
        public Fragment getItem(int position) {
            SubjectFragment fragment;
            // Reuses the fragment already made for a position, so each position builds its
            // fragment and arguments once.
            if (fragmentCache.containsKey(position)) {
                fragment = fragmentCache.get(position);
            } else {
                fragment = new SubjectFragment();
                Bundle bundle = new Bundle();
                Card card = getCard(position);
                // Parses the card id string to an int for the fragment. With no cards it uses -1,
                // and a non-numeric id throws NumberFormatException.
                bundle.putInt("card_id", card != null ? Integer.parseInt(card.getId()) : -1);
                fragment.setArguments(bundle);
                fragmentCache.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Stays at zero until setCards runs, which keeps the pager empty while loading.
            return cards != null ? cards.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return cards != null ? cards.get(position).getTitle() : "";
        }

        public Card getCard(int position) {
            return cards != null ? cards.get(position) : null;
        }

        public void setCards(List<Card> cards) {
            // notifyDataSetChanged makes the pager and the tabs read the count and titles again.
            this.cards = cards;
            notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tool_bar_arrow)
    public void goBack(View view) {
        finish();
    }

    @OnClick(R.id.ll_loading)
    public void reLoad(View view) {
        // Retries from the loading view without resetting its state first, so the current message
        // stays until the result arrives.
        loadData();
    }

    @OnClick(R.id.iv_find)
    public void goSearchPage(View view) {
        MobclickAgent.onEvent(this, "search_lyt");
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    private void loadData() {
        // With no network, the request is skipped and state 1 is shown; tapping the view retries.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.show(this, getString(R.string.network_error_pop));
            showLoadingState(1);
            return;
        }

        if (null != presenter) {
            // The request runs on the io scheduler and reports on the main thread, where the
            // callback touches views.
            presenter.getCards(this)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new SubjectLoadCallback(this));
        }
    }

    /**
     * State 0 starts the loading animation when the image background is an AnimationDrawable, 1
     * shows no network, and 2 shows the failure text with its retry hint. Any other value only
     * makes the view visible. The null check covers a call made while the view is unbound.
     */
    final void showLoadingState(int msg) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            switch (msg) {
                case 0:
                    //正常
                    Drawable background = mLaodImg.getBackground();
                    if (background != null && background instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) background;
                        animationDrawable.start();
                    }
                    mLoadText.setText("数据加载中...");
                    break;
                case 1:
                    //网络无法连接
                    mLaodImg.setBackgroundResource(R.drawable.img_empty_no_network);
                    mLaodImg.getLayoutParams().width = DensityUtil.dp2px(this, 48.0F);
                    mLaodImg.getLayoutParams().height = DensityUtil.dp2px(this, 48.0F);
                    mLaodImg.requestLayout();
                    mLoadText.setText("网络链接不可用...");
                    break;
                case 2:
                    //数据加载失败
                    mLaodImg.setBackgroundResource(R.drawable.img_empty_no_video);
                    mLaodImg.getLayoutParams().width = DensityUtil.dp2px(this, 48.0F);
                    mLaodImg.getLayoutParams().height = DensityUtil.dp2px(this, 48.0F);
                    mLaodImg.requestLayout();
                    mLoadText.setText("数据加载失败,点击重试...");
                    break;
                default:
                    break;
            }
        }
    }

    final void hideLoading() {
        if (mLoadingView != null) {
            // INVISIBLE keeps the view's space in the layout instead of removing it.
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One tab per card; no card or an error turns the loading view into the retry prompt.
     */
    static class SubjectLoadCallback implements Observer<List<Card>> {
        private final SubjectActivity activity;

        SubjectLoadCallback(SubjectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(List<Card> cards) {
            // A null or empty list counts as a failure and leaves the adapter unchanged.
            if (cards == null || cards.isEmpty()) {
                activity.showLoadingState(2);
                return;
            }
            activity.hideLoading();
            activity.pagerAdapter.setCards(cards);
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            activity.showLoadingState(2);
        }

        @Override
        public void onComplete() {
        }
    }
}
