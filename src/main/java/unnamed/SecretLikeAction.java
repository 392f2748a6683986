/*
 * Action listener that keeps its detail screen and, when fired, passes it to the static
 * SecretDetailActivity.likeSecret.
 */
package unnamed;

import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

public final class SecretLikeAction implements ActionListener
{
	final SecretDetailActivity activity;

	public SecretLikeAction(SecretDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAction()
	{
		// Likes the secret shown by the activity.
		SecretDetailActivity.likeSecret(activity);
	}
}
