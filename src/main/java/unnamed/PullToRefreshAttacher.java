/*
 * listener is public and set apart from setup, in either order; until it is set, started pulls
 * reach this object and are dropped.
 */
package unnamed;

import android.view.View;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

/**
 * Joins a PullToRefreshLayout to the screen's listener: a pull on the layout calls
 * listener.onRefresh().
 */
public final class PullToRefreshAttacher implements PullToRefreshLayout.OnRefreshListener {
	public PullRefreshable listener;

	public void setup(PullToRefreshLayout layout) {
		layout.setOnRefreshListener(this);
	}

	@Override
	public void onRefreshStarted(View view) {
		if (listener != null) {
			listener.onRefresh();
		}
	}
}
