/*
 * Shows a grid menu of channels that grows out of a tapped point, loads its entries from a remote
 * service, and acts on the picked entry. onCreate reads the tap point from the arguments.
 * onCreateView installs a one-shot layout listener that animates the root out from that point.
 * onViewCreated sets up a three-column grid and starts the load, whose callback fills the adapter
 * on the main thread. A click on a cell removes the fragment and then opens an activity, switches
 * a main tab, or records a pending jump that onDestroy applies to the home page; a release on
 * empty grid space or the back arrow only removes it.
 */
package com.ku.lan.ui.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.js.movie.AdsEventSource;
import com.js.movie.CircleImageTransform;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.channel.CBean;
import com.ku.lan.bean.channel.CResult;
import com.ku.lan.ui.MainActivity;
import com.ku.lan.ui.ManMovieActivity;
import com.ku.lan.ui.SortActivity;
import com.ku.lan.ui.SubjectActivity;
import com.ku.lan.ui.TVActivity;
import com.ku.lan.ui.VipActivity;
import com.ku.lan.ui.fragment.nav.HomeDataFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChannerMenuFragment extends Fragment {

    @BindView(R.id.menu_recycle)
    RecyclerView mRecycle;

    MenuAdapter menuAdapter;

    /**
     * Tap point that opened the menu, treated as window coordinates: ViewTreeLayoutListener
     * subtracts the root's window position from it to get the scale pivot.
     */
    float startX;
    float startY;

    /**
     * Set by a jump_cid or jump_web click and consumed in onDestroy, which acts only when
     * jumpTabIndex is 0 or more.
     */
    private boolean jumpPending = false;
    private int jumpCid = -1;
    private int jumpTabIndex = -1;

    private AdsEventSource apiService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the start point stays at (0, 0), so the menu grows from the window's
        // top-left corner.
        if (getArguments() != null) {
            startX = getArguments().getFloat("startX");
            startY = getArguments().getFloat("startY");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fg_main_channel_layout, container, false);
        ButterKnife.bind(this, root);
        // The listener removes itself on its first call, so the grow animation runs once for each
        // created view.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeLayoutListener(this, root));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MobclickAgent.onEvent(getContext(), "rec_channel_menu");
        mRecycle.setItemAnimator(new DefaultItemAnimator());
        // Three columns in vertical rows; for example, nine channels fill three rows.
        mRecycle.setLayoutManager(new GridLayoutManager(view.getContext(), 3, GridLayoutManager.VERTICAL, false));
        mRecycle.addOnItemTouchListener(new MenuTouchListener(this));
        menuAdapter = new MenuAdapter();
        mRecycle.setAdapter(menuAdapter);
        // The load starts after the adapter is attached, so a result that arrives finds
        // menuAdapter set.
        loadChannels();
    }

    @OnClick(R.id.tool_bar_arrow)
    void onBack(View view) {
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Work is subscribed on the IO scheduler and delivered on the main thread, so the callback may
     * touch the adapter. onError does nothing, so a failed load leaves the grid as it was.
     */
    private void loadChannels() {
        apiService = ServiceFactory.create(AdsEventSource.class);
        apiService.with(getContext())
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ChannelLoadCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Applies a jump recorded by a cell click: if MainActivity's first fragment is a
        // HomeDataFragment, it is told to show page jumpTabIndex. The flag is cleared first so the
        // jump is applied only once.
        if (jumpPending && jumpTabIndex >= 0) {
            jumpPending = false;
            // The host must be MainActivity; any other host makes this cast throw
            // ClassCastException.
            MainActivity activity = (MainActivity) getActivity();
            Fragment fragment = activity.getFragmentAt(0);
            if (fragment != null) {
                if (fragment instanceof HomeDataFragment) {
                    ((HomeDataFragment) fragment).setCurrentPage(jumpTabIndex);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Removes the fragment registered under this class's name as its tag, so this only works when
     * the fragment was added with that tag; if none is found, nothing is committed.
     */
    public void dismiss() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(ChannerMenuFragment.class.getName());
        if (fragment != null) {
            ft.remove(fragment);
            ft.commit();
        }
    }

    /**
     * Keeps its own list of channels; setItems replaces its contents and each cell binds one
     * entry.
     */
    class MenuAdapter extends RecyclerView.Adapter {

        private List<CBean> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.fg_main_item_channel, parent, false);

            return new MenuHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MenuHolder) {
                ((MenuHolder) holder).bindBean(items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Copies the source into the adapter's list, treating null as an empty list.
         */
        public void setItems(List<CBean> source) {
            items.clear();
            if (source != null) {
                items.addAll(source);
            }
            // Reports positions 0 to size-1 of the new list as changed; for example, nine new
            // items give positions 0–8.
            notifyItemRangeChanged(0, items.size());
        }

        /**
         * Binds one channel cell and handles clicks on it; ButterKnife fills mIcon and mTitle
         * through the generated binding class.
         */
        class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.icon)
            ImageView mIcon;
            @BindView(R.id.title)
            TextView mTitle;
            CBean bean;

            public MenuHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            /**
             * A null bean leaves the previous title, icon and bean in place, so a click would then
             * act on the earlier channel.
             */
            public void bindBean(CBean bean) {
                if (bean == null) {
                    return;
                }
                this.bean = bean;
                mTitle.setText(bean.getTitle());
                // Glide loads the channel image into the icon through a circle transform.
                Glide.with(itemView.getContext())
                        .load(bean.getImg())
                        .bitmapTransform(new Transformation[]{new CircleImageTransform(itemView.getContext())})
                        .into(mIcon);
            }


            @Override
            public void onClick(View v) {
                // A click on an unbound cell, or on one with an empty type, does nothing and
                // leaves the menu open.
                if (bean == null || TextUtils.isEmpty(bean.getType())) {
                    return;
                }
                // The removal is committed before the action runs, and commit is asynchronous, so
                // the jump fields set below are still in place when onDestroy reads them.
                dismiss();
                switch (bean.getType()) {
                    case "jump_nav":
                        int nav_position = -1;
                        // Maps nav "1" through "6" to positions 0 through 5; any other value keeps
                        // -1, which matches no case below, so the click only closes the menu.
                        switch (bean.getNav()) {
                            case "1":
                                nav_position = 0;
                                break;
                            case "2":
                                nav_position = 1;
                                break;
                            case "3":
                                nav_position = 2;
                                break;
                            case "4":
                                nav_position = 3;
                                break;
                            case "5":
                                nav_position = 4;
                                break;
                            case "6":
                                nav_position = 5;
                                break;
                        }

                        Intent intent = null;

                        switch (nav_position) {
                            case 0:
                                intent = new Intent(getActivity(), SubjectActivity.class);
                                break;
                            case 1:
                                // Position 1 opens no activity; it switches MainActivity to tab 2
                                // instead.
                                MainActivity activity = (MainActivity) getActivity();
                                activity.selectTab(2);
                                break;
                            case 2:
                                intent = new Intent(getActivity(), SortActivity.class);
                                break;
                            case 3:
                                // Position 3 resets the stored value under this key to 0 before
                                // MainActivity's loadGuessYouLike runs.
                                AppContext.putInt("sp_key_guess_you_like_load_sum", 0);
                                ((MainActivity) getActivity()).loadGuessYouLike();
                                break;
                            case 4:
                                intent = new Intent(getActivity(), VipActivity.class);
                                break;
                            case 5:
                                intent = new Intent(getActivity(), TVActivity.class);
                                break;
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                        break;
                    case "jump_col": {
                        // Opens ManMovieActivity and passes the cell's col and title as extras.
                        Intent it = new Intent(getActivity(), ManMovieActivity.class);
                        it.putExtra("col", bean.getCol());
                        it.putExtra("title", bean.getTitle());
                        getActivity().startActivity(it);
                    }
                    break;
                    // Both types only record a pending jump, which onDestroy applies. parseInt
                    // turns a cid of "12" into 12 and throws NumberFormatException when the cid is
                    // not a decimal integer.
                    case "jump_cid":
                    case "jump_web":
                        jumpPending = true;
                        jumpCid = Integer.parseInt(bean.getCid());
                        jumpTabIndex = bean.getTabindex();
                        break;
                }
            }
        }
    }

    /**
     * 菜单第一次布局后从点击的位置（startX, startY）展开
     */
    static class ViewTreeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final ChannerMenuFragment fragment;
        private final View root;

        ViewTreeLayoutListener(ChannerMenuFragment fragment, View root) {
            this.fragment = fragment;
            this.root = root;
        }

        @Override
        public void onGlobalLayout() {
            // The listener is removed first so that later layouts, such as the grid filling with
            // loaded items, do not restart the animation.
            root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int[] location = new int[2];
            root.getLocationInWindow(location);
            // The pivot is the tap point in the root's own coordinates: a tap at window (300, 500)
            // on a root placed at (0, 100) gives a pivot of (300, 400).
            root.setPivotX(fragment.startX - location[0]);
            root.setPivotY(fragment.startY - location[1]);
            // The root starts at zero size and grows to full size over 250 ms.
            root.setScaleX(0f);
            root.setScaleY(0f);
            root.animate().scaleX(1f).scaleY(1f).setDuration(250).start();
        }
    }

    /**
     * 点到格子之间的空白处时关闭菜单
     */
    static class MenuTouchListener extends RecyclerView.SimpleOnItemTouchListener {
        private final ChannerMenuFragment fragment;

        MenuTouchListener(ChannerMenuFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Only an ACTION_UP with no child view under it closes the menu and consumes the
            // event. Touches on cells return false, so the cell's own click still fires.
            if (e.getActionMasked() == MotionEvent.ACTION_UP && rv.findChildViewUnder(e.getX(), e.getY()) == null) {
                fragment.dismiss();
                return true;
            }
            return false;
        }
    }

    /**
     * 频道列表到了：放进菜单
     */
    static class ChannelLoadCallback implements Observer<CResult> {
        private final ChannerMenuFragment fragment;

        ChannelLoadCallback(ChannerMenuFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(CResult result) {
            // A null result, or a result that arrives before the adapter exists, is skipped;
            // setItems treats a null getCars() as an empty list.
            if (result != null && fragment.menuAdapter != null) {
                fragment.menuAdapter.setItems(result.getCars());
            }
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }
}
