/*
 * Robolectric tests of the feed screens. Rows go into the entries provider through add, a screen
 * activity is built and left to settle, and assertions then read the list rows, the
 * pull-to-refresh header's scroll and label, and the intents the activity started. Touches are
 * dispatched from the root view, so the refresh layout and the list handle them as real gestures.
 * settle runs the main looper alongside real sleeps, because some of the work is timed by the wall
 * clock and some runs on other threads.
 */
package com.mivorio.dev440028.app480333;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedScreenTest {

	/**
	 * Inserts one entry for the channel and returns the provider URI for it. The guid is the title
	 * itself and the link is built from the title, so each test gives its entries distinct titles.
	 * summary and thumb may be null.
	 */
	private static Uri add(long channel, String title, String summary, String thumb, String pubdate) {
		ContentValues values = new ContentValues();
		values.put("channel_id", channel);
		values.put("title", title);
		values.put("link", "http://127.0.0.1/" + title);
		values.put("guid", title);
		values.put("summary", summary);
		values.put("pubdate", pubdate);
		values.put("thumb", thumb);
		return RuntimeEnvironment.getApplication().getContentResolver().insert(RssEntryContract.ENTRIES_URI, values);
	}

	/** Real sleeps too: HeaderScrollRunnable times itself by the wall clock, thumbnails load on threads. */
	private static void settle() throws InterruptedException {
		// Twenty rounds of a 16 ms sleep plus a 16 ms looper advance give about 320 ms of both
		// wall-clock time and looper time, so work timed by either clock can run before the
		// assertions.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(16);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** Sends the event through the window at y within view, as a finger would. */
	private static void touch(View view, int action, float y) {
		// The event is dispatched from the root view, so the view's offset in the window is added
		// to the view-relative y. x is always 100.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, at[1] + y, 0));
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static Rss69322 open(Class<? extends Rss69322> screen) throws InterruptedException {
		// setup takes the activity through create, start and resume, so the screen's first query
		// and any automatic refresh have begun before settle.
		Rss69322 activity = Robolectric.buildActivity(screen).setup().get();
		settle();
		return activity;
	}

	@Test
	public void aScreenListsItsEntriesNewestFirstAndATapOpensTheArticle() throws Exception {
		add(1, "Older", "  First words", null, "2024-01-01 10:00:00");
		Uri newer = add(1, "Fish &amp; <b>chips</b>", "Fried", null, "2024-01-02 10:00:00");
		add(2, "Other channel", "", null, "2024-01-03 10:00:00");
		Rss69322 activity = open(Rss69322.class);
		// When the channel already has entries, opening the screen starts no refresh service.
		assertNull(shadowOf(activity).getNextStartedService());

		ListView list = activity.listView.getRefreshableView();
		// Only channel 1's two entries are listed. The channel 2 entry is left out even though it
		// is the newest.
		assertEquals(2, list.getCount());
		View top = list.getChildAt(0);
		// The title's entity and bold tags render as plain text, so "&amp;" shows as "&" and the
		// tags disappear.
		assertEquals("Fish & chips", text(top, R.id.entry_title));
		assertEquals("Fried", text(top, R.id.entry_description));
		assertEquals("Jan 2, 2024", text(top, R.id.entry_date));
		// The leading spaces of the older entry's summary are trimmed away.
		assertEquals("First words", text(list.getChildAt(1), R.id.entry_description));

		// A down and an up at the middle of the top row, with no move between them, make a tap on
		// that row.
		float y = top.getTop() + top.getHeight() / 2f;
		touch(activity.listView, MotionEvent.ACTION_DOWN, y);
		touch(activity.listView, MotionEvent.ACTION_UP, y);
		settle();
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(RSSClassicContentActivity.class.getName(), article.getComponent().getClassName());
		// The article intent carries channel 1 and the row id parsed from the last segment of the
		// provider URI.
		assertEquals(1L, article.getLongExtra(RSSClassicContentActivity.EXTRA_CHANNEL_ID, 0));
		assertEquals(Long.parseLong(newer.getLastPathSegment()), article.getLongExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, 0));
	}

	@Test
	public void anEmptyChannelShowsTheEmptyViewAndRefreshesItsOwnFeedByItselfOrWhenPulled() throws Exception {
		// Each screen class is paired by index with the extras its service intent should carry:
		// channel id, URL, then the four flags in the order they are joined below.
		Class[] screens = {Rss69322.class, Rss69323.class, Rss69324.class};
		String[] settings = {
			"1 http://127.0.0.1:18089/rss.xml true true true false",
			"2 http://127.0.0.1:18089/atom.xml true false false false",
			"3 http://127.0.0.1:18089/group.xml true false false true"};
		Rss69322 activity = null;
		for (int i = 0; i < 3; i++) {
			activity = open(screens[i]);
			// With no entries, the empty view is visible and the list itself is gone.
			assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
			assertEquals(View.GONE, activity.listView.getRefreshableView().getVisibility());
			// An empty channel starts exactly one RssService refresh as soon as it opens.
			Intent service = shadowOf(activity).getNextStartedService();
			assertEquals(RssService.class.getName(), service.getComponent().getClassName());
			assertEquals(settings[i], service.getLongExtra(RssService.EXTRA_CHANNEL_ID, 0) + " "
					+ service.getStringExtra(RssService.EXTRA_URL) + " "
					+ service.getBooleanExtra(RssService.EXTRA_FETCH_THUMBS, false) + " "
					+ service.getBooleanExtra(RssService.EXTRA_EXTRA_RULES, false) + " "
					+ service.getBooleanExtra(RssService.EXTRA_HIGH_RES, false) + " "
					+ service.getBooleanExtra(RssService.EXTRA_MEDIA_GROUP, false));
		}
		// Over the empty view no child takes the gesture, so the layout gets it from the down event.
		touch(activity.listView, MotionEvent.ACTION_DOWN, 50);
		// The 350 px drag goes well past the header, so the release starts a refresh for the last
		// screen opened.
		touch(activity.listView, MotionEvent.ACTION_MOVE, 400);
		touch(activity.listView, MotionEvent.ACTION_UP, 400);
		assertEquals("http://127.0.0.1:18089/group.xml", shadowOf(activity).getNextStartedService().getStringExtra(RssService.EXTRA_URL));
	}

	@Test
	public void aPullPastTheHeaderRefreshesUntilTheServiceEndsAndAShortPullDoesNothing() throws Exception {
		add(2, "Entry", "", null, "2024-01-01 10:00:00");
		Rss69322 activity = open(Rss69323.class);
		PullToRefreshListView view = activity.listView;

		// A 50 px finger drag moves the layout by only 25, half the distance. That is short of the
		// header, so the pull label stays.
		touch(view, MotionEvent.ACTION_DOWN, 50);
		touch(view, MotionEvent.ACTION_MOVE, 100);
		assertEquals(-25, view.getScrollY());
		assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), text(view, R.id.pull_to_refresh_text));
		touch(view, MotionEvent.ACTION_UP, 100);
		settle();
		// The short pull springs back to 0 and starts no service.
		assertEquals(0, view.getScrollY());
		assertNull(shadowOf(activity).getNextStartedService());

		touch(view, MotionEvent.ACTION_DOWN, 50);
		// A 350 px drag passes the header, so the label switches to release.
		touch(view, MotionEvent.ACTION_MOVE, 400);
		assertEquals(activity.getString(R.string.pull_to_refresh_release_label), text(view, R.id.pull_to_refresh_text));
		touch(view, MotionEvent.ACTION_UP, 400);
		settle();
		// The header rests fully shown, its height being the negative top padding.
		assertEquals(view.getPaddingTop(), view.getScrollY());
		assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), text(view, R.id.pull_to_refresh_text));
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals("http://127.0.0.1:18089/atom.xml", service.getStringExtra(RssService.EXTRA_URL));

		((ResultReceiver) service.getParcelableExtra(RssService.EXTRA_RECEIVER)).send(0, null);
		settle();
		assertEquals(0, view.getScrollY());
		assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), text(view, R.id.pull_to_refresh_text));
	}

	@Test
	public void newEntriesKeepTheEntryAtTheTopInPlaceAndOnlyTheTopPulls() throws Exception {
		// Entries E10 to E29 differ only in the seconds of their pubdate, so newest first puts E29
		// at position 0.
		for (int i = 10; i < 30; i++) {
			add(3, "E" + i, "", null, "2024-01-01 10:00:" + i);
		}
		Rss69322 activity = open(Rss69324.class);
		ListView list = activity.listView.getRefreshableView();
		// Position 5 is E24 (E29, E28, E27, E26, E25, E24), scrolled 30 px up out of view.
		list.setSelectionFromTop(5, -30);
		settle();
		add(3, "New", "", null, "2024-01-02 10:00:00");
		add(3, "Newer", "", null, "2024-01-03 10:00:00");
		settle();
		// After two newer entries arrive, E24 moves to position 7 (5 plus 2) and keeps its -30
		// offset, so the content on screen does not move.
		assertEquals(22, list.getCount());
		assertEquals(7, list.getFirstVisiblePosition());
		assertEquals("E24", text(list.getChildAt(0), R.id.entry_title));
		assertEquals(-30, list.getChildAt(0).getTop());

		// The list is not at its top, so the same long pull reveals no header and starts no
		// service.
		touch(activity.listView, MotionEvent.ACTION_DOWN, 50);
		touch(activity.listView, MotionEvent.ACTION_MOVE, 400);
		touch(activity.listView, MotionEvent.ACTION_UP, 400);
		settle();
		assertEquals(0, activity.listView.getScrollY());
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void rowsHideRepeatedOrMissingSummariesAndShowTheSavedThumbnailElseTheDefault() throws Exception {
		// The cache is static and keyed by entry URI, and entry ids start again in every test.
		ArticleListAdapter.imageCache.clear();
		// Newest first, the rows are Same, Empty, None, Saved and Unsaved, which puts Saved at
		// index 3.
		add(1, "Same", "Same", null, "2024-01-05 10:00:00");
		add(1, "Empty", "", null, "2024-01-04 10:00:00");
		add(1, "None", null, null, "2024-01-03 10:00:00");
		Uri saved = add(1, "Saved", "", "http://127.0.0.1/a.png", "2024-01-02 10:00:00");
		add(1, "Unsaved", "", "http://127.0.0.1/b.png", "2024-01-01 10:00:00");
		// A 4x4 red PNG is written through the provider's output stream for Saved's URI. This
		// stored image is what the Saved row should show.
		Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(saved);
		red.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		ListView list = open(Rss69322.class).listView.getRefreshableView();
		for (int i = 0; i < 5; i++) {
			View row = list.getChildAt(i);
			// Each row hides its description, whether the summary equals the title, is empty or is
			// null.
			assertEquals(View.GONE, row.findViewById(R.id.entry_description).getVisibility());
			ImageView thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
			if (i == 3) {
				assertEquals(Color.RED, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(0, 0));
			} else {
				// Unsaved has a thumb URL but no stored image, so it shows the default drawable
				// like the rows without a thumb. The row title is the assertion message.
				assertEquals(text(row, R.id.entry_title), R.drawable.rss_feed_default,
						shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
			}
		}
	}
}
