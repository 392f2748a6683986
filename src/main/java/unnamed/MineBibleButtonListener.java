/*
 * Starts MineBibleActivity from the fragment's activity field, with no extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telbevio.beiwomimi.ui.mine.MineBibleActivity;

/**
 * Opens MineBibleActivity. The button is enabled only while logged in, through setViewsEnabled.
 */
final class MineBibleButtonListener implements View.OnClickListener {

	final SettingFragment fragment;

	MineBibleButtonListener(final SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		// The fragment's activity field must be set before a click, or this throws
		// NullPointerException.
		final Activity activity = fragment.activity;
		activity.startActivity(new Intent(activity, MineBibleActivity.class));
	}
}
