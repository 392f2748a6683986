/*
 * HttpClient asks this after each failed execution whether to run the request again, and a yes
 * costs one sleep on the calling thread first.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.net.ssl.SSLException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Retries a failed request up to maxRetries times, sleeping between tries; never after a timeout or
 * an SSL error.
 */
final class RequestRetryHandler implements HttpRequestRetryHandler {

	private final int maxRetries;
	private final int retrySleepMs;

	RequestRetryHandler(int maxRetries, int retrySleepMs) {
		this.maxRetries = maxRetries;
		this.retrySleepMs = retrySleepMs;
	}

	@Override
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		// executionCount is 1 after the first failure, so maxRetries 3 allows retries after
		// executions 1, 2 and 3: four attempts in all.
		boolean retry = executionCount <= maxRetries && !(exception instanceof InterruptedIOException)
				&& !(exception instanceof SSLException);
		if (retry) {
			SystemClock.sleep(retrySleepMs);
		}
		return retry;
	}
}
