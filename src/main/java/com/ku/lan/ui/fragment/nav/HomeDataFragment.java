/*
 * Builds the home screen: a tab strip and a view pager with one page per channel card, and a
 * filter strip above them. Cards from the local CardHelp store are shown at once. Cards fetched
 * through AdsEventSource then replace them, with HomeCardsObserver passing them to
 * CardPagerAdapter.setCards. A "continue watching" toast slides in from the last played record,
 * hides itself after 5 seconds through HomeDataHandler, and on tap resolves a play address through
 * MovieApi before opening the player. The static nested listener classes hold this fragment and
 * change its package-private fields, so cardList, the depot titles and hasCards/pendingRefresh are
 * shared state among them.
 */
package com.ku.lan.ui.fragment.nav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.js.movie.MainThreadScheduler;
import com.js.movie.IoScheduler;
import com.js.movie.MovieApi;
import com.js.movie.ServiceFactory;
import com.js.movie.AdsEventSource;
import com.ku.lan.AppConfig2;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.bean.depot.DpKey;
import com.ku.lan.bean.event.HomeDataCurrentEvent;
import com.ku.lan.db.bean.CardInfo;
import com.ku.lan.db.bean.HVideoBean;
import com.ku.lan.db.help.CardHelp;
import com.ku.lan.db.help.HVideoHelp;
import com.ku.lan.manager.StatManager;
import com.ku.lan.manager.UserManager;
import com.ku.lan.ui.DownloadingVideoActivity;
import com.ku.lan.ui.LoginActivity;
import com.ku.lan.ui.MainActivity;
import com.ku.lan.ui.SearchActivity;
import com.ku.lan.ui.VideoDepotActivity;
import com.ku.lan.ui.VideoHistoryActivity;
import com.ku.lan.ui.VideoMenuActivity;
import com.ku.lan.ui.VideoPlayerActivity;
import com.ku.lan.ui.fragment.ChannerMenuFragment;
import com.ku.lan.ui.fragment.HomePagerFragment;
import com.ku.lan.ui.fragment.WebFragment;
import com.ku.lan.util.CryptoUtils;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.StringUtils;
import com.ku.lan.util.ToastUtil;
import com.ku.lan.widget.UnRelativeLayout;
import com.ku.lan.widget.tab.YJTabLayout;
import com.qy.encrypt.CipherHelper;
import com.qy.encrypt.RandomGetter;
import com.qy.encrypt.RandomSeedGenerator;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeDataFragment extends Fragment {

    @BindView(R.id.main_appbar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.fg_tab_search_layout)
    RelativeLayout mTabSearchLayout;
    @BindView(R.id.fg_tab_filter2)
    TextView mTabFilter;
    @BindView(R.id.movie_text1)
    TextView mTextView1;
    @BindView(R.id.movie_text2)
    TextView mTextView2;
    @BindView(R.id.iv_all_channel)
    ImageView mAllChannelImageView;
    @BindView(R.id.fg_tab_search)
    TextView mTabSearch;

    @BindView(R.id.fg_tab_filter_movie_layout)
    LinearLayout mMovieLayout;

    @BindView(R.id.fg_tab_filter_cache_layout)
    LinearLayout mCacheLayout;


    @BindView(R.id.fg_scroll_tab_layout)
    RelativeLayout mSearchTabLayout;


    /**
     * The background of this layout is made fully transparent in onViewCreated, and
     * CacheLayoutListener later gives it a minimum width equal to the measured cache-button area.
     */
    @BindView(R.id.fg_tab_filter_layout)
    UnRelativeLayout mFilterLayout;


    /**
     * Created in onViewCreated, so it is null before the view exists; setCurrentPage,
     * refreshCurrentPage and the event handler check for that.
     */
    public CardPagerAdapter pagerAdapter;

    @BindView(R.id.fg_home_tab_layout)
    YJTabLayout mTabLayout;
    /**
     * Inflated at most once, and only when the local store holds no cards; otherwise loadingView
     * and loadingNameView stay null.
     */
    @BindView(R.id.fg_home_loading_view)
    ViewStub mStubPerView;
    @BindView(R.id.fg_home_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.history_toast_layout)
    RelativeLayout mToastLayout;
    @BindView(R.id.video_refresh_toast)
    TextView mToastText;


    /**
     * Kept from onAttach so that loadHomeCards can check connectivity with a context.
     */
    Context attachedContext;
    View loadingView;

    TextView loadingNameView;

    ObjectAnimator toastAnimator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reported once per creation of the fragment, not on every resume.
        StatManager.getInstance().onPageStart(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The interstitial ad timer is scheduled only while the host MainActivity is on tab 0, and
        // onPause cancels it, so it never outlives this fragment's resumed state.
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            int currentTabIndex = activity.getCurrentTabIndex();
            if (currentTabIndex == 0) {
                activity.scheduleInsertAd();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.cancelInsertAdTimer();
        }
    }

    @OnClick(R.id.iv_all_channel)
    public void openAllChannelFram(View view) {
        // The tapped icon is passed on so the menu can animate from that icon's position.
        openChannelMenu(view);
        //打开频道菜单页
    }


    /**
     * 显示频道菜单
     */
    public void openChannelMenu(View animateView) {
        // Works as a toggle: if a fragment with the class-name tag is already present, the menu is
        // closed instead of opened.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment menuFragment = fm.findFragmentByTag(ChannerMenuFragment.class.getName());
        if (menuFragment != null) {
            closeChannelMenu();
        } else {
            menuFragment = new ChannerMenuFragment();
            Bundle args = new Bundle();
            int location[] = new int[2];
            // getLocationInWindow fills {x, y} with the view's top-left corner in window
            // coordinates; an icon at (980, 120) gives startX 980.0 and startY 120.0.
            animateView.getLocationInWindow(location);
            args.putFloat("startX", location[0]);
            args.putFloat("startY", location[1]);
            menuFragment.setArguments(args);
            // The class name is used as the tag so that the lookups here and in closeChannelMenu
            // find the same fragment; commitAllowingStateLoss lets opening happen even after the
            // activity has saved its state.
            ft.replace(R.id.menu_content, menuFragment, ChannerMenuFragment.class.getName()).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commitAllowingStateLoss();
        }

    }

    /**
     * 关闭频道菜单页
     */
    public void closeChannelMenu() {
        // Does nothing when no menu is shown. It uses a plain commit, so it must be called before
        // the host activity saves its state.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment menuFragment = fm.findFragmentByTag(ChannerMenuFragment.class.getName());
        if (null != menuFragment) {
            ft.remove(menuFragment);
            ft.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View contentView = inflater.inflate(R.layout.fg_main_home_layout, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so HomeDataCurrentEvent is
        // only delivered while the views exist.
        EventBus.getDefault().register(this);
        mTabSearch.setText("搜你想看");

        // Alpha 0 makes the filter strip's background invisible at start while the drawable stays
        // set.
        if (mFilterLayout != null && mFilterLayout.getBackground() != null) {
            Drawable d = mFilterLayout.getBackground();
            d.setAlpha(0);
            mFilterLayout.setBackground(d);
        }

        // The child fragment manager ties each page fragment's lifecycle to this fragment. The
        // adapter starts empty, so the tabs built by setupWithViewPager are replaced when setCards
        // calls notifyDataSetChanged.
        pagerAdapter = new CardPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

        mViewPager.addOnPageChangeListener(new PageChangeListener(this));

        // Both listeners wait for a layout pass in which their views have a real measured width,
        // then remove themselves.
        mMovieLayout.getViewTreeObserver().addOnGlobalLayoutListener(new MovieLayoutListener(this));
        mCacheLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CacheLayoutListener(this));

        //初始化卡片信息
        List<CardInfo> cardInfos = CardHelp.HELP.loadAll();
        // Stored cards are shown at once and the network request below still runs. Setting
        // hasCards here makes the later network result mark the existing pages for refresh.
        if (cardInfos != null) {
            if (cardInfos != null && cardInfos.size() > 0) {
                hasCards = true;
                cardList.addAll(cardInfos);
                //tab筛选区域的布局控制
                if (cardInfos.size() <= 5) {
                    // TabLayout mode 1 is fixed and 0 is scrollable: with 5 or fewer cards the
                    // tabs share the width, and with 6 or more they scroll.
                    mTabLayout.setTabMode(1);
                } else {
                    mTabLayout.setTabMode(0);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (pagerAdapter != null) {
                    // A limit equal to the card count keeps every page alive. For 8 cards, up to 8
                    // pages on each side of the current one are retained.
                    mViewPager.setOffscreenPageLimit(cardInfos.size());
                    pagerAdapter.setCards(cardInfos);
                }
            } else {
                //显示加载界面
                if (null == loadingView) {
                    // The stub can be inflated only once, hence the null check. The search bar
                    // stays hidden until HomeCardsObserver makes it visible again on success.
                    loadingView = mStubPerView.inflate();
                    Drawable background = loadingView.findViewById(R.id.iv_loading).getBackground();
                    if (background instanceof AnimationDrawable) {
                        ((AnimationDrawable) background).start();
                    }
                    loadingNameView = (TextView) loadingView.findViewById(R.id.tv_loading_name);
                    // Tapping the loading view retries loadHomeCards, which is the only retry
                    // after an offline start.
                    loadingView.setOnClickListener(new LoadingClickListener(this));
                    //hide the search tab layout while loading
                    mSearchTabLayout.setVisibility(View.INVISIBLE);
                }
            }
        }


        //首页从云端请求卡片数据
        loadHomeCards();
        // loadHomeCards is asynchronous, so the toast is attempted right away with whatever views
        // exist.
        showHistoryToast();
    }

    /**
     * Called on page selection. It calls onStart directly on the WebFragment already cached for
     * that position; positions whose fragment has not been created yet, or that hold a
     * HomePagerFragment, are left alone.
     */
    private void restartWebFragment(int position) {
        if (pagerAdapter != null && pagerAdapter.fragmentCache != null) {
            if (pagerAdapter.fragmentCache.containsKey(position)) {
                Fragment fragment = pagerAdapter.fragmentCache.get(position);
                if (fragment instanceof WebFragment) {
                    fragment.onStart();
                }
            }
        }
    }

    /**
     * Shows the toast at most once: the "ts_video_show" flag, which defaults to true, is set to
     * false only after a matching history record was found and the animation was started.
     */
    private void showHistoryToast() {
        if (mToastLayout != null && mToastText != null) {
            if (AppContext.getBoolean2("ts_video_show", true)) {
                String recentUrlInfo = AppContext.getString2("ts_video_url", null);
                if (!TextUtils.isEmpty(recentUrlInfo)) {
                    // The stored value must split into exactly 3 parts, and the first two joined
                    // again form the history key; for "a&b&c" the lookup key is "a&b".
                    String[] param = recentUrlInfo.split("&");
                    if (param.length == 3) {
                        recentVideo = HVideoHelp.HELP.loadOne(param[0] + "&" + param[1]);
                        if (recentVideo != null) {
                            mToastText.setText("继续观看  " + recentVideo.getTittle());
                            // Animating translationY from minus the layout's measured height to 0
                            // slides the toast down from above its resting place.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(mToastLayout, "translationY", -mToastLayout.getMeasuredHeight(), 0);
                            animator.addListener(new ToastShowListener(this));
                            animator.setDuration(350);
                            animator.setInterpolator(new FastOutSlowInInterpolator());
                            animator.start();

                            AppContext.putBoolean("ts_video_show", false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Slides the toast up by its own height from wherever it is, and ToastHideListener sets it
     * GONE at the end. It is reached from the 0x66 message or from the delete button.
     */
    final void hideHistoryToast() {
        if (mToastLayout != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mToastLayout, "translationY", -mToastLayout.getMeasuredHeight());
            animator.setDuration(350);
            animator.addListener(new ToastHideListener(this));
            animator.setInterpolator(new FastOutSlowInInterpolator());
            animator.start();
        }
    }

    /**
     * 计算筛选区域所需的宽度
     */
    final int measureDepotTabWidth(int position) {
        float secondWidth = 0.0F;
        List<DpKey> depotKeys;
        // As a side effect, this stores firstDepotTitle and secondDepotTitle and sets the
        // visibility of the two text views. showFilterOf reads those fields after calling it. A
        // position past the end of cardList gives two empty titles and width only for the filter
        // button and padding.
        if (cardList.size() > position) {
            depotKeys = cardList.get(position).getDepot_key();
        } else {
            depotKeys = null;
        }
        firstDepotTitle = depotKeys != null && depotKeys.size() > 0 ? depotKeys.get(0).getTitle() : "";
        secondDepotTitle = depotKeys != null && depotKeys.size() > 1 ? depotKeys.get(1).getTitle() : "";
        // Both titles are measured with mTextView1's paint set to mTextView1's size, so the second
        // title is measured as if both views used that text size.
        Paint paint = mTextView1.getPaint();
        paint.setTextSize(mTextView1.getTextSize());
        float firstWidth;
        if (!TextUtils.isEmpty(firstDepotTitle)) {
            mTextView1.setVisibility(View.VISIBLE);
            // The left padding is doubled, which counts equal left and right padding on each
            // title.
            firstWidth = paint.measureText(firstDepotTitle) + mTextView1.getPaddingLeft() * 2;
        } else {
            mTextView1.setVisibility(View.GONE);
            firstWidth = 0.0F;
        }
        if (!TextUtils.isEmpty(secondDepotTitle)) {
            mTextView2.setVisibility(View.VISIBLE);
            secondWidth = paint.measureText(secondDepotTitle) + mTextView2.getPaddingLeft() * 2;
        } else {
            mTextView2.setVisibility(View.GONE);
        }
        // Example: first title 48px + 2×12 padding = 72, second 60 + 24 = 84, filter button 90,
        // layout padding 2×8 = 16, total 262. mTabFilter measures 0 before layout, which is why
        // MovieLayoutListener waits for a non-zero width.
        return (int) (firstWidth + secondWidth + mTabFilter.getMeasuredWidth() + mMovieLayout.getPaddingLeft() * 2);
    }

    @OnClick({R.id.delete_toast_btn, R.id.history_toast_layout})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.history_toast_layout:
                // Tapping the toast resolves the recent video again instead of playing a stored
                // address, passing on its saved position.
                if (recentVideo != null && !StringUtils.isEmpty(recentVideo.getUrl())) {
                    int playTime = (int) recentVideo.getP_index();
                    String vid = null;
                    String album = null;
                    // The first part is the video id and the second is the album, defaulting to
                    // "1" when absent or empty. "123&" splits to just ["123"] because split drops
                    // trailing empty strings, so album becomes "1".
                    String[] param = recentVideo.getUrl().split("&");
                    if (param.length > 0) {
                        vid = param[0];
                        if (param.length > 1 && !StringUtils.isEmpty(param[1])) {
                            album = param[1];
                        } else {
                            album = "1";
                        }
                    }
                    // No connection aborts with a toast, while a non-WiFi connection only warns
                    // and continues.
                    if (!NetworkUtil.isConnected(getActivity())) {
                        ToastUtil.show(getActivity(), "网络未连接，请检查网络");
                        return;
                    }
                    if (!NetworkUtil.isWifi(getActivity())) {
                        ToastUtil.show(getActivity(), "当前是非WIFI状态连接，播放将耗数据流量");
                    }

                    MovieApi source = ServiceFactory.create(MovieApi.class);
                    ((MainActivity) getActivity()).showLoading(getString(R.string.parsing));
                    // The request runs on the IO scheduler and results arrive on the main thread,
                    // so the consumer can touch views and start activities.
                    source.parseVideo(vid, album)
                            .subscribeOn(IoScheduler.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new ParseResultConsumer(HomeDataFragment.this, playTime));
                }
                break;
            case R.id.delete_toast_btn:
                // Removing the pending 0x66 message keeps the auto-hide from running again after
                // this manual hide.
                handler.removeMessages(0x66);
                hideHistoryToast();
                break;
            default:
                break;
        }

    }

    /**
     * Besides answering, this starts playback: the status must be 0, and the first of HD, SD and
     * SuperHD with a non-empty URL makes it pass the whole result to playVideo and return true. A
     * false return leads to the failure toast in ParseResultConsumer.
     */
    private boolean hasPlayableUrl(MovieResult result) {
        if (result != null && result.getStatus() == 0) {
            MovieResult.MsgInfo msg = result.getMsg();
            if (msg != null) {
                if (msg.getHD() != null && !StringUtils.isEmpty(msg.getHD().getUrl())) {
                    playVideo(result);
                    return true;
                }
                if (msg.getSD() != null && !StringUtils.isEmpty(msg.getSD().getUrl())) {
                    playVideo(result);
                    return true;
                }
                if (msg.getSuperHD() != null && !StringUtils.isEmpty(msg.getSuperHD().getUrl())) {
                    playVideo(result);
                    return true;
                }
            }
        }
        return false;
    }

    private void playVideo(MovieResult result) {
        if (result != null) {
            Intent toIntent = new Intent(getActivity(), VideoPlayerActivity.class);
            // The whole parse result goes to the player under "video", so the player chooses among
            // the qualities it carries.
            toIntent.putExtra("video", result);
            startActivityForResult(toIntent, 0x90);
        }
    }

    /**
     * When offline, this only changes the loading text, if the loading view exists, and nothing
     * retries by itself. When online, the cards go to HomeCardsObserver on the main thread.
     */
    final void loadHomeCards() {
        if (!NetworkUtil.isConnected(attachedContext)) {
            if (loadingNameView != null) {
                loadingNameView.setText(getString(R.string.network_error_pop));
            }
        } else {
            ServiceFactory.create(AdsEventSource.class).getHomeCards(getContext())
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new HomeCardsObserver(this));
        }
    }

    @OnClick({R.id.fg_tab_search_layout, R.id.fg_tab_history, R.id.movie_text1, R.id.movie_text2,
            R.id.fg_tab_down_load, R.id.fg_tab_file, R.id.fg_tab_filter2})
    void OnTabClick(View view) {
        // All of these buttons, including download and history, are refused while there is no
        // network connection.
        if (!NetworkUtil.isConnected(getActivity())) {
            ToastUtil.show(getActivity(), "网络未连接，请检查网络");
            return;
        }

        switch (view.getId()) {
            case R.id.fg_tab_search_layout:
                MobclickAgent.onEvent(getContext(), "search_lyt");
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.fg_tab_down_load:
                MobclickAgent.onEvent(getContext(), "loaded_btn");
                getActivity().startActivity(new Intent(getActivity(), DownloadingVideoActivity.class));
                break;
            case R.id.fg_tab_history:
                MobclickAgent.onEvent(getContext(), "history_btn");
                getActivity().startActivity(new Intent(getActivity(), VideoHistoryActivity.class));
                break;
            // Opens the depot for the current page's card with the filters of its first depot key,
            // the same key whose title measureDepotTabWidth put on mTextView1. Nothing opens when
            // the current index is past cardList or the card is null.
            case R.id.movie_text1:
                MobclickAgent.onEvent(getContext(), "depot_tab_key");
                Intent intent = new Intent(getActivity(), VideoDepotActivity.class);
                if (cardList != null && cardList.size() > mViewPager.getCurrentItem()) {
                    CardInfo card = cardList.get(mViewPager.getCurrentItem());
                    if (card != null) {
                        intent.putExtra("cid", (int) card.getCid());
                        intent.putExtra("title", card.getTitle());
                        List<DpKey> keys = card.getDepot_key();
                        if (keys.size() > 0) {
                            DpKey key = keys.get(0);
                            if (key != null && key.getKey() != null) {
                                intent.putExtra("genres_key", key.getKey().getGenres());
                                intent.putExtra("area_key", key.getKey().getArea());
                                intent.putExtra("time_key", key.getKey().getTime());
                            }
                        }
                        startActivity(intent);
                    }
                }
                break;
            // Same as the first entry but uses depot key index 1, matching the title shown on
            // mTextView2.
            case R.id.movie_text2:
                MobclickAgent.onEvent(getContext(), "depot_tab_key");
                intent = new Intent(getActivity(), VideoDepotActivity.class);
                if (cardList != null && cardList.size() > mViewPager.getCurrentItem()) {
                    CardInfo card = cardList.get(mViewPager.getCurrentItem());
                    intent.putExtra("cid", (int) card.getCid());
                    intent.putExtra("title", card.getTitle());
                    List<DpKey> keys = card.getDepot_key();
                    if (keys.size() > 1) {
                        DpKey key = keys.get(1);
                        if (key != null && key.getKey() != null) {
                            intent.putExtra("genres_key", key.getKey().getGenres());
                            intent.putExtra("area_key", key.getKey().getArea());
                            intent.putExtra("time_key", key.getKey().getTime());
                        }
                    }
                    startActivity(intent);
                }
                break;
            case R.id.fg_tab_filter2:
                MobclickAgent.onEvent(getContext(), "filter_btn");
                // Opens the depot with "all" filters. If no card matches the current index, the
                // activity still starts, but without any extras.
                intent = new Intent(getActivity(), VideoDepotActivity.class);
                if (cardList != null && cardList.size() > mViewPager.getCurrentItem()) {
                    CardInfo card = cardList.get(mViewPager.getCurrentItem());
                    if (card != null) {
                        intent.putExtra("cid", (int) card.getCid());
                        intent.putExtra("genres_key", "0");
                        intent.putExtra("area_key", "全部");
                        intent.putExtra("time_key", "全部");
                        intent.putExtra("title", card.getTitle());
                    }
                }
                startActivity(intent);
                break;
            case R.id.fg_tab_file:
                MobclickAgent.onEvent(getContext(), "loading_btn");
                // The viewing list requires login, and a logged-out user is sent to LoginActivity
                // instead.
                if (!UserManager.getInstance().isLogin()) {
                    MobclickAgent.onEvent(getContext(), "main_enter_login");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), VideoMenuActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a "home_access_error" analytics event. For example, an UnknownHostException at 14:30
     * with no stored operator gives error "UnknownHostException", operator "5002" and time "14",
     * since HOUR_OF_DAY runs 0 to 23.
     */
    private void reportAccessError(String typeName) {
        int from = AppContext.getInt2("sp_key_ip_typepro", 5002);
        int time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Map<String, String> param = new HashMap<>();
        param.put("error", typeName);
        param.put("operator", String.valueOf(from));
        param.put("time", String.valueOf(time));
        param.put("from", DensityUtil.getChannel());
        param.put("domain", AppConfig2.domain);
        MobclickAgent.onEvent(AppContext.getInstance(), "home_access_error", param);
    }

    public void setCurrentPage(int index) {
        // Indexes at or above the page count are ignored; before any cards load the count is 0, so
        // every request is dropped.
        if (pagerAdapter != null && index < pagerAdapter.getCount()) {
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * 当前页滚动到顶部
     */
    public void refreshCurrentPage() {
        if (pagerAdapter == null || mViewPager == null) {
            return;
        }
        // Because getItem returns the cached fragment for a position, this reaches the live page
        // rather than a new one. Only a visible HomePagerFragment is scrolled, and web pages are
        // ignored.
        Fragment cuurfg = pagerAdapter.getItem(mViewPager.getCurrentItem());
        if (cuurfg.isVisible() && cuurfg.getUserVisibleHint()) {
            if (cuurfg instanceof HomePagerFragment) {
                ((HomePagerFragment) cuurfg).scrollToTop();
            }
        }
    }

    /**
     * Keeps the card list, creates one page fragment per position and caches it in fragmentCache.
     * cardsGeneration is increased whenever setCards replaces a non-empty list with different
     * cards, which makes every page be built again.
     */
    public class CardPagerAdapter extends FragmentPagerAdapter {

        private List<CardInfo> cards = new ArrayList<>();
        public ConcurrentHashMap<Integer, Fragment> fragmentCache = new ConcurrentHashMap<>();
        private long cardsGeneration = 0;

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags fragments by this id, so putting the generation in the
            // high 32 bits stops the pager from reusing fragments from an older card list.
            // Generation 2 at position 3 gives (2 << 32) + 3 = 8589934595.
            return (cardsGeneration << 32) + position;
        }

        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged, fragments still cached keep their place, while those
            // dropped by fragmentCache.clear() get POSITION_NONE and are destroyed, then rebuilt
            // through getItem.
            return fragmentCache.containsValue(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }

        /**
         * Compares only cid, type and jump URL, position by position. A reordering counts as a
         * change, while a title-only change keeps the fragments and only updates tab titles
         * through getPageTitle.
         */
        private boolean sameCards(List<CardInfo> newCards) {
            if (newCards.size() != cards.size()) {
                return false;
            }
            for (int i = 0; i < newCards.size(); i++) {
                CardInfo oldCard = cards.get(i);
                CardInfo newCard = newCards.get(i);
                if (oldCard.getCid() != newCard.getCid()
                        || !TextUtils.equals(oldCard.getType(), newCard.getType())
                        || !TextUtils.equals(oldCard.getJump_url(), newCard.getJump_url())) {
                    return false;
                }
            }
            return true;
        }

        /**
         * type为jump_web时显示网页
         *
         * @param position 标签的位置索引
         */
        @Override
        public Fragment getItem(int position) {
            // Each position keeps the fragment it first got. setCards clears this cache only when
            // the cards at the positions change.
            if (fragmentCache.containsKey(position)) {
                return fragmentCache.get(position);
            } else {
                // Each WebFragment created increases webFragmentCount, so a HomePagerFragment gets
                // its position minus the web pages created so far. With cards [home, web, home]
                // created in order, the third one gets index 1. The count depends on creation
                // order and is reset only when setCards clears the cache.
                if ("jump_web".equals(typeAt(position))) {
                    //webFragment
                    webFragmentCount++;
                    Fragment fragment = WebFragment.newInstance(buildWebUrl(position));
                    fragmentCache.put(position, fragment);
                    return fragment;
                } else {
                    //首页的其他页面
                    Fragment fragment = HomePagerFragment.newInstance(position - webFragmentCount, bottomTitleAt(position), jumpUrlAt(position), typeAt(position), cidAt(position), titleAt(position));
                    fragmentCache.put(position, fragment);
                    return fragment;
                }
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleAt(position);
        }

        @Override
        public int getCount() {
            return cards.size() > 0 ? cards.size() : 0;
        }

        /**
         * These accessors fall back to defaults only for an empty list; otherwise the index must
         * lie within cards.
         */
        private String titleAt(int i) {
            return cards.size() > 0 ? cards.get(i).getTitle() : "";
        }

        public int cidAt(int i) {
            return cards.size() > 0 ? (int) cards.get(i).getCid() : 0;
        }

        public String bottomTitleAt(int i) {
            return cards.size() > 0 ? cards.get(i).getBotton_title() : "";
        }

        public String jumpUrlAt(int i) {
            return cards.size() > 0 ? cards.get(i).getJump_url() : "";
        }

        public String vodidAt(int i) {
            return cards.size() > 0 ? cards.get(i).getVodid() : "";
        }

        public String typeAt(int i) {
            return cards.size() > 0 ? cards.get(i).getType() : "";
        }

        /**
         * Order matters here: pendingRefresh is first applied to the existing HomePagerFragments
         * before the cache can be cleared, then cleared so it acts once. The incoming list is
         * copied into this.cards rather than kept.
         */
        public void setCards(List<CardInfo> cards) {
            if (pendingRefresh) {
                for (Fragment fragment : fragmentCache.values()) {
                    if (fragment instanceof HomePagerFragment) {
                        ((HomePagerFragment) fragment).setNeedRefresh(pendingRefresh);
                    }
                }
                pendingRefresh = false;
            }
            // The first load never raises the generation. If 6 cards are replaced by the same 6
            // cids, types and URLs, the pages are kept and only flagged for refresh; with 7 new
            // cards the generation rises and all pages are rebuilt.
            if (!this.cards.isEmpty() && !sameCards(cards)) {
                cardsGeneration++;
                fragmentCache.clear();
                webFragmentCount = 0;
            }
            this.cards.clear();
            this.cards.addAll(cards);
            notifyDataSetChanged();
        }

        public String buildWebUrl(int i) {
            String url = jumpUrlAt(i);
            // A card without a jump URL falls back to a fixed default address. The encrypted query
            // from buildEncryptedParam is appended in either case.
            if (TextUtils.isEmpty(url)) {
                url = "https://www.baidu.com/";
            }
            //需要拼接参数
            url = url + buildEncryptedParam(vodidAt(i));
            return url;
        }
    }

    int pendingPosition;
    /**
     * Set by HomeCardsObserver from hasCards just before setCards, which reads it and resets it to
     * false.
     */
    private boolean pendingRefresh = false;

    /**
     * The signature is the MD5 of id, timestamp and the sign constant joined with no separator.
     * For id 42 and timestamp 1000, the plain query is "vodid=42&timestamp=1000&sign=<md5>". That
     * whole query is encrypted and returned as "?par=<ciphertext>".
     */
    public String buildEncryptedParam(String id) {
        Long timestamp = DensityUtil.getTimestamp();
        String signContent = id + timestamp + "YOUR_SIGN_SECRET";
        String sign = CryptoUtils.md5(signContent);
        String answer = "vodid=" + id + "&timestamp=" + timestamp + "&sign=" + sign;

        RandomGetter getter = new RandomGetter();
        // The key comes from RandomGetter and is turned into characters with the platform default
        // charset; the same characters set up both the seed generator and the cipher.
        byte[] key = getter.get64Bytes1();

        char[] content1 = new String(key).toCharArray();
        RandomSeedGenerator random1 = new RandomSeedGenerator(content1);
        CipherHelper cipher1 = new CipherHelper(content1);
        // 32 seed characters are drawn from SecureRandom on every call, so the same id and
        // timestamp produce different ciphertext each time.
        char[] seeds = random1.generate(new SecureRandom(), 32);
        String encrypted = cipher1.encrypt(answer, seeds);

        String param = "?par=";
        param = param + encrypted;
        return param;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main looper; the handler keeps only a weak reference to the fragment, so a
     * pending 5-second 0x66 message does not keep it reachable.
     */
    Handler handler = new HomeDataHandler(this);
    AnimatorSet animatorSet;

    /**
     * True once any cards have been shown, from the store or the network. It decides whether new
     * network cards mark pages for refresh and whether a load error still shows the error text.
     */
    boolean hasCards = false;

    private HVideoBean recentVideo;

    /**
     * Written by TabSelectedListener on each tab selection.
     */
    int selectedIndex = 0;

    /**
     * Mirrors the list last given to the adapter, so click handlers and measureDepotTabWidth can
     * look up a card by pager position.
     */
    List<CardInfo> cardList = new ArrayList<>();

    /**
     * Reset together with fragmentCache in setCards so page indexes are counted again from zero.
     */
    private int webFragmentCount = 0;

    /**
     * Written by measureDepotTabWidth and read by showFilterOf; an empty value hides the matching
     * entry.
     */
    String firstDepotTitle;
    String secondDepotTitle;

    @Subscribe
    public void setCurrentItem(HomeDataCurrentEvent e) {
        // No thread mode is given, so this runs on the poster's thread and the event must be
        // posted from the main thread. Indexes at or beyond the page count are ignored.
        if (pagerAdapter != null && e.getIndex() < pagerAdapter.getCount()) {
            mViewPager.setCurrentItem(e.getIndex());
        }
    }

    /**
     * 选中标签时记下位置；再点已选中的标签，当前页回到顶部
     */
    static class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final HomeDataFragment fragment;

        TabSelectedListener(HomeDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            fragment.selectedIndex = tab.getPosition();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting the current tab scrolls the current page back to the top.
            fragment.refreshCurrentPage();
        }
    }

    /**
     * 翻页：网页频道重新开始加载，筛选区域换成该频道的片库入口
     */
    static class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final HomeDataFragment fragment;

        PageChangeListener(HomeDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageSelected(int position) {
            // The web page is restarted before the filter strip is recomputed for the new
            // position.
            fragment.pendingPosition = position;
            fragment.restartWebFragment(position);
            showFilterOf(fragment, position);
        }

        /**
         * 频道有片库筛选项时显示片库入口（宽度按标题量出），否则显示缓存、历史、看单按钮
         */
        static void showFilterOf(HomeDataFragment fragment, int position) {
            // Returns early until the views are bound, since the listeners may fire around view
            // creation or teardown.
            if (fragment.mMovieLayout == null || fragment.mCacheLayout == null) {
                return;
            }
            // Measuring must come first because it sets the two title fields checked next.
            int width = fragment.measureDepotTabWidth(position);
            // With no depot titles, the cache, history and list buttons are shown; otherwise the
            // depot entry gets the measured width, such as 262px, and replaces them.
            if (TextUtils.isEmpty(fragment.firstDepotTitle) && TextUtils.isEmpty(fragment.secondDepotTitle)) {
                fragment.mMovieLayout.setVisibility(View.GONE);
                fragment.mCacheLayout.setVisibility(View.VISIBLE);
            } else {
                ViewGroup.LayoutParams params = fragment.mMovieLayout.getLayoutParams();
                params.width = width;
                fragment.mMovieLayout.setLayoutParams(params);
                fragment.mTextView1.setText(fragment.firstDepotTitle);
                fragment.mTextView2.setText(fragment.secondDepotTitle);
                fragment.mMovieLayout.setVisibility(View.VISIBLE);
                fragment.mCacheLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 片库入口量好后（筛选按钮有了宽度），按当前频道摆好筛选区域，只做一次
     */
    static class MovieLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final HomeDataFragment fragment;

        MovieLayoutListener(HomeDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onGlobalLayout() {
            // Returns without removing itself until the filter button has a non-zero width, so it
            // runs on every layout pass until then.
            if (fragment.mMovieLayout == null || fragment.mTabFilter == null
                    || fragment.mTabFilter.getMeasuredWidth() == 0) {
                return;
            }
            // Removed before laying out the filter strip, so changing the layout does not call it
            // again.
            fragment.mMovieLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            PageChangeListener.showFilterOf(fragment, fragment.mViewPager.getCurrentItem());
        }
    }

    /**
     * 缓存按钮区量好后，筛选区域不窄于它，只做一次
     */
    static class CacheLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final HomeDataFragment fragment;

        CacheLayoutListener(HomeDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onGlobalLayout() {
            // Same wait as MovieLayoutListener: it stays registered until the cache area has been
            // measured with a non-zero width.
            if (fragment.mCacheLayout == null || fragment.mCacheLayout.getMeasuredWidth() == 0) {
                return;
            }
            fragment.mCacheLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (fragment.mFilterLayout != null) {
                fragment.mFilterLayout.setMinimumWidth(fragment.mCacheLayout.getMeasuredWidth());
            }
        }
    }

    /**
     * 加载失败时点加载界面重新请求卡片
     */
    static class LoadingClickListener implements View.OnClickListener {
        private final HomeDataFragment fragment;

        LoadingClickListener(HomeDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            if (fragment.loadingNameView != null) {
                // The loading text is reset before the retry, so an error text from the last
                // attempt disappears.
                fragment.loadingNameView.setText(fragment.getString(R.string.per_load_data));
            }
            fragment.loadHomeCards();
        }
    }

    /**
     * 继续观看的提示滑下来后停留5秒，再由 0x66 消息收起
     */
    static class ToastShowListener extends AnimatorListenerAdapter {
        private final HomeDataFragment fragment;

        ToastShowListener(HomeDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // The toast is made visible as the slide begins, so it appears from above rather than
            // popping into place.
            fragment.mToastLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The 0x66 hide is queued 5000 ms after the slide ends; the delete button removes it
            // when it hides the toast early.
            fragment.handler.sendEmptyMessageDelayed(0x66, 5000);
        }
    }

    static class ToastHideListener extends AnimatorListenerAdapter {
        private final HomeDataFragment fragment;

        ToastHideListener(HomeDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Null-checked because the hide can finish after the views are unbound.
            if (fragment.mToastLayout != null) {
                fragment.mToastLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 0x66：收起继续观看的提示
     */
    static class HomeDataHandler extends Handler {
        private final WeakReference<HomeDataFragment> fragmentRef;

        HomeDataHandler(HomeDataFragment fragment) {
            // Bound to the main looper, so hideHistoryToast always runs on the UI thread,
            // whichever thread sends the message.
            super(Looper.getMainLooper());
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeDataFragment fragment = fragmentRef.get();
            // Skips the hide once the fragment is gone or detached.
            if (fragment != null && msg.what == 0x66 && fragment.isAdded()) {
                fragment.hideHistoryToast();
            }
        }
    }

    /**
     * 继续观看：解析出播放地址后从上次的位置接着播放
     */
    static class ParseResultConsumer implements Observer<MovieResult> {
        private final HomeDataFragment fragment;
        private final int playTime;

        ParseResultConsumer(HomeDataFragment fragment, int playTime) {
            this.fragment = fragment;
            this.playTime = playTime;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(MovieResult result) {
            // When the host is not a MainActivity, the result is dropped before the loading dialog
            // is dismissed.
            if (!(fragment.getActivity() instanceof MainActivity)) {
                return;
            }
            ((MainActivity) fragment.getActivity()).dismissLoading();
            if (result != null && result.getMsg() != null) {
                // The saved position is written into the result before it goes to the player, so
                // playback resumes there.
                result.getMsg().setLastDuration(playTime);
            }
            // hasPlayableUrl starts the player itself; only a false result needs handling here.
            if (!fragment.hasPlayableUrl(result)) {
                ToastUtil.show(fragment.getActivity(), "视频解析失败，请稍后再试");
            }
        }

        @Override
        public void onError(Throwable e) {
            if (fragment.getActivity() instanceof MainActivity) {
                ((MainActivity) fragment.getActivity()).dismissLoading();
                // Any error just closes the dialog and shows the failure toast; nothing is
                // retried.
                ToastUtil.show(fragment.getActivity(), "视频解析失败，请稍后再试");
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * 云端的卡片：存入 CardHelp（下次启动先显示），再换掉标签和页面
     */
    static class HomeCardsObserver implements Observer<List<CardInfo>> {
        private final HomeDataFragment fragment;

        HomeCardsObserver(HomeDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(List<CardInfo> cards) {
            // An empty or null list is handled as an error, so it is reported and, when nothing is
            // shown yet, the loading text changes to the network error.
            if (cards == null || cards.isEmpty()) {
                onError(new IllegalStateException("no cards"));
                return;
            }
            // The store is replaced before the fragment check, so the next start sees these cards
            // even if this fragment is already gone.
            CardHelp.HELP.deleteAll();
            CardHelp.HELP.add(cards);
            if (!fragment.isAdded() || fragment.mViewPager == null) {
                return;
            }
            // 已经显示了缓存的卡片时，旧的页面要重新拉取
            fragment.pendingRefresh = fragment.hasCards;
            fragment.hasCards = true;
            fragment.cardList.clear();
            fragment.cardList.addAll(cards);
            // Same rule as in onViewCreated: tabs are fixed for up to 5 cards and scroll for more.
            fragment.mTabLayout.setTabMode(cards.size() <= 5 ? 1 : 0);
            if (fragment.loadingView != null) {
                fragment.loadingView.setVisibility(View.GONE);
            }
            // Shows the search bar again, which was hidden while the loading view was up.
            fragment.mSearchTabLayout.setVisibility(View.VISIBLE);
            fragment.mViewPager.setOffscreenPageLimit(cards.size());
            // pendingRefresh must be set before this call, because setCards reads and then resets
            // it.
            fragment.pagerAdapter.setCards(cards);
            // The filter strip is recomputed for the current page, since replacing the cards may
            // not fire onPageSelected.
            PageChangeListener.showFilterOf(fragment, fragment.mViewPager.getCurrentItem());
        }

        @Override
        public void onError(Throwable e) {
            // Every failure is reported; the error text is only shown when no cards are on screen,
            // so cached cards stay visible after a failed refresh.
            fragment.reportAccessError(e.getClass().getSimpleName());
            if (!fragment.hasCards && fragment.loadingNameView != null && fragment.isAdded()) {
                fragment.loadingNameView.setText(fragment.getString(R.string.network_error_pop));
            }
        }

        @Override
        public void onComplete() {
        }
    }
}
