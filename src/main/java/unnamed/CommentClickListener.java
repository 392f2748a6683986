/*
 * Single click handler shared by every button in a comment row; the row index comes from the
 * view's Integer tag, which SecretCommentAdapter.getView sets on each bind.
 */
package unnamed;

import android.view.View;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.SecretCommentList;

final class CommentClickListener implements View.OnClickListener
{
	final SecretCommentAdapter owner;

	CommentClickListener(SecretCommentAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		SecretCommentList comment = owner.comments.get((Integer)v.getTag());
		switch (v.getId())
		{
			case R.id.btn_comment_oo:
				// A value of 1 makes a second tap return early, so no request is resent and no
				// popup is reopened.
				if (comment.getHadLike() == 1) //已点过
				{
					return;
				}
				LoginManager.requireLogin(owner.activity, new LikeCommentCallback(this, comment, v));
				break;
			case R.id.btn_comment:
				LoginManager.requireLogin(owner.activity, new ReplyCommentCallback(this, comment));
				break;
			case R.id.iv_avatar:
				ActivityNavigator.startUserZone(owner.activity, comment.getUserId(), comment.getUserName());
				return;
			case R.id.btn_add_msg:
				LoginManager.requireLogin(owner.activity, new PrivateMessageCallback(this, comment));
				break;
		}
	}

}
