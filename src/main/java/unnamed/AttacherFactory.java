/*
 * Each call builds a new, independent PullToRefreshAttacher, so a caller must keep the instance it
 * configures.
 */
package unnamed;

import android.app.Activity;

/**
 * Starts the pull-to-refresh setup of a screen, as ActionBarPullToRefresh.from(activity) does; the
 * pull indicator here lives in the PullToRefreshLayout itself.
 */
public final class AttacherFactory {

	public static PullToRefreshAttacher from(Activity activity) {
		return new PullToRefreshAttacher();
	}
}
