/*
 * Sends the same request type as FollowSecretTask for a secret id, but with 2 instead of 1.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.FollowSecretRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;

final class UnfollowSecretTask extends RequestSender<BaseResponse> {

	final Long secretId;

	UnfollowSecretTask(Long secretId) {
		this.secretId = secretId;
	}
	
	public void execute() {
		super.send(new FollowSecretRequest(secretId, 2));
	}
}
