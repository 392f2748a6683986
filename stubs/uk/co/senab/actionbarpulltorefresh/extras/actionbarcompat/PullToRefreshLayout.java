// Stand-in for ActionBar-PullToRefresh's PullToRefreshLayout (extras.actionbarcompat), which no
// registry here serves: a FrameLayout around one scrolling child. A downward pull on the child,
// started while the child is scrolled to its top, shows a progress bar along the top and calls
// the registered listener; setRefreshComplete (or setRefreshing(false)) hides the bar again.
package uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PullToRefreshLayout extends FrameLayout {

	/** Told when a pull starts a refresh. */
	public interface OnRefreshListener {
		void onRefreshStarted(View view);
	}

	private final ProgressBar progressBar;
	private final int touchSlop;
	private OnRefreshListener listener;
	private boolean refreshing;
	private boolean pulling;
	private float downY;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setIndeterminate(true);
		progressBar.setVisibility(GONE);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		progressBar.setVisibility(refreshing ? VISIBLE : GONE);
	}

	public void setRefreshComplete() {
		setRefreshing(false);
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		track(event);
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		track(event);
		return listener != null;
	}

	private void track(MotionEvent event) {
		View child = getChildAt(0);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				pulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// A pull begins only at the child's top, when it cannot scroll further up.
				if (!refreshing && listener != null && child != null && !child.canScrollVertically(-1)
						&& event.getY() - downY > touchSlop) {
					pulling = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// The pull must reach a sixth of the height to count.
				if (pulling && event.getY() - downY > getHeight() / 6f) {
					setRefreshing(true);
					listener.onRefreshStarted(child);
				}
				pulling = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				pulling = false;
				break;
		}
	}
}
