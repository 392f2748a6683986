/*
 * Runs a confirmed logout. It calls LoginManager.logout, then sends a "logout" broadcast from the
 * fragment's activity, then disables the fragment's account buttons. Because the value passed is
 * false, no unread-count request is started.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final LogoutClickListener owner;

	LogoutConfirmListener(final LogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		LoginManager.logout();
		owner.fragment.activity.sendBroadcast(new Intent("logout"));
		owner.fragment.setViewsEnabled(false);
	}
}
