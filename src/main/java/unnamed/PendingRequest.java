/*
 * Holds only the AsyncRequest reference and offers no methods.
 */
package unnamed;

/**
 * Handle on a submitted AsyncRequest.
 */
final class PendingRequest {
	final AsyncRequest request;

	PendingRequest(AsyncRequest request) {
		this.request = request;
	}
}
