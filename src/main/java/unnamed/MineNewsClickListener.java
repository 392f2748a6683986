/*
 * Opens MineNewsActivity from the settings fragment's activity. setViewsEnabled never touches this
 * row, unlike the account buttons, so its enabled state does not follow login.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telbevio.beiwomimi.ui.pub.MineNewsActivity;

final class MineNewsClickListener implements View.OnClickListener {

	final SettingFragment fragment;

	MineNewsClickListener(final SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		final Activity activity = fragment.activity;
		activity.startActivity(new Intent(activity, MineNewsActivity.class));
	}
}
