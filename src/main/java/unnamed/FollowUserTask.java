/*
 * Sends one follow request for a user id, with 1 where UnfollowUserTask sends 2.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.FollowUserRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;

public final class FollowUserTask extends RequestSender<BaseResponse> {

	final Long userId;

	public FollowUserTask(Long userId) {
		this.userId = userId;
	}
	
	public void execute() {
		super.send(new FollowUserRequest(userId, 1));
	}
}
