/*
 * Keeps the browser's windows as fragments in one container: a list in opening order plus the
 * index of the visible window, with every other window hidden. init must run before any add,
 * switch or remove, because those build transactions on the FragmentManager it stores. Each change
 * commits immediately and is then reported to BrowserController. Closing the last window opens a
 * new one, so the list is never left empty after a removal.
 */
package stack;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.meltavik.look.BrowserController;
import com.meltavik.look.fragments.StackHoldFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 窗口栈：每个窗口是一个 StackHoldFragment，同一时间只显示当前窗口
 */
public class FragmentStackManager {

    private static FragmentStackManager instance;

    private FragmentManager fragmentManager;
    private int containerId;
    private final List<StackHoldFragment> fragments = new ArrayList<>();
    /**
     * -1 means no window; otherwise it is an index into fragments.
     */
    private int currentIndex = -1;

    public static synchronized FragmentStackManager getInstance() {
        if (instance == null) {
            instance = new FragmentStackManager();
        }
        return instance;
    }

    public void init(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        fragments.clear();
        currentIndex = -1;
    }

    public void addFragment(StackHoldFragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        StackHoldFragment current = getCurrentFragment();
        if (current != null) {
            transaction.hide(current);
        }
        transaction.add(containerId, fragment);
        // Committed synchronously, so the fragment is attached before the list and index are
        // updated and BrowserController is told.
        transaction.commitNowAllowingStateLoss();
        fragments.add(fragment);
        currentIndex = fragments.size() - 1;
        BrowserController.getInstance().onStackSizeChanged(fragments.size());
    }

    public StackHoldFragment getCurrentFragment() {
        return currentIndex >= 0 && currentIndex < fragments.size() ? fragments.get(currentIndex) : null;
    }

    public List<StackHoldFragment> getFragments() {
        // Returns a copy, so callers cannot change the stack directly.
        return new ArrayList<>(fragments);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void switchTo(int index) {
        // An out-of-range index, or the current one, does nothing.
        if (index < 0 || index >= fragments.size() || index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        StackHoldFragment current = getCurrentFragment();
        if (current != null) {
            transaction.hide(current);
        }
        transaction.show(fragments.get(index));
        transaction.commitNowAllowingStateLoss();
        currentIndex = index;
        BrowserController.getInstance().updateNavigation(fragments.get(index).isShowingWeb(), fragments.get(index).canGoBack());
    }

    public void removeFragment(int index) {
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        StackHoldFragment removed = fragments.remove(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(removed);
        if (!fragments.isEmpty()) {
            // Example with windows A, B, C. With current at 1 (B), removing 0 moves current to 0,
            // still B. Removing 1 while current is 1 shows C, which is now at 1. Removing the
            // current window at 2 picks min(2, 1) = 1, which shows B.
            if (index < currentIndex) {
                currentIndex--;
            } else if (index == currentIndex) {
                currentIndex = Math.min(index, fragments.size() - 1);
                transaction.show(fragments.get(currentIndex));
            }
        } else {
            currentIndex = -1;
        }
        transaction.commitNowAllowingStateLoss();
        // Runs after the commit, so addFragment starts its own transaction with currentIndex at -1
        // and has nothing to hide.
        if (fragments.isEmpty()) {
            // 最后一个窗口关闭后开一个新的主页窗口
            addFragment(StackHoldFragment.newInstance());
        } else {
            BrowserController.getInstance().onStackSizeChanged(fragments.size());
        }
    }

    /**
     * Drops the references but leaves the fragments themselves in place; init must be called again
     * before further use.
     */
    public void release() {
        fragments.clear();
        currentIndex = -1;
        fragmentManager = null;
    }
}
