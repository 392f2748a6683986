/*
 * In SimpleResponseHandler, isSynchronous is true when no looper existed at construction, and each
 * send method then runs its callback on the sending thread.
 */
package unnamed;

import java.net.URI;

import org.apache.http.Header;

/**
 * What AsyncRequest reports to: the body on success, the error on failure, then the finish.
 */
interface ResponseHandler {
	boolean isSynchronous();

	void setRequestHeaders(Header[] headers);

	void setRequestUri(URI uri);

	void sendSuccess(byte[] content);

	void sendFailure(byte[] content, Throwable error);

	void sendFinish();
}
