/*
 * Loads one entry's thumbnail off the UI thread by opening the entry URI through the adapter's
 * content resolver and decoding the stream. Back on the UI thread, it caches the bitmap in
 * ArticleListAdapter.imageCache under the URI string. It shows the bitmap only if the ImageView's
 * tag is still this task. The view is held weakly, so a pending load does not keep a discarded row
 * alive.
 */
package com.mivorio.dev440028.app480333;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask {

    final ArticleListAdapter adapter;
    private final WeakReference imageViewRef;
    private Uri uri;

    public ThumbnailLoadTask(ArticleListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageViewRef = new WeakReference(imageView);
    }

    private Bitmap loadBitmap(Uri... uris) {

        // The URI is kept in a field because onPostExecute uses it as the cache key; only the
        // first URI is read.
        uri = uris[0];
        Bitmap result = null;

        try {
            ContentResolver resolver = adapter.context.getContentResolver();
            // Any exception while opening or decoding is swallowed and leaves the result null,
            // which onPostExecute shows as the default icon.
            InputStream instream = resolver.openInputStream(uri);
            BufferedInputStream ireader = new BufferedInputStream(instream, 4096);
            try {
                result = BitmapFactory.decodeStream(ireader);
            } finally {
                ireader.close();
                instream.close();
            }

        } catch (Exception e) {
        }

        return result;
    }

    @Override
    protected final Object doInBackground(Object[] uris) {
        return loadBitmap((Uri[]) uris);
    }

    @Override
    protected final void onPostExecute(Object response) {
        Bitmap bitmap = (Bitmap) response;

        if (bitmap != null) {
            // A soft reference lets the collector reclaim the bitmap under memory pressure;
            // bindView removes entries that have been cleared.
            ArticleListAdapter.imageCache.put(uri.toString(), new SoftReference(bitmap));
        }

        if (imageViewRef != null) {
            ImageView imageView = (ImageView) imageViewRef.get();

            if (imageView != null) {
                ThumbnailLoadTask task = (ThumbnailLoadTask) imageView.getTag();

                // only update the view if it still waits for this task
                if (this == task) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);

                    } else {
                        imageView.setImageResource(R.drawable.rss_feed_default);
                    }
                    // Clearing the tag marks the view as no longer waiting for any load.
                    imageView.setTag(null);
                }
            }
        }
    }
}
