/*
 * Hosts a home page and a web page as child fragments in one container, tagged TAG_HOME_FRAGMENT
 * and TAG_WEB_FRAGMENT, and tracks which one is current. showUrl loads into the current web page
 * or replaces any web page with a new one; returnToHome, goBack and goBackOrHome switch between
 * the two by hiding, showing or removing, and report the result to BrowserController. Back
 * handling and titles go to the current child when it is a WebFragment or TitledPage.
 */
package com.meltavik.look.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import contract.BackNavigable;
import contract.TitledPage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ku.lan.R;
import com.meltavik.look.BrowserController;

/**
 * 堆叠容器
 */
public class StackHoldFragment extends BaseFragment implements BackNavigable, TitledPage {

    public static final String TAG_HOME_FRAGMENT = "tag.home.fragment";
    public static final String TAG_WEB_FRAGMENT = "tag.web.fragment";
    /**
     * Set by addFragment and showFragment, or restored in onCreate; removeFragment never changes
     * it.
     */
    private Fragment currentFragment;

    public static StackHoldFragment newInstance() {
        return new StackHoldFragment();
    }

    @BindView(R.id.fragment_stack_holder_container) public FrameLayout mContainerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_stack_holder, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds a home page only when the child manager does not already hold one.
        Fragment home = findFragmentByTag(TAG_HOME_FRAGMENT);
        if (null == home) {
            this.addFragment(HomeFragment.newInstance(), TAG_HOME_FRAGMENT);
        } else {
            // After re-creation the restored children are reused: a web page that isn't hidden
            // becomes current, otherwise home.
            Fragment web = findFragmentByTag(TAG_WEB_FRAGMENT);
            this.setCurrentFragment(null != web && !web.isHidden() ? web : home);
        }
    }

    private void setCurrentFragment(Fragment fragment) {
        this.currentFragment = fragment;
    }

    public Fragment getCurrentFragment() {
        //双重保护
        if (null == this.currentFragment) {
            // A call before onCreate, or while currentFragment is still null, still yields a home
            // page.
            this.currentFragment = HomeFragment.newInstance();
            this.addFragment(currentFragment, TAG_HOME_FRAGMENT);
        }

        return this.currentFragment;
    }

    public void refreshWeb() {
        // Does nothing while home is current.
        if(currentFragment != null && currentFragment instanceof WebFragment){
            ((WebFragment)currentFragment).refresh();
        }
    }

    public void showUrl(String url) {

        Fragment current = this.getCurrentFragment();
        if (current instanceof WebFragment) {
            ((WebFragment) current).loadUrl(url);
        } else {

            // Reached when home is current: any hidden web page is removed, and a new one is added
            // under the same tag and becomes current.
            this.removeFragment((WebFragment) findFragmentByTag(TAG_WEB_FRAGMENT));
            this.addFragment(WebFragment.newInstance(url),
                    TAG_WEB_FRAGMENT);
        }
    }

    public void returnToHome() {

        Fragment curFragment = this.getCurrentFragment();
        if (null != curFragment) {
            if (curFragment instanceof WebFragment) {
                // Home is shown, hiding the web page, before the web page is removed;
                // BrowserController is notified even when home was already current.
                this.showFragment(findFragmentByTag(TAG_HOME_FRAGMENT));
                this.removeFragment(curFragment);
            }
        }

        BrowserController.getInstance().updateNavigation(false, false);
        BrowserController.getInstance().onHomeShown();
    }

    /**
     * commitAllowingStateLoss lets these transactions run after state is saved, at the risk of
     * losing them on restore; commits run asynchronously, so findFragmentByTag may not see them
     * until they execute.
     */
    private void removeFragment(Fragment fragment) {
        if (null != fragment) {
            FragmentManager manager = this.getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void addFragment(Fragment fragment, String fragmentTag) {
        if (null != fragment) {
            FragmentManager manager = this.getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_stack_holder_container, fragment, fragmentTag);

            transaction.commitAllowingStateLoss();
            this.setCurrentFragment(fragment);
        }
    }

    private void showFragment(Fragment fragment) {
        // Skips when asked to show the current fragment; the old current one is hidden, not
        // removed, so its state survives.
        if (null != fragment && fragment != this.getCurrentFragment()) {
            FragmentManager manager = this.getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(this.getCurrentFragment());
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();

            this.setCurrentFragment(fragment);
        }
    }

    private Fragment findFragmentByTag(String fragmentTag) {
        FragmentManager manager = this.getChildFragmentManager();
        return manager.findFragmentByTag(fragmentTag);
    }

    @Override
    public boolean canGoBack() {

        // From home, back is possible whenever a hidden web page exists; from a web page it
        // depends on that page's own history.
        return (this.getCurrentFragment() instanceof WebFragment) ?
                ((WebFragment) this.getCurrentFragment()).canGoBack() : findFragmentByTag(TAG_WEB_FRAGMENT) != null;

    }

    @Override
    public boolean isShowingWeb() {
        return this.getCurrentFragment() instanceof WebFragment;
    }

    @Override
    public void goBack() {
        if (this.getCurrentFragment() instanceof WebFragment) {

            ((WebFragment) this.getCurrentFragment()).goBack();
        } else {

            Fragment webFragment = findFragmentByTag(TAG_WEB_FRAGMENT);
            if (null != webFragment && webFragment instanceof WebFragment) {
                this.showFragment(webFragment);
                // After re-showing the hidden web page, its own back state is passed to
                // BrowserController.
                BrowserController.getInstance().updateNavigation(true, ((WebFragment) webFragment).canGoBack());
            }
        }
    }


    @Override
    public void goBackOrHome() {
        if (this.getCurrentFragment() instanceof WebFragment) {

            // A web page that is showing content handles going back itself; otherwise home is
            // shown over it. With home current nothing happens.
            if (((WebFragment) this.getCurrentFragment()).isShowingWeb()) {
                ((WebFragment) this.getCurrentFragment()).goBackOrHome();
            } else {
                this.showFragment(findFragmentByTag(TAG_HOME_FRAGMENT));
                BrowserController.getInstance().updateNavigation(false, true);
            }
        }
    }

    @Override
    public String getTitle() {

        Fragment current = this.getCurrentFragment();
        // Fallback title when the current child doesn't implement TitledPage.
        if (null == current || !(current instanceof TitledPage)) {
            return "云舟浏览器";
        }

        return ((TitledPage) current).getTitle();
    }

    @Override
    public String getDefaultTitle() {

        Fragment current = this.getCurrentFragment();
        if (null == current || !(current instanceof TitledPage)) {
            return "主页";
        }

        return ((TitledPage) current).getDefaultTitle();
    }
}
