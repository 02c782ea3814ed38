package com.mivorio.dev440028.app480333;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Pull-to-refresh layout around an InternalListView. The list sits in a FrameLayout so an empty
 * view set with setEmptyView lies over it.
 */
public final class PullToRefreshListView extends PullToRefreshBase {

    private final InternalListView listView;
    private final FrameLayout content;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        listView = new InternalListView(this, context, attrs);
        content = new FrameLayout(context);
        content.addView(listView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Weight 1 gives the content all the height left after the header.
        addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    @Override
    public ListView getRefreshableView() {
        return listView;
    }

    /**
     * Ready when there is nothing to scroll, or the first item is shown with its top at the
     * list's top padding.
     */
    @Override
    protected boolean isReadyForPull() {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= listView.getPaddingTop();
    }

    /**
     * Moves emptyView from its parent to fill the area over the list, then lets the list show
     * either the list or the empty view.
     */
    public void setEmptyView(View emptyView) {
        ViewGroup parent = (ViewGroup) emptyView.getParent();
        if (parent != null) {
            parent.removeView(emptyView);
        }
        content.addView(emptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setEmptyViewDirect(emptyView);
    }
}
