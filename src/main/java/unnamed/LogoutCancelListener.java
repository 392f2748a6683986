/*
 * Click handler that does nothing when clicked; it only gives a dialog button a non-null listener.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Empty: AlertDialog buttons dismiss the dialog on their own.
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {

	final LogoutClickListener owner;

	LogoutCancelListener(final LogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	}
}
