/*
 * Subclasses override any of the three empty hooks. Each send method wraps its hook in a Runnable
 * and hands it to post, which runs it inline when no looper was found at construction and queues
 * it on that looper otherwise.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;

import org.apache.http.Header;

/**
 * Runs onSuccess or onFailure, then onFinish, on the looper of the thread that created it.
 */
abstract class SimpleResponseHandler implements ResponseHandler {

	private final Handler handler;

	SimpleResponseHandler() {
		// Null on a plain worker thread, which leaves the handler null and makes every callback
		// synchronous.
		Looper looper = Looper.myLooper();
		handler = looper == null ? null : new Handler(looper);
	}

	public void onSuccess(byte[] content) {
	}

	public void onFailure(byte[] content, Throwable error) {
	}

	public void onFinish() {
	}

	@Override
	public boolean isSynchronous() {
		return handler == null;
	}

	/** The replies need neither the request's headers nor its URI. */
	@Override
	public void setRequestHeaders(Header[] headers) {
	}

	@Override
	public void setRequestUri(URI uri) {
	}

	@Override
	public void sendSuccess(final byte[] content) {
		post(new Runnable() {
			@Override
			public void run() {
				onSuccess(content);
			}
		});
	}

	@Override
	public void sendFailure(final byte[] content, final Throwable error) {
		post(new Runnable() {
			@Override
			public void run() {
				onFailure(content, error);
			}
		});
	}

	@Override
	public void sendFinish() {
		post(new Runnable() {
			@Override
			public void run() {
				onFinish();
			}
		});
	}

	private void post(Runnable runnable) {
		if (handler == null) {
			runnable.run();
		} else {
			// A Handler runs posted Runnables in posting order, so a sendFinish made after
			// sendSuccess also runs after it.
			handler.post(runnable);
		}
	}
}
