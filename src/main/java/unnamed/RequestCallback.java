/*
 * Maps a parsed response to RequestSender callbacks: null means a network error, retCode "0000"
 * means success, and any other code is a failure carrying its error info. onRequestEnd always
 * follows.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.response.BaseResponse;

final class RequestCallback implements ResponseListener {
	
	final RequestSender requester;
	
	RequestCallback(RequestSender requester) {
		this.requester = requester;
	}
	
	@Override
	public final void onResult(Object result) {
		if (result == null) {
			requester.onNetworkError();
		} else {
			BaseResponse response = (BaseResponse) result;
			if ("0000".equals(response.getRetCode())) {
				requester.onSuccess(response);
			} else {
				requester.onFailure(response.getRetCode(), response.getErrorInfo());
			}
		}
		requester.onRequestEnd();
	}
}
