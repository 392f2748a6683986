/*
 * Single callback that PullToRefreshAttacher calls when a pull starts.
 */
package unnamed;

/**
 * A screen that reloads its list when the user pulls it down.
 */
public interface PullRefreshable {
	void onRefresh();
}
