/*
 * Closes the AddMsgActivity held by the send task when the error dialog this is attached to is
 * dismissed, however that happens.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissFinishListener implements DialogInterface.OnDismissListener {

	final PrivateMessageSendTask owner;

	DismissFinishListener(final PrivateMessageSendTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog) {
		owner.activity.finish();
	}
}
