/*
 * Delayed-message target for SecretCommentAdapter.showLikePopup; handling any message dismisses
 * the adapter's like popup.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class PopupDismissHandler extends Handler
{
	final SecretCommentAdapter owner;

	PopupDismissHandler(SecretCommentAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		owner.popupWindow.dismiss();
	}
}
