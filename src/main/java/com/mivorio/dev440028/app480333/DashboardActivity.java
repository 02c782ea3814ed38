package com.mivorio.dev440028.app480333;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's start: one row per section with its title and icon; a row starts its section. Below
 * the list sits the ad panel, which slides away when no ad network fills it.
 */
public final class DashboardActivity extends Activity implements ClassNamesProvider, SimpleAdapter.ViewBinder,
		AdapterView.OnItemClickListener {

	private final AdFallbackManager adManager = new AdFallbackManager();
	private String[] classNames;
	private IconLoader iconLoader;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		classNames = getClassNamesArray(this);
		String[] titles = getResources().getStringArray(R.array.activity_000_titles);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < classNames.length; i++) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("title", titles[i]);
			// The icon is the row's index in R.array.activity_000_icons.
			row.put("icon", i);
			rows.add(row);
		}
		SimpleAdapter sections = new SimpleAdapter(this, rows, R.layout.dashboard_row,
				new String[] {"title", "icon"}, new int[] {R.id.title, R.id.icon});
		sections.setViewBinder(this);
		ListBackgroundAdapter adapter = new ListBackgroundAdapter(this);
		adapter.setWrappedAdapter(sections);
		ListView list = (ListView) findViewById(R.id.dashboard_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		iconLoader = new IconLoader(new LruDrawableCache(this), this);

		SlidingPanel panel = (SlidingPanel) findViewById(R.id.ad_panel);
		adManager.resetFallbackIndex();
		adManager.showNextFallbackNetwork(this, panel);
		if (panel.getChildCount() == 0) {
			panel.hide();
		}
	}

	@Override
	public final String[] getClassNamesArray(Context context) {
		return context.getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * Binds a row's icon off the main thread: the view is tagged with the icon's index and a request
	 * is queued for IconLoader, whose worker delivers it to a TagCheckedImageTarget.
	 */
	@Override
	public final boolean setViewValue(View view, Object data, String text) {
		if (view.getId() != R.id.icon) {
			return false;
		}
		ImageView icon = (ImageView) view;
		int index = (Integer) data;
		icon.setImageDrawable(null);
		icon.setTag(index);
		IconRequest request = new IconRequest(iconLoader);
		request.iconResId = index;
		request.callback = new TagCheckedImageTarget(icon, index);
		synchronized (iconLoader.loaderTask) {
			iconLoader.queue.add(request);
		}
		// A worker thread for each request: IconQueueWorker.run is synchronized, so they drain the
		// queue one at a time and none is left behind.
		iconLoader.loaderThread = new Thread(iconLoader.loaderTask);
		iconLoader.loaderThread.start();
		return true;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		IntentLauncher.startActivityByName(this, classNames[position], "activity");
	}

	@Override
	protected final void onStart() {
		super.onStart();
		AdFallbackManager.notifyStart(this);
	}

	@Override
	protected final void onResume() {
		super.onResume();
		AdFallbackManager.notifyResume(this);
	}

	@Override
	protected final void onPause() {
		AdFallbackManager.notifyPause(this);
		super.onPause();
	}
}
