/*
 * Passes the settings fragment's activity to ActivityNavigator.startModifyPassword when its
 * button, which is disabled while logged out, is clicked.
 */
package unnamed;

import android.view.View;

final class ModifyPasswordClickListener implements View.OnClickListener {

	private final SettingFragment fragment;

	ModifyPasswordClickListener(final SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		ActivityNavigator.startModifyPassword(fragment.activity);
	}
}
