package com.coder.mario.nested.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the NestedRefreshLayout pull-to-refresh layout (com.coder.mario, not served). It
 * holds one scrolling child (a RecyclerView) and a header set with setRefreshLoad. When the child
 * is at its top and is pulled further down, the layout takes that nested scroll and shows the
 * header by the pulled distance (at half the finger's speed, up to the header's refresh height).
 * Let go past the header's trigger height, it holds the header there and calls the start
 * listener's onRefresh; otherwise the header slides back. finishRefresh slides it away again;
 * startRefresh starts a refresh without a pull. Over this the header is told the distance
 * (onPositionChanged) and each state (onStateChanged with the STATE_ values).
 */
public class NestedRefreshLayout extends FrameLayout implements NestedScrollingParent {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_FINISHED = 3;

    public interface OnStartListener {
        void onRefresh();
    }

    /** The header's side: its sizes in pixels and what it is told while pulled and refreshing. */
    public interface RefreshLoad {
        int getRefreshHeight();

        int getTriggerHeight();

        void onPositionChanged(int pos);

        void onStateChanged(int state);
    }

    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    private View header;
    private RefreshLoad refreshLoad;
    private OnStartListener startListener;
    private long duration = 300L;
    private int offset;
    private int state = STATE_IDLE;
    private ValueAnimator animator;

    public NestedRefreshLayout(Context context) {
        this(context, null);
    }

    public NestedRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <H extends View & RefreshLoad> void setRefreshLoad(H header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        this.refreshLoad = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, header.getRefreshHeight()));
        applyOffset();
    }

    public void setStartListener(OnStartListener startListener) {
        this.startListener = startListener;
    }

    /** How long the header takes to slide to its place when let go or finished; 0 moves it at once. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Shows the header at its trigger height and starts a refresh, as if pulled and let go. */
    public void startRefresh() {
        if (refreshLoad == null || state == STATE_REFRESHING) {
            return;
        }
        beginRefresh();
    }

    /** Ends a refresh: the header slides away. */
    public void finishRefresh() {
        if (state != STATE_REFRESHING) {
            return;
        }
        setState(STATE_FINISHED);
        animateTo(0, () -> setState(STATE_IDLE));
    }

    private void beginRefresh() {
        setState(STATE_REFRESHING);
        animateTo(refreshLoad.getTriggerHeight(), null);
        if (startListener != null) {
            startListener.onRefresh();
        }
    }

    private void setState(int state) {
        if (this.state != state) {
            this.state = state;
            if (refreshLoad != null) {
                refreshLoad.onStateChanged(state);
            }
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                return child;
            }
        }
        return null;
    }

    private void setOffset(int offset) {
        if (this.offset != offset) {
            this.offset = offset;
            applyOffset();
            if (refreshLoad != null) {
                refreshLoad.onPositionChanged(offset);
            }
        }
    }

    private void applyOffset() {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            int height = header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : refreshLoad.getRefreshHeight();
            header.setTranslationY(offset - height);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(int target, final Runnable end) {
        cancelAnimation();
        if (duration <= 0 || offset == target) {
            setOffset(target);
            if (end != null) {
                end.run();
            }
            return;
        }
        final ValueAnimator anim = ValueAnimator.ofInt(offset, target);
        anim.setDuration(duration);
        anim.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == anim) {
                    animator = null;
                }
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    // Nested scrolling: the child reports its scrolls here before and after using them.

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return refreshLoad != null && isEnabled() && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        if (state != STATE_REFRESHING) {
            cancelAnimation();
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Pushing up while the header shows hides it first, before the list scrolls.
        if (dy > 0 && offset > 0 && state != STATE_REFRESHING) {
            int used = Math.min(dy, offset);
            setOffset(offset - used);
            consumed[1] = used;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // What the list could not scroll down any more pulls the header out.
        if (dyUnconsumed < 0 && state != STATE_REFRESHING && state != STATE_FINISHED) {
            setState(STATE_PULLING);
            setOffset(Math.min(refreshLoad.getRefreshHeight(), offset - dyUnconsumed / 2));
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return offset > 0 && state == STATE_PULLING;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
        if (state != STATE_PULLING) {
            return;
        }
        if (offset >= refreshLoad.getTriggerHeight()) {
            beginRefresh();
        } else {
            animateTo(0, () -> setState(STATE_IDLE));
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }
}
