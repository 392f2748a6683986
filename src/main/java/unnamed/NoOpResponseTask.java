/*
 * Request sender whose every callback, including the failure and network ones, is empty, so a
 * request sent through it gets no response handling.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.response.BaseResponse;

public final class NoOpResponseTask extends RequestSender<BaseResponse> {

	@Override
	public void onSuccess(BaseResponse data) {
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onRequestEnd() {
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onNetworkError() {
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {
	}
}
