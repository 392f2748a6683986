package unnamed;

import android.content.DialogInterface;

/**
 * Closing the dialog in any way finishes the owning activity.
 */
final class DismissFinishListener2 implements DialogInterface.OnDismissListener
{
	final SecretPublishCallback owner;

	DismissFinishListener2(SecretPublishCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		owner.activity.finish();
	}
}
