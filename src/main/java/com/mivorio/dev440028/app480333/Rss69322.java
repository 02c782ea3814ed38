package com.mivorio.dev440028.app480333;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A feed screen: its channel's entries, newest first, with pull to refresh; an entry opens the
 * article screen. The feed and what the service does with it come from the screen's settings array
 * in res/values/feeds.xml. Rss69323 and Rss69324 are this screen with another feed and callback.
 */
public class Rss69322 extends Activity implements AdapterView.OnItemClickListener {

	long channelId;
	private String feedUrl;
	private boolean fetchThumbs;
	private boolean extraRules;
	private boolean highRes;
	private boolean mediaGroup;
	PullToRefreshListView listView;
	ArticleListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_screen);

		TypedArray feed = getResources().obtainTypedArray(feedSettings());
		channelId = feed.getInt(0, 0);
		feedUrl = feed.getString(1);
		fetchThumbs = feed.getBoolean(2, false);
		extraRules = feed.getBoolean(3, false);
		highRes = feed.getBoolean(4, false);
		mediaGroup = feed.getBoolean(5, false);
		feed.recycle();

		listView = (PullToRefreshListView) findViewById(R.id.list);
		listView.setOnRefreshListener(refreshCallback());
		ListView list = listView.getRefreshableView();
		Cursor cursor = getContentResolver().query(RssEntryContract.ENTRIES_LIST_URI, null,
				RssEntryContract.CHANNEL_ID + "=?", new String[] {Long.toString(channelId)}, null);
		adapter = new ArticleListAdapter(this, cursor, list, R.layout.entry_row, (byte) 0);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		listView.setEmptyView(findViewById(R.id.empty));

		refresh(false);
	}

	int feedSettings() {
		return R.array.feed_rss69322;
	}

	RefreshCallback refreshCallback() {
		return new Rss69322Callback(this);
	}

	/**
	 * Refreshes the channel through RssService; unless forced, only while it holds no entries. The
	 * pull header is closed when the service reports the end.
	 */
	public final void refresh(boolean force) {
		if (!force && adapter.getCount() > 0) {
			return;
		}
		Intent intent = new Intent(this, RssService.class)
				.putExtra(RssService.EXTRA_CHANNEL_ID, channelId)
				.putExtra(RssService.EXTRA_URL, feedUrl)
				.putExtra(RssService.EXTRA_FETCH_THUMBS, fetchThumbs)
				.putExtra(RssService.EXTRA_EXTRA_RULES, extraRules)
				.putExtra(RssService.EXTRA_HIGH_RES, highRes)
				.putExtra(RssService.EXTRA_MEDIA_GROUP, mediaGroup)
				.putExtra(RssService.EXTRA_RECEIVER, new ResultReceiver(new Handler()) {
					@Override
					protected void onReceiveResult(int resultCode, Bundle resultData) {
						listView.onRefreshComplete();
					}
				});
		startService(intent);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(this, RSSClassicContentActivity.class)
				.putExtra(RSSClassicContentActivity.EXTRA_CHANNEL_ID, channelId)
				.putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, id));
	}

	@Override
	protected void onDestroy() {
		adapter.changeCursor(null);
		super.onDestroy();
	}
}
