/*
 * Binds rows of an article cursor to list row views and keeps the list's place when the cursor's
 * data changes. newView inflates the row layout and stores its title, description, date and
 * optional thumbnail views in an ArticleViewHolder set as the row's tag. bindView reads that
 * holder back and fills it from the title, summary, pubdate and thumb columns. A thumbnail is
 * taken from the static soft-reference imageCache, keyed by entry URI, when it is there. On a
 * cache miss, bindView starts a ThumbnailLoadTask and tags the image view with it, and the task
 * later fills the cache and the view. onContentChanged records the article id of the top visible
 * row before the reload and scrolls back to that article afterwards.
 */
package com.mivorio.dev440028.app480333;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An adapter that provides holding for a row
 */
public final class ArticleListAdapter extends CursorAdapter {

    /**
     * TransparentImageGetter hands out this one shared instance for every HTML image.
     */
    protected static ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);

    // cache to avoid unnecessary load of already loaded thumbnails
    protected static final ConcurrentHashMap imageCache = new ConcurrentHashMap(15);

    /**
     * Passed to Html.fromHtml in bindView, so any image tag in a title is drawn as the shared
     * transparent drawable instead of being fetched.
     */
    static Html.ImageGetter imageGetter = new TransparentImageGetter();

    /**
     * Read by ThumbnailLoadTask to reach the content resolver it decodes thumbnails from.
     */
    protected Context context;
    protected int layoutResId;
    /**
     * Both constructors set this to false; when it is true, onContentChanged subtracts one from
     * the first visible position to step over a header row.
     */
    protected boolean hasHeader;
    /**
     * Used only by onContentChanged to read and restore the scroll position; when it is null, no
     * position is restored.
     */
    protected ListView listView;
    protected final LayoutInflater inflater;
    protected int titleViewId;
    /**
     * Column indexes are resolved once in the constructor, so bindView reads wrong columns if a
     * later cursor orders its columns differently.
     */
    protected int summaryColumn;
    protected int idColumn;
    /**
     * When true, newView hides the date view and drops it from the holder, so bindView never fills
     * it.
     */
    protected boolean hideDate;
    protected int dateViewId;
    protected int contentColumn;
    protected int linkColumn;
    /**
     * When true, bindView checks the media_link column before the thumb column for a thumbnail
     * URL.
     */
    protected boolean useMediaLink = false;
    /**
     * Set only by the five-argument constructor; while it is false, newView leaves the holder's
     * thumbnail view null and bindView skips thumbnails.
     */
    protected boolean showThumbnails = false;
    protected int thumbnailViewId;
    /**
     * Both this and thumbHeight must be nonzero for newView to give the thumbnail and its selector
     * a fixed size.
     */
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int thumbGravity = Gravity.CENTER;
    protected int descriptionViewId;
    protected int pubDateColumn;
    protected int thumbColumn;
    protected int mediaLinkColumn;
    protected int titleColumn;

    /**
     * Resolves each of the eight column indexes once and throws IllegalArgumentException if the
     * cursor lacks any of them. Passing true to CursorAdapter turns on auto-requery, which is what
     * makes onContentChanged run when the data changes.
     */
    public ArticleListAdapter(Context context, Cursor cursor, ListView listView, int layoutResId) {
        super(context, cursor, true);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;

        // cols for binding & linking
        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;

        this.listView = listView;
        this.hasHeader = false;

        this.hideDate = false;
    }

    /**
     * Works like the four-argument constructor but also looks up the thumbnail view id and turns
     * thumbnails on. The byte value is not read; choosing this overload is what enables
     * thumbnails.
     */
    public ArticleListAdapter(Context context, Cursor cursor, ListView listView, int layoutResId, byte withThumbnails) {
        super(context, cursor, true);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;

        // cols for binding & linking
        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.thumbnailViewId = R.id.thumbnail;

        this.showThumbnails = true;

        this.listView = listView;
        this.hasHeader = false;

        this.hideDate = false;
    }

    /**
     * Bind an existing view to the data pointed to by cursor
     *
     * @param view    Existing view, returned earlier by newView
     * @param context Interface to application's global information
     * @param cursor  The cursor from which to get the data. The cursor is already moved to the correct position.
     */
    @Override
    public final void bindView(View view, Context context, Cursor cursor) {

        // A row whose tag is not an ArticleViewHolder from newView is left unchanged.
        if (view != null && cursor != null) {

            ArticleViewHolder viewHolder = (ArticleViewHolder) view.getTag();
            if (viewHolder != null) {
                // Stores the row's article id so that onContentChanged can find the top row's
                // article after a reload.
                viewHolder.articleId = cursor.getInt(this.idColumn);

                if (showThumbnails && viewHolder.thumbnailView != null) {

                    ImageView imageView = viewHolder.thumbnailView;
                    if (imageView != null && cursor != null) {
                        // Clearing the tag detaches any ThumbnailLoadTask started for this
                        // recycled row's previous article. That task's onPostExecute then finds a
                        // different tag and leaves the view alone, so the row never shows an
                        // out-of-date thumbnail.
                        imageView.setTag(null);

                        try {
                            // The entry URI is both the cache key and the URI the load task reads;
                            // for example, id 42 appends the segment 42 to ENTRIES_URI.
                            Uri entryUri = ContentUris.withAppendedId(RssEntryContract.ENTRIES_URI, cursor.getInt(this.idColumn));
                            if (entryUri != null) {
                                String imgCacheKey = entryUri.toString();
                                SoftReference imgCacheItem = (SoftReference) ArticleListAdapter.imageCache.get(imgCacheKey);
                                Bitmap thumbImage = null;
                                if (imgCacheItem != null) {
                                    thumbImage = (Bitmap) imgCacheItem.get();
                                    // The garbage collector has cleared the soft reference, so the
                                    // dead entry is removed and the image is loaded again below.
                                    if (thumbImage == null) {
                                        ArticleListAdapter.imageCache.remove(imgCacheKey);
                                    }
                                }

                                if (thumbImage != null) {
                                    imageView.setImageBitmap(thumbImage);
                                    imageView.setTag(null);
                                } else {

                                    String thumbUrl = null;
                                    if (this.useMediaLink) {
                                        thumbUrl = cursor.getString(this.mediaLinkColumn);
                                    }
                                    // An empty or missing media_link value falls back to the thumb
                                    // column.
                                    if (thumbUrl == null || thumbUrl.equals("")) {
                                        thumbUrl = cursor.getString(this.thumbColumn);
                                    }

                                    // The URL only decides whether a thumbnail exists; the task
                                    // loads through the entry URI, not through this URL.
                                    if (thumbUrl != null && !thumbUrl.equals("")) {
                                        // Blanking the image stops the previous article's picture
                                        // from showing while the load runs.
                                        imageView.setImageBitmap(null);
                                        ThumbnailLoadTask thumbnailLoadTask = new ThumbnailLoadTask(this, imageView);
                                        // The tag marks this task as the one the view is waiting
                                        // for, and ThumbnailLoadTask.onPostExecute checks against
                                        // it.
                                        imageView.setTag(thumbnailLoadTask);
                                        thumbnailLoadTask.execute(new Uri[]{entryUri});
                                    } else {
                                        // A row with neither link column filled shows the default
                                        // feed icon.
                                        imageView.setImageResource(R.drawable.rss_feed_default);
                                    }
                                }
                            }

                        } catch (Exception ignored) {
                        }
                    }
                }

                // set title
                if (viewHolder.titleView != null) {
                    String title = cursor.getString(this.titleColumn);
                    if (title != null) {
                        // The title may contain HTML markup, which fromHtml turns into styled
                        // text.
                        viewHolder.titleView.setText(Html.fromHtml(title, ArticleListAdapter.imageGetter, null));
                    } else {
                        viewHolder.titleView.setText("");
                    }
                }

                if (viewHolder.descriptionView != null) {
                    String summary = cursor.getString(this.summaryColumn);
                    if (summary != null) {
                        // The summary is hidden when it is empty or equal to the title, so a row
                        // like title "News" with summary "News" shows the text only once.
                        if (!summary.equals(cursor.getString(this.titleColumn)) && !summary.equals("")) {
                            // strip leading whitespace from the summary
                            viewHolder.descriptionView.setText(summary.replaceAll("^\\s+", ""));
                            // 0 is the value of View.VISIBLE.
                            if (viewHolder.descriptionView.getVisibility() != 0) {
                                viewHolder.descriptionView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewHolder.descriptionView.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.descriptionView.setVisibility(View.GONE);
                    }
                }

                if (viewHolder.dateView != null) {
                    String pubDate = cursor.getString(this.pubDateColumn);
                    if (pubDate != null && !pubDate.equals("")) {

                        // The stored date is parsed and shown relative to the current time; when
                        // parseStored returns null, the text is cleared.
                        Date date = DateFormatter.parseStored(pubDate);
                        Date now = new Date();
                        if (date != null) {
                            viewHolder.dateView.setText(DateFormatter.relativeTime(date, now));
                            viewHolder.dateView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.dateView.setText("");
                        }
                    } else {
                        viewHolder.dateView.setText("");
                    }
                }
            }
        }
    }

    /**
     * Makes a new view to hold the data pointed to by cursor
     *
     * @param context Interface to application's global info
     * @param cursor  The cursor from which to get the data. The cursor is already moved to the correct position.
     * @param parent  The parent to which the new view is attached to
     * @return the newly created view
     */
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false so that the parent's layout params apply while the ListView adds
        // the row itself.
        View view = this.inflater.inflate(this.layoutResId, parent, false);

        if (view != null) {
            ArticleViewHolder viewHolder = new ArticleViewHolder();

            // Cache views for faster subsequent retrievals
            viewHolder.titleView = (TextView) view.findViewById(this.titleViewId);
            viewHolder.descriptionView = (TextView) view.findViewById(this.descriptionViewId);
            viewHolder.dateView = (TextView) view.findViewById(this.dateViewId);

            if (this.hideDate) {

                if (viewHolder.dateView != null) {
                    viewHolder.dateView.setVisibility(View.GONE);
                }
                // Setting this to null makes bindView's null check skip the date for every row
                // built here.
                viewHolder.dateView = null;
            }

            if (this.showThumbnails) {

                viewHolder.thumbnailView = (ImageView) view.findViewById(this.thumbnailViewId);
            } else {
                // A null thumbnail view makes bindView skip the thumbnail branch.
                viewHolder.thumbnailView = null;
            }

            // thumbnail sizing
            if (this.thumbWidth != 0 && this.thumbHeight != 0 && viewHolder.thumbnailView != null) {
                // The thumbnail and its selector overlay get the same fixed, centred size; these
                // FrameLayout params expect both views to sit in a FrameLayout.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight,
                    Gravity.CENTER);
                viewHolder.thumbnailView.setLayoutParams(params);

                ImageView selector = (ImageView) view.findViewById(R.id.thumbnail_selector);
                if (selector != null) {
                    selector.setLayoutParams(new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight,
                        Gravity.CENTER));
                }
            }

            // The holder tag is what bindView and onContentChanged read back later.
            view.setTag(viewHolder);
        }

        return view;
    }

    /**
     * Runs when the data behind the cursor changes. It records the anchor before the requery and
     * restores it after. For example, suppose the article at index 3 is on top with no header, and
     * two new articles arrive above it. The article is then found at index 5, newFirst is 5 - 3 +
     * 3 = 5, and the same article stays at the top.
     */
    @Override
    protected final void onContentChanged() {
        // -1 means there is no anchor, and the restore step is skipped.
        int anchorId = -1;
        int visibleIndex = 0;

        // remember the article shown at the top so the list keeps its place after the reload
        ListView list = this.listView;
        if (list != null) {
            visibleIndex = list.getFirstVisiblePosition();
            if (this.hasHeader) {
                visibleIndex -= 1;
            }

            // With a header row on top, visibleIndex becomes -1 and no anchor is taken.
            if (visibleIndex >= 0) {
                View firstVisibleView = list.getChildAt(0);

                if (firstVisibleView != null) {

                    ArticleViewHolder holder = (ArticleViewHolder) firstVisibleView.getTag();
                    if (holder != null) {
                        anchorId = holder.articleId;
                    }
                }
            }
        }

        // The anchor must be read before this call, which requeries the cursor.
        super.onContentChanged();

        if (anchorId != -1 && list != null) {

            Cursor cursor = this.getCursor();
            // moveToFirst returns false on an empty cursor, so nothing is restored.
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                int index = 0;

                do {
                    if (cursor.getInt(this.idColumn) == anchorId) {
                        if (index != visibleIndex) {
                            // Adding the first visible position puts back the header offset
                            // subtracted earlier. With a header, visibleIndex is that position
                            // minus 1, so newFirst works out to index + 1, the list position just
                            // after the header.
                            int newFirst = index - visibleIndex + list.getFirstVisiblePosition();
                            View firstView = list.getChildAt(0);
                            // Keeping the top child's pixel offset holds a half-scrolled top row
                            // in the same spot.
                            int top = firstView != null ? firstView.getTop() : 0;
                            list.setSelectionFromTop(newFirst, top);
                        }
                        // The first matching id ends the scan; when no row matches, the list
                        // position is left as it is.
                        return;
                    }

                    ++index;
                } while (cursor.moveToNext());
            }
        }
    }
}
