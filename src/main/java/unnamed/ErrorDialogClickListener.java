/*
 * Positive-button handler for the publish error dialog; onClick does nothing with the dialog or
 * its owner.
 */
package unnamed;

import android.content.DialogInterface;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener
{
	final PublishSecretTask owner;

	ErrorDialogClickListener(PublishSecretTask owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{

	}
}
