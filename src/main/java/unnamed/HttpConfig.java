/*
 * Builds the shared HTTP machinery once. It holds a pooled DefaultHttpClient that many threads can
 * use, the base context from which AsyncRequest derives one context per request, and an unbounded
 * cached thread pool. The constructor adds interceptors that ask for gzip on every request and
 * swap gzip responses for a decompressing entity. AuthInterceptor is given this config.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * The client RestClient posts with: one thread-safe DefaultHttpClient that asks for gzip and unpacks
 * it, with preemptive auth, a shared context and a thread pool.
 */
final class HttpConfig {

	int timeout;
	final DefaultHttpClient httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());
	final HttpContext httpContext = new BasicHttpContext();
	final ExecutorService threadPool = Executors.newCachedThreadPool();

	HttpConfig() {
		httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
			@Override
			public void process(HttpRequest request, HttpContext context) {
				// A header the caller set wins; only requests without Accept-Encoding get gzip.
				if (!request.containsHeader("Accept-Encoding")) {
					request.addHeader("Accept-Encoding", "gzip");
				}
			}
		});
		httpClient.addResponseInterceptor(new HttpResponseInterceptor() {
			@Override
			public void process(HttpResponse response, HttpContext context) {
				HttpEntity entity = response.getEntity();
				Header encoding = entity == null ? null : entity.getContentEncoding();
				if (encoding != null) {
					for (HeaderElement element : encoding.getElements()) {
						// Content-Encoding may list several elements. The first gzip element,
						// matched without regard to case, triggers the unwrapping and ends the
						// loop.
						if ("gzip".equalsIgnoreCase(element.getName())) {
							response.setEntity(new GzipDecompressingEntity(entity));
							break;
						}
					}
				}
			}
		});
		// Index 0 puts the auth interceptor ahead of the gzip one added above, so it runs first on
		// every request.
		httpClient.addRequestInterceptor(new AuthInterceptor(this), 0);
	}

	/**
	 * Accepts null and swallows close errors.
	 */
	static void closeQuietly(InputStream stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}
}
