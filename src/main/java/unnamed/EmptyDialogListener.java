/*
 * Button handler for the single-button error dialog in PrivateMessageSendTask; it does nothing
 * itself, and the dialog's dismiss listener closes the screen.
 */
package unnamed;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {

	final PrivateMessageSendTask owner;

	EmptyDialogListener(final PrivateMessageSendTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

	}
}
