/*
 * Reads the fragment's activity field at click time and starts SettingMoreActivity with an
 * explicit intent, no extras and no result request.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telbevio.beiwomimi.ui.pub.SettingMoreActivity;

/**
 * Opens SettingMoreActivity. This entry is available whether or not the user is logged in.
 */
final class SettingMoreClickListener implements View.OnClickListener {

	final SettingFragment fragment;

	SettingMoreClickListener(final SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		// A null activity field at click time would throw on the next line.
		final Activity activity = fragment.activity;
		activity.startActivity(new Intent(activity, SettingMoreActivity.class));
	}
}
