/*
 * Creates, upgrades and trims the SQLite database that holds feed channels and entries. Building
 * the helper opens the database for writing at once, which lets SQLiteOpenHelper run onCreate or
 * onUpgrade first; it then prunes old entries per channel. Upgrades from versions 1 to 3 add the
 * missing entry columns in place. Any other version pair drops both tables, clears cached files on
 * external storage and rebuilds the schema.
 */
package com.mivorio.dev440028.app480333;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import java.io.File;

final class RssFeedDatabaseHelper extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME = "rssfeed.db";
	/**
	 * Changing this number runs onUpgrade on existing databases, and onUpgrade has steps only for
	 * old versions 1 to 3.
	 */
	private static final int DATABASE_VERSION = 4;

	RssFeedDatabaseHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		pruneOldEntries();
	}

	/**
	 * Deletes only the direct children of the cache directory, and does nothing if the path is not
	 * a directory.
	 */
	private static void deleteCachedFiles() {
		String FILES_PATH = Environment.getExternalStorageDirectory()+"/Android/data/com.mivorio.dev440028.app480333/cache";
		File dir = new File(FILES_PATH);

		if (dir.isDirectory())
		{
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++)
			{
				new File(dir, children[i]).delete();
			}
		}
	}
	
	// Keeps the newest 100 entries of every channel that has more than 200.
	private void pruneOldEntries () {
		// Opening for writing also triggers creation or upgrade, so the tables exist before they
		// are queried. Column 0 of each channel row is _id, the first column onCreate defines.
		SQLiteDatabase db  = getWritableDatabase();
		SQLiteStatement stmt;
		Cursor cursor = null;
		Cursor channels = db.rawQuery("SELECT * FROM rssfeed_channel", null);
		if (channels != null && channels.moveToFirst()) {
			do {
				long channelId = channels.getLong(0);
				stmt = db.compileStatement("SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id="+channelId);
				long count = stmt.simpleQueryForLong();
				stmt.close();
				if (count > 200) {
					// This should take care of deleting the cached images.
					if (cursor != null)
						cursor.close();
					// LIMIT -1 OFFSET 100 makes SQLite return every row after the first 100. With
					// 250 entries this selects the 150 oldest by pubdate, which is compared as
					// text.
					cursor = db.rawQuery("SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id="+channelId+" ORDER BY pubdate DESC LIMIT -1 OFFSET 100)", null);
					if (cursor.moveToFirst()) 
						do
						{
							// Delete the cached file
							int fileColumnID = cursor.getColumnIndex("_data");
							// getColumnIndex returns -1 when the table has no _data column, and
							// then no file is touched.
							if (fileColumnID != -1) {
								String filename = cursor.getString(fileColumnID);
								File file = new File(filename);
								if (file.exists())
									file.delete();
							}
						} while (cursor.moveToNext());
					
					// Uses the same subquery as the cursor above, so the rows are deleted only
					// after their files have been removed.
					db.execSQL("DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id="+channelId+" ORDER BY pubdate DESC LIMIT -1 OFFSET 100)");
				} 
			} while (channels.moveToNext());
		}
		if (channels != null)
			channels.close();
		if (cursor != null)
			cursor.close();
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase)
	{
		// Title and link are both UNIQUE, so inserting a second channel with an existing title or
		// link fails.
		sqLiteDatabase.execSQL("CREATE TABLE " + RssChannelContract.TABLE_NAME + " (" + RssChannelContract._ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + RssChannelContract.TITLE + " TEXT UNIQUE,"
				+ RssChannelContract.URL + " TEXT UNIQUE,"
				+ RssChannelContract.LAST_UPDATE + " TEXT);");
		sqLiteDatabase.execSQL("CREATE TABLE " + RssEntryContract.TABLE_NAME + " (" + RssEntryContract._ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + RssEntryContract.CHANNEL_ID + " INTEGER,"
				+ RssEntryContract.TITLE + " TEXT," + RssEntryContract.DESCRIPTION + " TEXT,"
				+ RssEntryContract.SUMMARY + " TEXT," + RssEntryContract.CONTENT + " TEXT,"
				+ RssEntryContract.URL + " TEXT," + RssEntryContract.PUBLISH_DATE + " TEXT,"
				+ RssEntryContract.UPDATED + " TEXT,author TEXT," + RssEntryContract.THUMB + " TEXT,"
				+ RssEntryContract.HAS_BEEN_READ + " boolean," + RssEntryContract.MEDIA_LINK + " TEXT,"
				+ RssEntryContract.GUID + " TEXT,"
				+ RssEntryContract.LAST_UPDATE + " TEXT,"
				+ RssEntryContract._DATA + " TEXT"
				+ ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
	{
		// The assert is checked only when assertions are enabled; the if below tests the same
		// versions.
		assert DATABASE_VERSION == newVersion;
		if (newVersion == DATABASE_VERSION && oldVersion > 0 && oldVersion <= DATABASE_VERSION)
		{
			// This is a non-destructive upgrade!  Upgrade the table.
			// Older versions fall through to the later upgrade steps.
			switch (oldVersion)
			{
			case 1:
				// Each ALTER is wrapped so that a column which already exists does not stop the
				// later steps. For example, oldVersion 2 runs the guid and last_update steps.
				try {
					sqLiteDatabase.execSQL("ALTER TABLE " + RssEntryContract.TABLE_NAME + " ADD COLUMN " + RssEntryContract.MEDIA_LINK + " TEXT");
				} catch (SQLException e) {
				}
			case 2:
				try {
					sqLiteDatabase.execSQL("ALTER TABLE " + RssEntryContract.TABLE_NAME + " ADD COLUMN " + RssEntryContract.GUID + " TEXT");
				} catch (SQLException e) {
				}
			case 3:
				try {
					sqLiteDatabase.execSQL("ALTER TABLE " + RssEntryContract.TABLE_NAME + " ADD COLUMN " + RssEntryContract.LAST_UPDATE + " TEXT");
				} catch (SQLException e) {
				}
				break;
			}
		}
		else
		{
			// Any other version combination drops both tables, so all stored channels and entries
			// are lost before the schema is rebuilt.
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + RssChannelContract.TABLE_NAME);
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + RssEntryContract.TABLE_NAME);
			// Also delete cached thumbnails
			deleteCachedFiles();
			this.onCreate(sqLiteDatabase);
		}
	}
}
