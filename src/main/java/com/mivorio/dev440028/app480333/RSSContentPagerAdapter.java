package com.mivorio.dev440028.app480333;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RSSContentPagerAdapter extends CursorPagerAdapter {

    final RSSClassicContentActivity activity;

    public RSSContentPagerAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fm, Cursor cursor) {
        super(context, fm, cursor);
        this.activity = activity;
    }

    /**
     * Create a fragment using the data from the given cursor.
     *
     * @param cursor Cursor positioned to the requested row in the cursor.
     * @return A fragment that can be used to view the row.
     */
    @Override
    public final Fragment createFragment(Cursor cursor) {
        // getColumnIndexOrThrow throws if the cursor lacks the title, link or pubdate column.
        int titleColumn = cursor.getColumnIndexOrThrow("title");
        // The fragment's content argument comes from the link column.
        int contentColumn = cursor.getColumnIndexOrThrow("link");

        final String title = cursor.getString(titleColumn);
        final String content = cursor.getString(contentColumn);
        String contentText = RSSClassicContentActivity.getContentText(cursor);

        // time stays empty when pubdate is null or empty, or when DateFormatter.parseStored returns
        // null for it.
        String time = "";

        int pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        String pubDate = cursor.getString(pubDateColumn);
        if (pubDate != null && !pubDate.equals("")) {
            Date date = DateFormatter.parseStored(pubDate);
            Date now = new Date();
            if (date != null) {
                time = DateFormatter.relativeTime(date, now);
            }
        }

        return RSSContentFragment.newInstance(title, content, contentText, time, activity.linkAction);
    }

}
