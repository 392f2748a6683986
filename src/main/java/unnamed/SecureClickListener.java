package unnamed;

import android.view.View;

/**
 * Opens the lock-screen settings. This entry is available whether or not the user is logged in.
 */
final class SecureClickListener implements View.OnClickListener {

	private final SettingFragment fragment;

	SecureClickListener(final SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		ActivityNavigator.startSettingLockScreen(fragment.activity);
	}
}
