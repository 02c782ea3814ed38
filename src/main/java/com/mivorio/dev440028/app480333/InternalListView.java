/*
 * A ListView that sends setEmptyView to its owning PullToRefreshListView. setEmptyViewDirect
 * bypasses that forwarding and calls ListView's own implementation, and getContextMenuInfo is
 * widened to public.
 */
package com.mivorio.dev440028.app480333;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InternalListView extends ListView implements EmptyViewTarget {

    final PullToRefreshListView owner;

    public InternalListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    public final void setEmptyViewDirect(View emptyView) {
        super.setEmptyView(emptyView);
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(View emptyView) {
        this.owner.setEmptyView(emptyView);
    }
}
