/*
 * Base of the app's Robolectric tests: the local backend (stubs/server) answers in-process on a free port, the app's
 * settings point at it, and helpers run the main looper while replies arrive on the HTTP threads.
 */
package com.telbevio.beiwomimi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static LocalBackend backend;

	@BeforeClass
	public static void startBackend() throws IOException {
		if (backend == null) {
			backend = LocalBackend.start(0);
		}
		System.setProperty("beiwomimi.api.url", backend.apiUrl());
		System.setProperty("beiwomimi.upload.host", backend.baseUrl());
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the main looper's clock run on, so delayed messages fire. */
	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts, as the host would, the activity that {@code from} asked for last. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no activity started from " + from);
		}
		return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		if (!view.performClick()) {
			throw new AssertionError("nothing handles the click on " + activity.getResources().getResourceEntryName(id));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
