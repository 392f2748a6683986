/*
 * Pause and resume log the context's simple class name, and events log the id and optional value.
 * All write debug lines under one tag and keep no state, so call order does not matter.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK: each page and event is written to the log.
 */
public final class StatisticsTracker {
	private static final String TAG = "StatisticsTracker";

	public static void init() {
		Log.d(TAG, "init");
	}

	public static void trackPause(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void trackResume(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void track(Context context, String eventId) {
		Log.d(TAG, "event " + eventId);
	}

	public static void track(Context context, String eventId, int value) {
		Log.d(TAG, "event " + eventId + " " + value);
	}
}
