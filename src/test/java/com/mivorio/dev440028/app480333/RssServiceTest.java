/*
 * Robolectric tests that open a feed screen, take the service intent its refresh started, and run
 * RssService.onHandleIntent on that intent on the test thread against a local FeedServer that
 * serves stubs/feeds. The channel and entry rows are then read back from the providers into maps
 * keyed by one column and checked field by field. Saved thumbnails are decoded through each
 * entry's URI.
 */
package com.mivorio.dev440028.app480333;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import feedserver.FeedServer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A feed screen's refresh through RssService against the stand-in feed server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RssServiceTest {
	/**
	 * Must match the port given to FeedServer.start and the URLs the screens put into their
	 * intents.
	 */
	private static final String HOST = "http://127.0.0.1:18089/";
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
	private FeedServer server;

	@Before
	public void startServer() throws Exception {
		// A fresh server is started before each test and stopped after it, always on the same
		// port.
		server = FeedServer.start(18089, new File("stubs/feeds"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The service intent that the screen's refresh starts. */
	private static Intent intentOf(Class<? extends Activity> screen) {
		// With an empty database the screen starts its refresh service on setup, and this returns
		// that intent.
		return shadowOf(Robolectric.setupActivity(screen)).getNextStartedService();
	}

	private static void refresh(Intent intent) {
		// onHandleIntent is called directly, so the refresh runs on the test thread. Idling
		// afterwards delivers what was posted to the main looper, such as the receiver callback
		// and the toast.
		Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Rows that share a key collapse into the last one read, so the map's size counts distinct
	 * keys.
	 */
	private Map<String, ContentValues> rows(android.net.Uri uri, String key) {
		Map<String, ContentValues> rows = new HashMap<String, ContentValues>();
		Cursor cursor = resolver.query(uri, null, null, null, null);
		while (cursor.moveToNext()) {
			ContentValues row = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(cursor, row);
			rows.put(row.getAsString(key), row);
		}
		cursor.close();
		return rows;
	}

	/** Refreshes the screen's feed and checks what every stored row of it shares; rows by guid. */
	private Map<String, ContentValues> refreshed(Class<? extends Activity> screen, String feed, int count) throws Exception {
		Intent intent = intentOf(screen);
		refresh(intent);
		long channel = intent.getLongExtra(RssService.EXTRA_CHANNEL_ID, 0);
		// The channel row is found by its link, which is the feed URL, and must carry the id from
		// the intent.
		ContentValues channelRow = rows(RssChannelContract.CHANNELS_URI, "link").get(HOST + feed);
		assertEquals(channel, (long) channelRow.getAsLong("_id"));
		String lastUpdate = channelRow.getAsString("last_update");
		// last_update is a "yyyy-MM-dd HH:mm:ss" timestamp that the channel shares with every
		// entry stored in the same refresh.
		assertTrue(lastUpdate, lastUpdate.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		Map<String, ContentValues> rows = rows(RssEntryContract.ENTRIES_URI, "guid");
		assertEquals(count, rows.size());
		for (ContentValues row : rows.values()) {
			assertEquals(channel, (long) row.getAsLong("channel_id"));
			assertEquals(lastUpdate, row.getAsString("last_update"));
			// A non-empty thumb must decode from the stored file. A null bitmap fails the
			// assertion, with the thumb URL as the message.
			if (!row.getAsString("thumb").isEmpty()) {
				assertNotNull(row.getAsString("thumb"), image(row));
			}
		}
		return rows;
	}

	/** The thumbnail saved for the row, read back through the provider. */
	private Bitmap image(ContentValues row) throws Exception {
		// Not closed: closing a provider file stream needs java.io opened to Robolectric.
		return BitmapFactory.decodeStream(resolver.openInputStream(ContentUris.withAppendedId(RssEntryContract.ENTRIES_URI, row.getAsLong("_id"))));
	}

	private static void assertRow(ContentValues row, String... columnsAndValues) {
		// Arguments alternate between a column name and its expected value, and the column name
		// doubles as the failure message.
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			assertEquals(columnsAndValues[i], columnsAndValues[i + 1], row.getAsString(columnsAndValues[i]));
		}
	}

	@Test
	public void rssFeedStoresEachItemWithTheThumbnailItsHandlersChoose() throws Exception {
		Map<String, ContentValues> rows = refreshed(Rss69322.class, "rss.xml", 7);
		String images = HOST + "images/";
		ContentValues large = rows.get("rss-1");
		assertRow(large, "title", "Large media content", "link", HOST + "posts/large.html",
				"description", "A 640x480 image given as media:content.",
				"pubdate", "2014-03-07 09:00:00", "updated", "", "thumb", images + "large.png", "media_link", images + "large.png");
		// The stored thumbnail is 160 px wide even though the description gives the image as
		// 640x480.
		assertEquals(160, image(large).getWidth());
		String encoded = "<p>Body from <b>content:encoded</b>; this item has no description.</p>";
		// An item that has only content:encoded gets that HTML in both description and content,
		// and the same text with its tags stripped as summary.
		assertRow(rows.get("rss-2"), "description", encoded, "content", encoded,
				"summary", "Body from content:encoded; this item has no description.", "thumb", images + "green.png");
		String summary = rows.get("rss-3").getAsString("summary");
		// The summary is cut to exactly 300 characters.
		assertTrue(summary, summary.startsWith("This description is escaped HTML") && summary.length() == 300);
		assertRow(rows.get("rss-4"), "title", "Pin...", "thumb", images + "192x/pin.png", "media_link", images + "736x/pin.png");
		// This item has a thumbnail but an empty media link.
		assertRow(rows.get("rss-5"), "thumb", images + "yellow.png", "media_link", "");
		assertRow(rows.get("rss-6"), "thumb", "");
		assertRow(rows.get("rss-7"), "thumb", images + "channel.png", "description", "");
	}

	@Test
	public void atomFeedResolvesLinksAgainstXmlBaseAndDatesToUtc() throws Exception {
		Map<String, ContentValues> rows = refreshed(Rss69323.class, "atom.xml", 3);
		// The relative link resolves against both the entry's and the feed's xml:base.
		assertRow(rows.get("urn:sample:atom:1"), "title", "Relative link", "link", HOST + "atom/posts/one.html",
				"pubdate", "2014-03-07 10:00:00", "updated", "2014-03-07 11:30:00",
				"description", "The link resolves against the entry and feed xml:base.",
				"content", "<p>First <em>Atom</em> entry.</p>", "thumb", "");
		assertRow(rows.get("urn:sample:atom:2"), "link", HOST + "atom/posts/two.html", "pubdate", "2014-03-06 09:00:00",
				"thumb", HOST + "images/orange.png", "media_link", HOST + "images/orange.png");
		assertRow(rows.get("urn:sample:atom:3"), "link", HOST + "atom/three.html", "pubdate", "2014-03-05 08:15:00");
	}

	@Test
	public void mediaGroupFeedTakesThumbnailVideoAndUploadDateFromTheGroup() throws Exception {
		Map<String, ContentValues> rows = refreshed(Rss69324.class, "group.xml", 3);
		assertRow(rows.get("group-1"), "title", "Video one", "description", "First video.", "pubdate", "2014-03-07 15:00:00",
				"updated", "2014-03-07 14:00:00", "thumb", HOST + "images/cyan.png", "media_link", HOST + "videos/one.swf");
		assertRow(rows.get("group-2"), "thumb", HOST + "images/magenta.png", "media_link", HOST + "videos/two.swf");
	}

	@Test
	public void refreshingAgainAddsNoSecondRow() {
		// Running the same intent twice leaves one channel and three entries, so the second
		// refresh adds no new rows.
		Intent intent = intentOf(Rss69324.class);
		refresh(intent);
		refresh(intent);
		assertEquals(1, rows(RssChannelContract.CHANNELS_URI, "_id").size());
		assertEquals(3, rows(RssEntryContract.ENTRIES_URI, "_id").size());
	}

	@Test
	public void anUnreadableFeedStoresNothingShowsAToastAndStillEndsTheRefresh() {
		final int[] ended = {0};
		// The URL is pointed at a file the server does not have, and the receiver counts how often
		// it is called.
		Intent intent = intentOf(Rss69322.class).putExtra(RssService.EXTRA_URL, HOST + "missing.xml")
				.putExtra(RssService.EXTRA_RECEIVER, new ResultReceiver(null) {
					@Override
					protected void onReceiveResult(int resultCode, Bundle resultData) {
						ended[0]++;
					}
				});
		refresh(intent);
		// On failure the receiver is still called exactly once, a toast is shown, and no channel
		// or entry is stored.
		assertEquals(1, ended[0]);
		assertEquals("Could not refresh the feed", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(RssChannelContract.CHANNELS_URI, "_id").size());
		assertEquals(0, rows(RssEntryContract.ENTRIES_URI, "_id").size());
	}
}
