/*
 * Sends one follow request for a secret id, passing 1 where UnfollowSecretTask passes 2 to the
 * same request type.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.FollowSecretRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;

public final class FollowSecretTask extends RequestSender<BaseResponse> {

	final Long secretId;

	public FollowSecretTask(Long secretId) {
		this.secretId = secretId;
	}
	
	public void execute() {
		super.send(new FollowSecretRequest(secretId, 1));
	}
}
