/*
 * Opens NotificationSettingActivity with an explicit intent from the settings fragment's activity.
 * setViewsEnabled never touches this button, so its enabled state does not follow login.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telbevio.beiwomimi.ui.pub.NotificationSettingActivity;

final class NotificationClickListener implements View.OnClickListener {

	final SettingFragment fragment;

	NotificationClickListener(final SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		final Activity activity = fragment.activity;
		activity.startActivity(new Intent(activity, NotificationSettingActivity.class));
	}
}
