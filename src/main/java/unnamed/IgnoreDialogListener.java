/*
 * Negative-button handler of the out-of-messages dialog in PrivateMessageSendTask; it just closes
 * the AddMsgActivity without presenting anything.
 */
package unnamed;

import android.content.DialogInterface;

final class IgnoreDialogListener implements DialogInterface.OnClickListener {

	final PrivateMessageSendTask owner;

	IgnoreDialogListener(final PrivateMessageSendTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		owner.activity.finish();
	}
}
