/*
 * Reply action for a comment row: it opens the comment screen for the comment's post, passing this
 * comment's id and the label 回复点评.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.response.SecretCommentList;

final class ReplyCommentCallback implements ActionListener
{
	final CommentClickListener owner;
	final SecretCommentList comment;

	ReplyCommentCallback(CommentClickListener owner, SecretCommentList comment)
	{
		this.owner = owner;
		this.comment = comment;
	}

	@Override
	public final void onAction()
	{
		ActivityNavigator.startComment(owner.owner.activity, comment.getSecretId(), comment.getCommentId(), "回复点评");
	}
}
