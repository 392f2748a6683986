/*
 * Opens MineMsgActivity with an explicit intent from the activity the settings fragment stored in
 * onAttach; the fragment disables this button when nobody is logged in.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telbevio.beiwomimi.ui.pub.MineMsgActivity;

final class MineMsgClickListener implements View.OnClickListener {

	final SettingFragment fragment;

	MineMsgClickListener(final SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		final Activity activity = fragment.activity;
		activity.startActivity(new Intent(activity, MineMsgActivity.class));
	}
}
