/*
 * Click handler from SettingFragment that opens the about screen via ActivityNavigator, using the
 * activity the fragment stored in onAttach.
 */
package unnamed;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {

	private final SettingFragment fragment;

	AboutClickListener(final SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		ActivityNavigator.startAbout(fragment.activity);
	}
}
