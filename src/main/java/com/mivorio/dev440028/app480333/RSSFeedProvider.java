/*
 * Maps four content URIs onto two SQLite tables held by RssFeedDatabaseHelper. channels goes to
 * the channel table, and entries, entries/# and entrieslist all go to the entry table. query,
 * update and delete follow one pattern: match the URI, narrow entries/# to its row id, run against
 * the table chosen by table(), then use the URI chosen by notificationUri(). insert skips entries
 * a channel already holds and gives each new entry a cache file path, which openFile later opens
 * through that row's _data. onCreate must run before any other call, since it creates the helper.
 */
package com.mivorio.dev440028.app480333;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Channels and entries of RssFeedDatabaseHelper's tables. Every entry query is notified through
 * ENTRIES_URI, so an insert shows in open entry lists. An entry row's thumbnail is the file named
 * by its _data column, in the app's external cache folder.
 */
public final class RSSFeedProvider extends ContentProvider {

	private static final String AUTHORITY = "com.mivorio.dev440028.app480333.provider.RSSFeed";
	/**
	 * Codes returned by uriMatcher, which table() and notificationUri() switch on. An unmatched
	 * URI yields NO_MATCH (-1), and table() throws for it.
	 */
	private static final int CHANNELS = 1;
	private static final int ENTRIES = 2;
	private static final int ENTRY_ID = 3;
	private static final int ENTRIES_LIST = 4;
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		uriMatcher.addURI(AUTHORITY, "channels", CHANNELS);
		uriMatcher.addURI(AUTHORITY, "entries", ENTRIES);
		// # matches digits only, so entries/abc gives NO_MATCH rather than ENTRY_ID; the digits
		// become the _id argument of the selection.
		uriMatcher.addURI(AUTHORITY, "entries/#", ENTRY_ID);
		uriMatcher.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
	}

	/**
	 * Set once in onCreate and used by every table operation below.
	 */
	private RssFeedDatabaseHelper helper;

	@Override
	public final boolean onCreate() {
		helper = new RssFeedDatabaseHelper(getContext());
		return true;
	}

	@Override
	public final String getType(Uri uri) {
		return null;
	}

	/**
	 * entrieslist is sorted newest first unless the caller gives an order; entries/# narrows the
	 * selection to that row.
	 */
	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		int match = uriMatcher.match(uri);
		if (match == ENTRY_ID) {
			// concatenateWhere wraps each non-empty part in parentheses and joins them with AND.
			// For entries/42 with the caller's channel_id=?, the clause becomes (channel_id=?) AND
			// (_id=?), and "42" is appended last to match the placeholder order.
			selection = DatabaseUtils.concatenateWhere(selection, RssEntryContract._ID + "=?");
			selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {uri.getLastPathSegment()});
		} else if (match == ENTRIES_LIST && sortOrder == null) {
			// Applies only when the caller passes null; an explicit sortOrder, even for
			// entrieslist, is used as given.
			sortOrder = RssEntryContract.PUBLISH_DATE + " DESC";
		}
		// For an unknown URI, table() throws IllegalArgumentException here, so no cursor is
		// returned.
		Cursor cursor = helper.getReadableDatabase().query(table(match), projection, selection, selectionArgs, null, null, sortOrder);
		// A channel query watches CHANNELS_URI instead, which channel inserts, updates and deletes
		// notify.
		cursor.setNotificationUri(getContext().getContentResolver(), notificationUri(match));
		return cursor;
	}

	/**
	 * An entry loses has_date, which the table does not have. An entry the channel already holds
	 * (the same guid, or without a guid the same link) is not added again: its row's URI is
	 * returned instead.
	 */
	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		int match = uriMatcher.match(uri);
		SQLiteDatabase db = helper.getWritableDatabase();
		if (match == CHANNELS) {
			long id = db.insert(RssChannelContract.TABLE_NAME, null, values);
			getContext().getContentResolver().notifyChange(RssChannelContract.CHANNELS_URI, null);
			return ContentUris.withAppendedId(RssChannelContract.CHANNELS_URI, id);
		}
		// Copied so that removing has_date leaves the caller's ContentValues unchanged.
		values = new ContentValues(values);
		values.remove(RssEntryContract.HAS_DATE);
		String key = values.getAsString(RssEntryContract.GUID);
		String keyColumn = RssEntryContract.GUID;
		// An empty guid counts as missing, so two guid-less items with the same value in the URL
		// column collapse into one row.
		if (key == null || key.equals("")) {
			key = values.getAsString(RssEntryContract.URL);
			keyColumn = RssEntryContract.URL;
		}
		// The lookup is scoped by channel_id, so the same guid in two channels gives two rows.
		Cursor existing = db.query(RssEntryContract.TABLE_NAME, new String[] {RssEntryContract._ID},
				RssEntryContract.CHANNEL_ID + "=? AND " + keyColumn + "=?",
				new String[] {values.getAsString(RssEntryContract.CHANNEL_ID), String.valueOf(key)}, null, null, null);
		try {
			if (existing.moveToFirst()) {
				// Returning here skips both the insert and the change notification, so a repeated
				// item neither rewrites its row nor wakes observers.
				return ContentUris.withAppendedId(RssEntryContract.ENTRIES_URI, existing.getLong(0));
			}
		} finally {
			existing.close();
		}
		// The file name needs the new row id, so _data is written in a second statement after the
		// insert. For id 7 it is the external cache dir plus entry_7.
		long id = db.insert(RssEntryContract.TABLE_NAME, null, values);
		ContentValues file = new ContentValues();
		file.put(RssEntryContract._DATA, new File(getContext().getExternalCacheDir(), "entry_" + id).getPath());
		db.update(RssEntryContract.TABLE_NAME, file, RssEntryContract._ID + "=?", new String[] {Long.toString(id)});
		// Observers hear of the new row only after its _data is set.
		getContext().getContentResolver().notifyChange(RssEntryContract.ENTRIES_URI, null);
		return ContentUris.withAppendedId(RssEntryContract.ENTRIES_URI, id);
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int match = uriMatcher.match(uri);
		if (match == ENTRY_ID) {
			selection = DatabaseUtils.concatenateWhere(selection, RssEntryContract._ID + "=?");
			selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {uri.getLastPathSegment()});
		}
		// The change is notified even when count is 0.
		int count = helper.getWritableDatabase().update(table(match), values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(notificationUri(match), null);
		return count;
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		int match = uriMatcher.match(uri);
		if (match == ENTRY_ID) {
			selection = DatabaseUtils.concatenateWhere(selection, RssEntryContract._ID + "=?");
			selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {uri.getLastPathSegment()});
		}
		int count = helper.getWritableDatabase().delete(table(match), selection, selectionArgs);
		getContext().getContentResolver().notifyChange(notificationUri(match), null);
		return count;
	}

	/**
	 * Opens the thumbnail file of entries/# ("r" to read, "w" to write it anew).
	 */
	@Override
	public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Only a single-entry URI has a file. channels, entries and entrieslist fail with
		// FileNotFoundException rather than IllegalArgumentException.
		if (uriMatcher.match(uri) != ENTRY_ID) {
			throw new FileNotFoundException(uri.toString());
		}
		// openFileHelper queries this URI for its _data column and opens that path in the given
		// mode. The row must therefore exist with _data set, which insert does.
		return openFileHelper(uri, mode);
	}

	/**
	 * The three entry codes share one table and differ only in the selection and sort that the
	 * callers add.
	 */
	private static String table(int match) {
		switch (match) {
			case CHANNELS:
				return RssChannelContract.TABLE_NAME;
			case ENTRIES:
			case ENTRY_ID:
			case ENTRIES_LIST:
				return RssEntryContract.TABLE_NAME;
			default:
				throw new IllegalArgumentException("Unknown URI match " + match);
		}
	}

	private static Uri notificationUri(int match) {
		// Every code other than CHANNELS maps to ENTRIES_URI. Callers reach this only after
		// table() has accepted the code.
		return match == CHANNELS ? RssChannelContract.CHANNELS_URI : RssEntryContract.ENTRIES_URI;
	}
}
