/*
 * Robolectric tests of the article screen. Entries are inserted through the provider, and the
 * activity is opened with a channel id, an entry id and a link action. The main looper is then
 * idled so that the pager's fragments and their WebViews exist. Assertions read the shadow
 * WebView's last loaded URL or data, the intents the activity started, and the action bar menu,
 * which is found by walking the decor view.
 */
package com.mivorio.dev440028.app480333;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ActionMenuView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RSSClassicContentActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Returns the new row id parsed from the inserted URI. The description is always "about " plus
	 * the title, and assertions look for that text in the rendered page.
	 */
	private long add(long channel, String title, String link, String content, String pubdate) {
		ContentValues v = new ContentValues();
		v.put("channel_id", channel);
		v.put("title", title);
		v.put("link", link);
		v.put("guid", title);
		v.put("description", "about " + title);
		v.put("content", content);
		v.put("pubdate", pubdate);
		return ContentUris.parseId(app.getContentResolver().insert(RssEntryContract.ENTRIES_URI, v));
	}

	private RSSClassicContentActivity open(long entry, LinkAction action) {
		Intent intent = new Intent(app, RSSClassicContentActivity.class)
				.putExtra(RSSClassicContentActivity.EXTRA_CHANNEL_ID, 1L)
				.putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, entry)
				.putExtra(RSSClassicContentActivity.EXTRA_LINK_ACTION, action);
		// The channel id is fixed at 1, so each entry opened here pages among channel 1's entries.
		return idle(Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get());
	}

	/**
	 * Runs everything queued on the main looper, then returns its argument so it can wrap an
	 * expression.
	 */
	private static <T> T idle(T t) {
		shadowOf(Looper.getMainLooper()).idle();
		return t;
	}

	private static void swipe(RSSClassicContentActivity a, int position) {
		((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(position);
		idle(a);
	}

	/** The page the pager shows. */
	private static RSSContentFragment page(RSSClassicContentActivity a) {
		// Returns the fragment whose user-visible hint is set, which marks the pager's current
		// page, or null if no fragment has it.
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (f != null && f.getUserVisibleHint())
				return (RSSContentFragment) f;
		return null;
	}

	private static WebView web(RSSClassicContentActivity a) {
		return (WebView) page(a).getView().findViewById(R.id.webview);
	}

	private static Intent started(RSSClassicContentActivity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Searches the view tree depth first for the first ActionMenuView and returns null if there is
	 * none. The instanceof check in the loop condition guards the cast.
	 */
	private static Menu actionMenu(View v) {
		if (v instanceof ActionMenuView)
			return ((ActionMenuView) v).getMenu();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			Menu m = actionMenu(((ViewGroup) v).getChildAt(i));
			if (m != null)
				return m;
		}
		return null;
	}

	@Test
	public void feedRowOpensItsEntryAmongTheChannelsAndSwipesToTheNext() {
		add(1, "Old", "http://x/old", null, "2020-01-01 10:00:00");
		long newest = add(1, "New", "http://x/new", "<b>body</b>", DateFormatter.currentDate());
		add(2, "Elsewhere", "http://y", null, DateFormatter.currentDate());
		Rss69322 feed = idle(Robolectric.buildActivity(Rss69322.class).setup().get());
		ListView list = feed.listView.getRefreshableView();
		// Header views are skipped, so the click lands on the first entry row, the newest entry of
		// channel 1.
		int row = list.getHeaderViewsCount();
		list.performItemClick(null, row, list.getItemIdAtPosition(row));
		Intent intent = shadowOf(feed).getNextStartedActivity();
		assertEquals(newest, intent.getLongExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, 0));

		RSSClassicContentActivity a = idle(Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get());
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		// There are two pages because channel 1 has two entries; channel 2's entry is excluded.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		ShadowWebView.LoadDataWithBaseURL shown = shadowOf(web(a)).getLastLoadDataWithBaseURL();
		// The page body is the title heading, the relative age, then the content. A pubdate of
		// currentDate gives "0 minutes ago", and the base URL is the entry link.
		assertTrue(shown.data, shown.data.contains("<h2>New</h2><p>0 minutes ago</p><b>body</b>"));
		assertEquals("http://x/new", shown.baseUrl);
		assertTrue(shadowOf(web(a)).getWebViewClient() instanceof RSSWebViewClient);
		// Opening the screen without a link action starts no activity.
		assertNull(started(a));

		swipe(a, 1);
		// The Old entry has no content, so its page shows the description instead.
		assertTrue(shadowOf(web(a)).getLastLoadDataWithBaseURL().data.contains("<h2>Old</h2>"));
		assertTrue(shadowOf(web(a)).getLastLoadDataWithBaseURL().data.contains("about Old"));
	}

	@Test
	public void linkActionLoadsTheLinkInAppOrSendsTheShownPageToTheBrowserOnce() {
		long mid = add(1, "Mid", "http://x/mid", null, "2021-01-01 10:00:00");
		add(1, "Old", "http://x/old", null, "2020-01-01 10:00:00");
		// OPEN_LINK_IN_APP loads the entry link into the WebView instead of the generated page.
		RSSClassicContentActivity a = open(mid, LinkAction.OPEN_LINK_IN_APP);
		assertEquals("http://x/mid", shadowOf(web(a)).getLastLoadedUrl());
		assertNull(started(a));
		// When the link is empty, in-app mode renders the generated page with the description.
		a = open(add(1, "Bare", "", null, "2019-01-01 10:00:00"), LinkAction.OPEN_LINK_IN_APP);
		assertTrue(shadowOf(web(a)).getLastLoadDataWithBaseURL().data.contains("about Bare"));

		a = open(mid, LinkAction.OPEN_LINK_IN_BROWSER);
		// OPEN_LINK_IN_BROWSER starts one ACTION_VIEW for the shown entry's link. The next poll
		// returns null, so nothing else was started.
		Intent browse = started(a);
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://x/mid", browse.getDataString());
		assertNull(started(a));
		// Swiping sends the new page's link to the browser. Swiping back to page 0 starts nothing,
		// since that page was already sent.
		swipe(a, 1);
		assertEquals("http://x/old", started(a).getDataString());
		swipe(a, 0);
		assertNull(started(a));
	}

	@Test
	public void webClientRoutesLinksAndFlagsLoading() {
		// The pubdate and the link action are both null here.
		RSSClassicContentActivity a = open(add(1, "E", "http://x/e", null, null), null);
		WebView w = web(a);
		WebViewClient client = shadowOf(w).getWebViewClient();
		View progress = page(a).getView().findViewById(R.id.progress);
		// The client's callbacks are called directly; they set the fragment's pageLoading flag and
		// toggle the progress view.
		client.onPageStarted(w, "http://x/e", null);
		assertTrue(page(a).pageLoading);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(w, "http://x/e");
		assertFalse(page(a).pageLoading);
		assertEquals(View.GONE, progress.getVisibility());

		// A tel: URL becomes ACTION_DIAL, while mailto, geo and market URLs are started with the
		// URL as their data.
		assertTrue(client.shouldOverrideUrlLoading(w, "tel:123"));
		assertEquals(Intent.ACTION_DIAL, started(a).getAction());
		for (String url : new String[] { "mailto:a@b.c", "geo:1,2", "market://details?id=p" }) {
			assertTrue(client.shouldOverrideUrlLoading(w, url));
			assertEquals(url, started(a).getDataString());
		}
		// Not a followed link (no anchor hit): the WebView loads it itself.
		assertTrue(client.shouldOverrideUrlLoading(w, "http://x/redirect"));
		assertNull(started(a));
		assertEquals("http://x/redirect", shadowOf(w).getLastLoadedUrl());
		// With an anchor hit result for the same URL, the link counts as tapped and goes out as
		// ACTION_VIEW instead of being loaded.
		shadowOf(w).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://x/tap"));
		assertTrue(client.shouldOverrideUrlLoading(w, "http://x/tap"));
		Intent view = started(a);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://x/tap", view.getDataString());
	}

	@Test
	public void shareListsTargetsStartsTheChosenOneAndHidesWithoutLink() throws Exception {
		// Registers a single activity that handles text/plain sends, so the share submenu has
		// exactly one target.
		ComponentName target = new ComponentName("com.share", "com.share.Share");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);
		// Linkless is the older entry, so it becomes page 1, after Linked.
		add(1, "Linkless", "", null, "2021-01-01 10:00:00");
		RSSClassicContentActivity a = open(add(1, "Linked", "http://x/l", null, "2022-01-01 10:00:00"), null);
		Menu menu = actionMenu(a.getWindow().getDecorView());
		MenuItem share = menu.findItem(R.id.menu_share);
		assertTrue(share.isVisible());

		// Performing the share item fills its submenu. Choosing the only entry starts a send whose
		// subject is the title and whose text is the link.
		assertTrue(menu.performIdentifierAction(R.id.menu_share, 0));
		assertEquals(1, share.getSubMenu().size());
		assertTrue(share.getSubMenu().performIdentifierAction(share.getSubMenu().getItem(0).getItemId(), 0));
		Intent sent = started(a);
		assertEquals(target, sent.getComponent());
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("Linked", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://x/l", sent.getStringExtra(Intent.EXTRA_TEXT));

		swipe(a, 1);
		// On the page without a link, the share item is hidden.
		assertFalse(menu.findItem(R.id.menu_share).isVisible());
	}

	@Test
	public void upIsShownAndFinishes() {
		RSSClassicContentActivity a = open(add(1, "E", "http://x/e", null, null), null);
		// Up is shown in the action bar even though HomeAsUpChecker returns false for this
		// activity with "none". Pressing home finishes the activity.
		assertTrue((a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		assertFalse(new HomeAsUpChecker().shouldUseHomeAsUp(a, "none"));
		shadowOf(a).clickMenuItem(android.R.id.home);
		assertTrue(a.isFinishing());
	}
}
