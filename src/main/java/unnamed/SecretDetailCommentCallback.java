/*
 * Comment action on the post detail screen: it opens the comment screen for the shown post,
 * passing -1 where a reply passes a comment id, with the label 评论.
 */
package unnamed;

import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

public final class SecretDetailCommentCallback implements ActionListener
{
	final SecretDetailActivity activity;

	public SecretDetailCommentCallback(SecretDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAction()
	{
		ActivityNavigator.startComment(activity.activity, SecretDetailActivity.getSecret(activity).getSecretId(), -1, "评论");
	}
}
