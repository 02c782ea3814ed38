/*
 * Robolectric tests of the dashboard screen. They check its three section rows with titles, icons
 * and backgrounds, and IconLoader's cache on a repeated icon. They also check that a row click
 * starts a feed screen and that the ad panel hides and stays hidden across a saved-state round
 * trip. Icon results are posted to the main looper from other threads, so the tests either sleep
 * and idle the looper, or start and join the loader thread themselves and then idle.
 */
package com.mivorio.dev440028.app480333;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

	/** Waits for IconLoader's worker threads, then runs the deliveries they posted. */
	private static void loadIcons() throws InterruptedException {
		// Fifty rounds of 20 ms give the workers about one second in all. Idling after each sleep
		// runs whatever they have posted so far.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void showsEachSectionWithTitleIconAndBackground() throws Exception {
		DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
		loadIcons();
		ListView list = (ListView) activity.findViewById(R.id.dashboard_list);
		String[] titles = {"News", "Blog", "Videos"};
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			View row = list.getChildAt(i);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
			ImageView icon = (ImageView) row.findViewById(R.id.icon);
			assertNotNull("icon " + i, icon.getDrawable());
			assertNull(icon.getTag());
			// getCreatedFromResId gives the drawable resource the background was inflated from.
			assertEquals(R.drawable.dash_list_selector_holo_light_000, shadowOf(row.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void iconLoaderServesARepeatedRequestFromTheCache() throws Exception {
		DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
		LruDrawableCache cache = new LruDrawableCache(activity);
		IconLoader loader = new IconLoader(cache, activity);
		ImageView first = new ImageView(activity);
		ImageView second = new ImageView(activity);
		for (ImageView view : new ImageView[] {first, second}) {
			view.setTag(1);
			IconRequest request = new IconRequest(loader);
			request.iconResId = 1;
			request.callback = new TagCheckedImageTarget(view, 1);
			loader.queue.add(request);
		}
		// Checked before the thread starts, so the later contains(1) shows that the loader filled
		// the cache.
		assertTrue(!cache.contains(1));
		loader.loaderThread.start();
		// join waits until the thread ends and both queued requests are handled; idle then runs
		// the deliveries they posted.
		loader.loaderThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cache.contains(1));
		assertNotNull(first.getDrawable());
		// The second request found the icon cached and got a drawable made from the cached bitmap.
		Drawable cached = second.getDrawable();
		assertNotNull(cached);
		assertTrue(cached != first.getDrawable());
	}

	@Test
	public void aRowStartsItsSectionAndAnUnknownNameStartsNothing() {
		DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.dashboard_list);
		// Position 1 is the second row, Blog, which must start Rss69323.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Rss69323.class.getName(), started.getComponent().getClassName());
		// With CLEAR_TOP, an instance of the feed screen already in the task is reused and the
		// screens above it are closed.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// An unknown name must fail quietly: nothing is started and no exception reaches the test.
		IntentLauncher.startActivityByName(activity, "NoSuchScreen", "activity");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void anUnfilledAdPanelSlidesAwayAndStaysHiddenAfterRotation() {
		DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
		SlidingPanel panel = (SlidingPanel) activity.findViewById(R.id.ad_panel);
		// No ad fills the panel under the test runner, so it has no children, and the test expects
		// it already GONE after setup.
		assertEquals(0, panel.getChildCount());
		assertEquals(View.GONE, panel.getVisibility());

		// The saved state goes through a parcel, as it does when the activity is recreated.
		Parcel parcel = Parcel.obtain();
		panel.onSaveInstanceState().writeToParcel(parcel, 0);
		// Rewinds the parcel so createFromParcel reads the bytes just written.
		parcel.setDataPosition(0);
		Parcelable restored = (Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel);
		// A fresh panel starts with hidden false, so only the restored state can make it GONE.
		SlidingPanel rotated = new SlidingPanel(activity, null);
		rotated.onRestoreInstanceState(restored);
		// GONE straight away with no slide, because onRestoreInstanceState sets the visibility
		// directly when hidden is true.
		assertEquals(View.GONE, rotated.getVisibility());
	}
}
