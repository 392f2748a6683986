/*
 * The start (README): launches the app from the manifest's LAUNCHER activity against the local backend, as the host
 * would, and saves a PNG of each screen it shows under target/screens/.
 */
package com.telbevio.beiwomimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.telbevio.beiwomimi.ui.MainActivity;
import com.telbevio.beiwomimi.ui.pub.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Launches the app the way the host does, through the package's launch intent, and checks that it
 * opens the welcome screen with the expected version text. It then lets the welcome screen's
 * configured delay run out, so the welcome screen finishes and starts the main screen. The test
 * waits until the main screen's feed has rows from the local backend and checks that the nav bar
 * is visible. Each screen is saved as a PNG numbered in the order it was shown, and the NATIVE
 * graphics mode makes the drawing produce real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

	/**
	 * Count of screens saved so far by this test instance. It is raised before use, so the first
	 * file is 1-WelcomeActivity.png and the second is 2-MainActivity.png.
	 */
	private int shown;

	@Test
	public void launcherShowsWelcomeThenMainScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity welcome = start(WelcomeActivity.class, launch);
		// Checked after start, so a change to the manifest's LAUNCHER entry fails here rather than
		// silently testing another screen.
		assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals("V1.0", ((TextView) welcome.findViewById(R.id.tv_version_name)).getText().toString());
		save(welcome);

		// Moves the main looper's clock forward by the configured time so the welcome screen's
		// delayed step fires; only then is it finishing and has it asked for the next activity.
		idleFor(context.getResources().getInteger(R.integer.config_longlongAnimTime));
		assertTrue(welcome.isFinishing());
		Activity main = next(welcome);
		assertTrue(main instanceof MainActivity);
		idleFor(1000);
		ListView feed = (ListView) main.findViewById(R.id.lv_);
		// The feed's rows come from an HTTP reply on another thread, so this keeps idling the
		// looper (up to 30 s) until they are posted.
		waitFor(() -> feed.getCount() > 0);
		View nav = main.findViewById(R.id.rg_nav);
		assertEquals(View.VISIBLE, nav.getVisibility());
		save(main);
	}

	private void save(Activity activity) throws IOException {
		View root = activity.getWindow().getDecorView();
		// Uses the decor view's laid-out size after setup, so the whole window, including its
		// decor, is captured.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// The result is ignored: if the directory is missing, the file stream below fails instead.
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, ++shown + "-" + activity.getClass().getSimpleName() + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
