/*
 * Toggles following of the post shown on the detail screen, based on getHadFollowSecret. A value
 * of 0 starts a FollowSecretTask, and any other value calls ApiRequests.unfollowSecret. The local
 * flag and the button's icon are switched right after that call, not from any result callback.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

public final class SecretDetailFollowCallback implements ActionListener
{
	final SecretDetailActivity activity;
	final View followButton;

	public SecretDetailFollowCallback(SecretDetailActivity activity, View followButton)
	{
		this.activity = activity;
		this.followButton = followButton;
	}

	@Override
	public final void onAction()
	{
		if (SecretDetailActivity.getSecret(activity).getHadFollowSecret() == 0)
		{
			Long secretId = SecretDetailActivity.getSecret(activity).getSecretId();
			new FollowSecretTask(secretId).execute();
			SecretDetailActivity.getSecret(activity).setHadFollowSecret(1);
			((ImageButton)followButton).setImageResource(R.drawable.ic_fav_action);
		}
		else
		{
			ApiRequests.unfollowSecret(SecretDetailActivity.getSecret(activity).getSecretId());
			SecretDetailActivity.getSecret(activity).setHadFollowSecret(0);
			((ImageButton)followButton).setImageResource(R.drawable.ic_not_fav_action);
		}
	}
}
