/*
 * Submit-button handler that passes LoginManager.requireLogin a callback which starts publishing
 * the fragment's text.
 */
package unnamed;

import android.view.View;

final class AddSecretClickListener implements View.OnClickListener
{
	final AddSecretFragment fragment;

	AddSecretClickListener(AddSecretFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		LoginManager.requireLogin(fragment.activity, new AddSecretConfirmCallback(this));
	}
}
