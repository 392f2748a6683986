/*
 * Wraps one HttpPost so it can be handed to an executor. run performs the call, reads the whole
 * body into memory and reports to ResponseHandler through sendSuccess or sendFailure, always
 * followed by sendFinish. The client and base context are shared across instances, while the
 * request and handler belong to this one run.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Executes one request on the thread pool: a status below 300 is a success with the body, anything
 * else or an I/O error a failure; the handler is told the finish in every case.
 */
final class AsyncRequest implements Runnable {

	private final DefaultHttpClient client;
	private final HttpContext context;
	private final HttpPost request;
	private final ResponseHandler handler;

	AsyncRequest(DefaultHttpClient client, HttpContext context, HttpPost request, ResponseHandler handler) {
		this.client = client;
		this.context = context;
		this.request = request;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// Each request writes its own connection and state into a child of the shared context, so that
			// requests running at once never read another's connection.
			HttpResponse response = client.execute(request, new BasicHttpContext(context));
			StatusLine status = response.getStatusLine();
			HttpEntity entity = response.getEntity();
			// The body is read before the status is checked, so failures carry the error body too.
			// A response without an entity gives a null body.
			byte[] body = entity == null ? null : EntityUtils.toByteArray(entity);
			// Only the status code is tested: 204 counts as success with a possibly null body,
			// while 304 and 404 are failures.
			if (status.getStatusCode() < 300) {
				handler.sendSuccess(body);
			} else {
				handler.sendFailure(body, new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()));
			}
		} catch (IOException e) {
			handler.sendFailure(null, e);
		} finally {
			// finally gives exactly one sendFinish per run, after success or failure, even if
			// sendSuccess throws.
			handler.sendFinish();
		}
	}
}
