package unnamed;

import android.content.DialogInterface;

import com.telbevio.beiwomimi.ui.pub.AddMsgActivity;

final class SendPaperDialogListener implements DialogInterface.OnClickListener {

	final PrivateMessageSendTask owner;

	SendPaperDialogListener(final PrivateMessageSendTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Opens the gift screen for the same recipient without closing the message screen.
		ActivityNavigator.startPrivateMessagePresent(owner.activity.activity, AddMsgActivity.getToUserId(owner.activity));
	}
}
