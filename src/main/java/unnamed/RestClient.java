/*
 * Sends JSON POST requests asynchronously through one shared client configuration. A static block
 * sets a 30-second limit on connection-pool waits, socket reads and connects, and installs a retry
 * handler. post serializes the body, builds the request and submits it to the shared thread pool,
 * where a JsonResponseHandler reports back to the listener.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.UnsupportedCharsetException;
import java.net.URI;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

public final class RestClient {

	private static final String contentType = "application/json";
	private static final HttpConfig httpConfig = new HttpConfig();
	
	static final JsonConverter jsonParser = new JsonConverter();
	static {
		httpConfig.timeout = 30000;
		HttpParams params = httpConfig.httpClient.getParams();
		ConnManagerParams.setTimeout(params, httpConfig.timeout);
		HttpConnectionParams.setSoTimeout(params, httpConfig.timeout);
		HttpConnectionParams.setConnectionTimeout(params, httpConfig.timeout);
		httpConfig.httpClient.setHttpRequestRetryHandler(new RequestRetryHandler(3, 3000));
	}

	public static void post(String url, Object data, ResponseListener listener, Class responseType) {
		String jsonStr = jsonParser.toJson(data);
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonStr, "UTF-8");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}

		// An empty serialization, or an entity that could not be built, is reported at once on the
		// calling thread as a null result, which RequestCallback treats as a network error.
		if (TextUtils.isEmpty(jsonStr) || entity == null) {
			listener.onResult(null);
		} else {
		    Log.d("RESTClient", jsonStr);
		    ResponseHandler handler = new JsonResponseHandler(listener, responseType);
		    DefaultHttpClient client = httpConfig.httpClient;
		    HttpContext context = httpConfig.httpContext;
		    HttpPost post = new HttpPost(URI.create(url).normalize());
		    post.setEntity(entity);
		    if (handler.isSynchronous()) {
		        throw new IllegalArgumentException("Synchronous ResponseHandler used in AsyncHttpClient. You should create your response handler in a looper thread or use SyncHttpClient instead.");
		    }
		    if (contentType != null) {
		        post.setHeader("Content-Type", contentType);
		    }
		    // Headers and URI are copied to the handler only after Content-Type is set, so the
		    // handler sees the complete request.
		    handler.setRequestHeaders(post.getAllHeaders());
		    handler.setRequestUri(post.getURI());
		    AsyncRequest request = new AsyncRequest(client, context, post, handler);
		    httpConfig.threadPool.submit(request);
		    new PendingRequest(request);
		}
	}
}
