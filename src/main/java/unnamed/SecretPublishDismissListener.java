/*
 * owner.activity is read when the dialog is dismissed, not when the listener is made, so it
 * finishes whatever activity the callback holds then.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closing the dialog in any way finishes the owning activity.
 */
final class SecretPublishDismissListener implements DialogInterface.OnDismissListener
{
	final SecretPublishCallback owner;

	SecretPublishDismissListener(SecretPublishCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		owner.activity.finish();
	}
}
