/*
 * Holds one list row's child views and the article id bound to it, kept as the row view's tag.
 */
package com.mivorio.dev440028.app480333;

import android.widget.ImageView;
import android.widget.TextView;

public final class ArticleViewHolder {

    int articleId = 0;
    ImageView thumbnailView = null;
    TextView dateView = null;
    TextView descriptionView = null;
    TextView titleView = null;

    protected ArticleViewHolder() {
    }
}
