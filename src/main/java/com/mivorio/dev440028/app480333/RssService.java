/*
 * Handles each refresh intent on the IntentService worker thread, one intent at a time. It
 * downloads the whole feed into memory and makes sure the channel row exists. It then picks a
 * format from the root element and builds the item rules, and the same bytes are parsed a second
 * time into an RssEntry built with the resolver and channel id. The channel's last_update is
 * stamped only after that parse returns, and any exception skips the remaining steps.
 */
package com.mivorio.dev440028.app480333;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Refreshes one channel: fetches its feed, parses the items into entries and stamps the channel's
 * last_update. A failure shows a toast; either way the ResultReceiver of the intent, if any, is
 * told that the refresh ended.
 */
public final class RssService extends IntentService {

	/**
	 * The feed screens put these extras. A missing url makes fetch throw, which ends in the
	 * failure toast, and the boolean flags default to false.
	 */
	static final String EXTRA_CHANNEL_ID = "channel_id";
	static final String EXTRA_URL = "url";
	static final String EXTRA_FETCH_THUMBS = "fetch_thumbs";
	static final String EXTRA_EXTRA_RULES = "extra_rules";
	static final String EXTRA_HIGH_RES = "high_res";
	static final String EXTRA_MEDIA_GROUP = "media_group";
	static final String EXTRA_RECEIVER = "receiver";

	public RssService() {
		super("RssService");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		// A missing channel id reads as 0, and ensureChannel would then create channel 0.
		long channelId = intent.getLongExtra(EXTRA_CHANNEL_ID, 0);
		String url = intent.getStringExtra(EXTRA_URL);
		boolean fetchThumbs = intent.getBooleanExtra(EXTRA_FETCH_THUMBS, false);
		ContentResolver resolver = getContentResolver();
		try {
			// Fetching before ensureChannel means a failed download adds no channel row.
			byte[] feed = fetch(url);
			ensureChannel(resolver, channelId, url);

			// The root element tells RSS 2.0 (<rss>) from Atom.
			XmlPullParser root = Xml.newPullParser();
			// A null encoding lets the parser detect it from the XML declaration or byte order
			// mark.
			root.setInput(new ByteArrayInputStream(feed), null);
			root.nextTag();
			// Any root other than rss, Atom included, gets ElementHandler; only the RSS format
			// receives the extra-rules flag.
			FeedFormat format = "rss".equals(root.getName())
					? new Rss20Format(intent.getBooleanExtra(EXTRA_EXTRA_RULES, false))
					: new ElementHandler();

			ArrayList rules = new ArrayList();
			new RssRuleBuilder().addItemRules(rules, format, true, intent.getBooleanExtra(EXTRA_MEDIA_GROUP, false), fetchThumbs);
			RssEntry entry = new RssEntry(resolver, channelId, fetchThumbs, intent.getBooleanExtra(EXTRA_HIGH_RES, false));
			// A fresh stream reads the bytes from the start again, since the first parser only
			// consumed the root tag.
			new com.a.a.a.b(rules).a(new ByteArrayInputStream(feed), entry);

			ContentValues values = new ContentValues();
			values.put(RssChannelContract.LAST_UPDATE, entry.fetchedDate);
			resolver.update(RssChannelContract.CHANNELS_URI, values, RssChannelContract._ID + "=?", new String[] {Long.toString(channelId)});
		} catch (Exception e) {
			// The worker thread has no looper for a toast, so the message is posted to the main
			// looper.
			new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(R.string.refresh_failed)));
		} finally {
			ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
			if (receiver != null) {
				// Sent on success and failure alike. The receiver's Handler decides where
				// onReceiveResult runs, which for the feed screen is its main thread.
				receiver.send(0, null);
			}
		}
	}

	/**
	 * Reads until read returns -1. The stream is closed even when a read throws.
	 */
	private static byte[] fetch(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * Adds the channel's row, under the given id and feed URL, unless it is already there.
	 */
	private static void ensureChannel(ContentResolver resolver, long channelId, String url) {
		// Existence is checked by id only, so a row already under this id keeps its stored URL
		// even if the intent's url differs.
		String[] id = {Long.toString(channelId)};
		Cursor cursor = resolver.query(RssChannelContract.CHANNELS_URI, null, RssChannelContract._ID + "=?", id, null);
		try {
			if (cursor.moveToFirst()) {
				return;
			}
		} finally {
			cursor.close();
		}
		ContentValues values = new ContentValues();
		values.put(RssChannelContract._ID, channelId);
		values.put(RssChannelContract.URL, url);
		resolver.insert(RssChannelContract.CHANNELS_URI, values);
	}
}
