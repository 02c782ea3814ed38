package com.mivorio.dev440028.app480333;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

	@Test
	public void showsOneRowPerSection() {
		DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.dashboard_list);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("News", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
	}
}
