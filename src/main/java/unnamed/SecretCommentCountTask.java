/*
 * Sends a comment-count record request for a secret. The constructor fixes the count at 1, so each
 * execute reports a count of one.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.SecretCommentCountRecordRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;

public final class SecretCommentCountTask extends RequestSender<BaseResponse> {

	final long secretId;
	final int count;
	
	public SecretCommentCountTask(long secretId) {
		this.secretId = secretId;
		this.count = 1;
	}
	
	public void execute() {
		super.send(new SecretCommentCountRecordRequest(secretId, count));
	}
}
