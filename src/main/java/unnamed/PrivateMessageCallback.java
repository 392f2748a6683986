package unnamed;

import com.telbevio.beiwomimi.entity.response.SecretCommentList;

final class PrivateMessageCallback implements ActionListener
{
	final CommentClickListener owner;
	final SecretCommentList comment;

	PrivateMessageCallback(CommentClickListener owner, SecretCommentList list)
	{
		this.owner = owner;
		this.comment = list;
	}

	@Override
	public final void onAction()
	{
		// Messages the comment's author, not the secret's.
		ActivityNavigator.startAddMessage(owner.owner.activity, comment.getUserId(), -1);
	}
}
