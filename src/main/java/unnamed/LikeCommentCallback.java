/*
 * Like action for a comment: it starts the count request, marks the comment as liked, raises its
 * count by one locally, refreshes the list and shows the popup over the tapped view.
 */
package unnamed;

import android.view.View;

import com.telbevio.beiwomimi.entity.response.SecretCommentList;

final class LikeCommentCallback implements ActionListener
{
	final CommentClickListener owner;
	final SecretCommentList comment;
	final View view;

	LikeCommentCallback(CommentClickListener owner, SecretCommentList comment, View view)
	{
		this.owner = owner;
		this.comment = comment;
		this.view = view;
	}

	@Override
	public final void onAction()
	{
		long commentId = comment.getCommentId();
		new SecretCommentCountTask(commentId).execute(); //提交
		comment.setHadLike(1);
		comment.setLikeNum(comment.getLikeNum() + 1);
		owner.owner.notifyDataSetChanged();

		owner.owner.showLikePopup(view);
	}
}
