/*
 * Adds credentials before a request goes out: if no auth scheme is chosen for the target yet, it
 * looks up credentials for the target's host and port and installs a Basic scheme with them. The
 * credentials then go with the first request instead of only after a challenge.
 */
package unnamed;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.HttpContext;

/**
 * <p/>
 * 请求认证拦截器
 * </p>
 */
final class AuthInterceptor implements HttpRequestInterceptor {
	
	final HttpConfig config;

	AuthInterceptor(HttpConfig config) {
		this.config = config;
	}
	
	@Override
	public void process(HttpRequest request, HttpContext context) {
		AuthState authState = (AuthState) context.getAttribute(ClientContext.TARGET_AUTH_STATE);
		CredentialsProvider credsProvider = (CredentialsProvider) context
				.getAttribute(ClientContext.CREDS_PROVIDER);
		// 此属性是ExecutionContext，而不是ClientContext
		HttpHost targetHost = (HttpHost) context.getAttribute("http.target_host");

		// A scheme that is already present is left untouched.
		if (authState.getAuthScheme() == null) {
			// A target without an explicit port reports -1, which AuthScope treats as any port, so
			// credentials registered for the host alone still match.
			AuthScope authScope = new AuthScope(targetHost.getHostName(), targetHost.getPort());
			// Obtain credentials matching the target host
			Credentials creds = credsProvider.getCredentials(authScope);
			// If found, generate BasicScheme preemptively
			if (creds != null) {
				authState.setAuthScheme(new BasicScheme());
				authState.setCredentials(creds);
			}
		}
	}
}
