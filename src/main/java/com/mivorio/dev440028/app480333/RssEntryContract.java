/*
 * Names the content URIs and column names of the entry table. The database helper builds its
 * columns from these strings and EntryInserter fills them, so renaming a constant changes the
 * stored schema.
 */
package com.mivorio.dev440028.app480333;

import android.net.Uri;
import android.provider.BaseColumns;

public final class RssEntryContract implements BaseColumns
{
	/**
	 * EntryInserter inserts rows here, then writes the thumbnail JPEG through the row URI that the
	 * provider returns.
	 */
	public static final Uri ENTRIES_URI = Uri.parse("content://com.mivorio.dev440028.app480333.provider.RSSFeed/entries");
	public static final Uri ENTRIES_LIST_URI = Uri.parse("content://com.mivorio.dev440028.app480333.provider.RSSFeed/entrieslist");
	static final String TABLE_NAME = "rssfeed_entry";
	static final String CHANNEL_ID = "channel_id";
	static final String TITLE = "title";
	static final String DESCRIPTION = "description";
	static final String CONTENT = "content";
	static final String URL = "link";
	static final String GUID = "guid";
	static final String SUMMARY = "summary";
	static final String PUBLISH_DATE = "pubdate";
	static final String UPDATED = "updated";
	static final String THUMB = "thumb";
	static final String HAS_BEEN_READ = "has_been_read";
	static final String MEDIA_LINK = "media_link";
	static final String HAS_DATE = "has_date";
	static final String LAST_UPDATE = "last_update";
	/**
	 * Holds the path of an entry's cached file. Pruning deletes that file from disk before
	 * removing the row.
	 */
	static final String _DATA = "_data";
}
