package com.mivorio.dev440028.app480333;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout with a PullToRefreshHeader above a refreshable view that the subclass adds. A
 * negative top padding of the header's height keeps the header above the top edge; pulling the
 * refreshable view down while it is at its top scrolls this layout to reveal the header.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    private static final int STATE_PULL_TO_REFRESH = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;

    private final PullToRefreshHeader header;
    private final Handler handler;
    private final int touchSlop;

    private int state = STATE_PULL_TO_REFRESH;
    private int headerHeight;
    private float initialMotionY;
    private boolean isBeingDragged;
    private HeaderScrollRunnable scrollRunnable;
    private RefreshCallback refreshCallback;

    protected PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        handler = new Handler(Looper.getMainLooper());

        header = new PullToRefreshHeader(context, 1,
                context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        header.showPullLabel();
        addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the view that is pulled.
     */
    public abstract View getRefreshableView();

    /**
     * Tells whether the refreshable view is scrolled to its top, so a downward drag pulls the
     * header instead of scrolling the view.
     */
    protected abstract boolean isReadyForPull();

    public final void setOnRefreshListener(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /**
     * Ends the refreshing state and scrolls the header back out of sight.
     */
    public final void onRefreshComplete() {
        state = STATE_PULL_TO_REFRESH;
        header.showPullLabel();
        smoothScrollTo(0);
    }

    /**
     * Scrolls this layout; negative values reveal the header. Called by HeaderScrollRunnable.
     */
    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    /**
     * Once the header has been measured its height becomes the negative top padding, and the
     * children are measured again so the content below it still fills this layout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = header.getMeasuredHeight();
        if (height != headerHeight) {
            headerHeight = height;
            setPadding(getPaddingLeft(), -height, getPaddingRight(), getPaddingBottom());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Takes the gesture from the refreshable view once it becomes a pull. Nothing is taken while
     * refreshing.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (state == STATE_REFRESHING) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = event.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return handleMove(event.getY());
            default:
                break;
        }
        return isBeingDragged;
    }

    /**
     * Receives the gesture after onInterceptTouchEvent has taken it, or from its start when no
     * child handled the down event (for example over a list's empty view).
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (state == STATE_REFRESHING) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // onInterceptTouchEvent has already recorded the down position.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                handleMove(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == STATE_RELEASE_TO_REFRESH) {
                        state = STATE_REFRESHING;
                        header.showRefreshing();
                        smoothScrollTo(-headerHeight);
                        refreshCallback.onRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * A drag starts once the finger is more than the touch slop below where it went down while
     * the refreshable view is at its top. The move that starts it already moves the header.
     *
     * @return whether a drag is in progress.
     */
    private boolean handleMove(float y) {
        if (!isBeingDragged && y - initialMotionY > touchSlop && isReadyForPull()) {
            isBeingDragged = true;
            if (scrollRunnable != null) {
                scrollRunnable.stop();
            }
        }
        if (isBeingDragged) {
            pullTo(y);
        }
        return isBeingDragged;
    }

    /**
     * Scrolls the header by half the distance pulled from the down position and switches between
     * the pull and release labels at the header's height.
     */
    private void pullTo(float y) {
        int scroll = Math.round(Math.min(initialMotionY - y, 0f) / 2f);
        setHeaderScroll(scroll);

        if (state == STATE_PULL_TO_REFRESH && -scroll > headerHeight) {
            state = STATE_RELEASE_TO_REFRESH;
            header.showReleaseLabel();
        } else if (state == STATE_RELEASE_TO_REFRESH && -scroll <= headerHeight) {
            state = STATE_PULL_TO_REFRESH;
            header.showPullLabelFlipped();
        }
    }

    /**
     * Stops a running scroll and animates from the current scroll to y.
     */
    private void smoothScrollTo(int y) {
        if (scrollRunnable != null) {
            scrollRunnable.stop();
        }
        scrollRunnable = new HeaderScrollRunnable(this, handler, getScrollY(), y);
        handler.post(scrollRunnable);
    }
}
