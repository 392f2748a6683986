/*
 * Callback given to LoginManager.requireLogin; its onAction builds a PublishSecretTask for the
 * stored fragment and calls submit.
 */
package unnamed;

final class AddSecretConfirmCallback implements ActionListener
{
	final AddSecretClickListener clickListener;

	AddSecretConfirmCallback(AddSecretClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public final void onAction()
	{
		new PublishSecretTask(clickListener.fragment).submit();
	}
}
