/*
 * Click handler from SettingFragment that passes the fragment's activity to
 * ActivityNavigator.startPrivateMessageBuy when the view is tapped.
 */
package unnamed;

import android.view.View;

final class BuyMineMsgClickListener implements View.OnClickListener {

	final SettingFragment fragment;

	BuyMineMsgClickListener(final SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		ActivityNavigator.startPrivateMessageBuy(fragment.activity);
	}
}
