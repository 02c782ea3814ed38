/*
 * Starts FeedServer on port 18089 and opens DashboardActivity. It prints the title and the text of
 * each laid-out list row, then draws the decor view into a bitmap and saves it as a PNG. The
 * server is stopped in finally, even if any step fails.
 */
package com.mivorio.dev440028.app480333;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import feedserver.FeedServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): the stand-in feed server and the app's
 * launcher activity, whose screen is printed and saved to target/dashboard.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		FeedServer server = FeedServer.start(18089, new File("stubs/feeds"));
		try {
			DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
			// The half-second sleep gives work on other threads time to finish before the tasks
			// queued on the main looper run.
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			ListView list = (ListView) activity.findViewById(R.id.dashboard_list);
			System.out.println("Dashboard (" + activity.getTitle() + "):");
			// Only rows the list has laid out as children are printed, so adapter items below the
			// screen are left out.
			for (int i = 0; i < list.getChildCount(); i++) {
				System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText());
			}
			View root = activity.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size, and draw paints the whole view tree
			// into it.
			Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(screen));
			FileOutputStream out = new FileOutputStream("target/dashboard.png");
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Screenshot: target/dashboard.png");
		} finally {
			server.stop();
		}
	}
}
