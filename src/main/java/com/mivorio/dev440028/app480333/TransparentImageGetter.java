package com.mivorio.dev440028.app480333;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Every source string maps to the same shared transparent drawable.
 */
final class TransparentImageGetter implements Html.ImageGetter {

    /**
     * Returns a transparent drawable for every image, so images in
     * HTML text are not shown.
     */
    @Override
    public final Drawable getDrawable(String source) {
        return ArticleListAdapter.transparentDrawable;
    }
}
