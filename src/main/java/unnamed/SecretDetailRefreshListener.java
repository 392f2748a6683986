/*
 * Refresh-button handler on the detail screen; each click builds a new
 * SecretCommentsRefreshCallback with true and calls refresh.
 */
package unnamed;

import android.view.View;

import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

public final class SecretDetailRefreshListener implements View.OnClickListener
{
	final SecretDetailActivity activity;

	public SecretDetailRefreshListener(SecretDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		new SecretCommentsRefreshCallback(activity, true).refresh();
	}
}
