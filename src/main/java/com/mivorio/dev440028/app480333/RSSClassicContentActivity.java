package com.mivorio.dev440028.app480333;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Article screen: pages through the entries of one channel, starting at the requested entry, with
 * a share action for the entry on screen.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity implements ShareVisibilityCondition {

	/** long: the channel whose entries are paged. */
	public static final String EXTRA_CHANNEL_ID = "channel_id";
	/** long: the _id of the entry shown first; an unknown id starts at the first entry. */
	public static final String EXTRA_ENTRY_ID = "entry_id";
	/** LinkAction (Serializable); absent means SHOW_RSS_CONTENT. */
	public static final String EXTRA_LINK_ACTION = "link_action";
	private static final String SHARE_FACTORY_KEY = "rss_content";

	/** How each page treats its entry's link; read by RSSContentPagerAdapter. */
	LinkAction linkAction = LinkAction.SHOW_RSS_CONTENT;
	private Cursor cursor;
	private ViewPager pager;
	private ShareActionProvider shareActionProvider;

	/**
	 * Returns the HTML of the entry at the cursor's position: its content when non-empty, else its
	 * description (which may be null).
	 */
	static String getContentText(Cursor cursor) {
		String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		if (content != null && content.length() > 0)
			return content;
		return cursor.getString(cursor.getColumnIndexOrThrow("description"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content_pager);
		getSupportActionBar().setDisplayHomeAsUpEnabled(
				new HomeAsUpChecker().shouldUseHomeAsUp(this, getString(R.string.home_as_up)));

		Intent intent = getIntent();
		LinkAction action = (LinkAction) intent.getSerializableExtra(EXTRA_LINK_ACTION);
		if (action != null)
			linkAction = action;
		long channelId = intent.getLongExtra(EXTRA_CHANNEL_ID, -1);
		long entryId = intent.getLongExtra(EXTRA_ENTRY_ID, -1);

		// No sort order is passed: ENTRIES_LIST_URI returns the channel's entries newest first,
		// the order of the list screen.
		cursor = getContentResolver().query(RssEntryContract.ENTRIES_LIST_URI, null, "channel_id=?",
				new String[] { String.valueOf(channelId) }, null);
		shareActionProvider = new ShareActionProvider(this, SHARE_FACTORY_KEY, this);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new RSSContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
		pager.setCurrentItem(positionOf(entryId), false);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateShareIntent();
				supportInvalidateOptionsMenu();
			}
		});
		updateShareIntent();
	}

	/** Returns the cursor position of the entry with the given _id, or 0 when there is none. */
	private int positionOf(long entryId) {
		if (cursor == null)
			return 0;
		int idColumn = cursor.getColumnIndexOrThrow(RssEntryContract._ID);
		for (int i = 0; cursor.moveToPosition(i); i++) {
			if (cursor.getLong(idColumn) == entryId)
				return i;
		}
		return 0;
	}

	/**
	 * Moves the cursor to the entry on screen. The pager adapter moves the shared cursor too, so
	 * this is needed before every read. Returns false when there is no such entry.
	 */
	private boolean moveToCurrentEntry() {
		return cursor != null && cursor.moveToPosition(pager.getCurrentItem());
	}

	/** Points the share intent at the entry on screen, or clears it when there is none. */
	private void updateShareIntent() {
		Intent share = null;
		if (moveToCurrentEntry()) {
			share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, cursor.getString(cursor.getColumnIndexOrThrow("title")));
			share.putExtra(Intent.EXTRA_TEXT, cursor.getString(cursor.getColumnIndexOrThrow("link")));
		}
		shareActionProvider.setShareIntent(share);
	}

	/** Sharing is offered only when the entry on screen has a non-empty link. */
	@Override
	public boolean canShow() {
		if (!moveToCurrentEntry())
			return false;
		String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		return link != null && link.length() > 0;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem share = menu.add(Menu.NONE, R.id.menu_share, Menu.NONE, R.string.share);
		share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		share.setActionProvider(shareActionProvider);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.menu_share).setVisible(shareActionProvider.isVisible());
		return true;
	}

	/**
	 * Up goes to the parent activity declared in the manifest, or just finishes when there is
	 * none; either way the screen that opened this one is shown again.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Intent up = IntentResolver.resolve(this);
			if (up != null)
				NavUtils.navigateUpTo(this, up);
			else
				finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cursor != null)
			cursor.close();
	}
}
