package com.mivorio.dev440028.app480333;

import android.view.View;

/**
 * A list whose own setEmptyView is routed elsewhere; setEmptyViewDirect reaches the list's
 * original implementation.
 */
interface EmptyViewTarget {

    void setEmptyViewDirect(View emptyView);
}
