/*
 * Names the content URI and column names for the channel table. RssFeedDatabaseHelper builds that
 * table from these constants, and URL maps to the link column.
 */
package com.mivorio.dev440028.app480333;

import android.net.Uri;
import android.provider.BaseColumns;

public final class RssChannelContract implements BaseColumns
{
	public static final Uri CHANNELS_URI = Uri.parse("content://com.mivorio.dev440028.app480333.provider.RSSFeed/channels");
	static final String TABLE_NAME = "rssfeed_channel";
	static final String TITLE = "title";
	static final String URL = "link";
	static final String LAST_UPDATE = "last_update";
}
