/*
 * Private-message action for a comment row: it opens the message screen addressed to the comment's
 * author, passing -1 as the third argument.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.response.SecretCommentList;

final class PrivateMessageCallback implements ActionListener
{
	final CommentClickListener owner;
	final SecretCommentList comment;

	PrivateMessageCallback(CommentClickListener owner, SecretCommentList comment)
	{
		this.owner = owner;
		this.comment = comment;
	}

	@Override
	public final void onAction()
	{
		ActivityNavigator.startAddMessage(owner.owner.activity, comment.getUserId(), -1);
	}
}
