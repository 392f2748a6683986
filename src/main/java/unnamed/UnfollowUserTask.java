/*
 * Sends the same request type as FollowUserTask for a user id, with 2 instead of 1.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.FollowUserRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;

final class UnfollowUserTask extends RequestSender<BaseResponse> {

	final Long userId;

	UnfollowUserTask(Long userId) {
		this.userId = userId;
	}
	
	public void execute() {
		super.send(new FollowUserRequest(userId, 2));
	}
}
