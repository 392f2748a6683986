/*
 * Hostname verifier that answers every check with the default verifier captured when it was
 * constructed.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** 将主机名校验交给系统原有的校验器 */
final class DelegatingHostnameVerifier implements HostnameVerifier {

    /**
     * The helper is kept but never consulted during verification.
     */
    final HttpClientHelper helper;
    private final HostnameVerifier defaultVerifier;

    DelegatingHostnameVerifier(HttpClientHelper helper) {
        this.helper = helper;
        // If an instance of this class is already the default, its captured verifier is taken
        // instead of the instance itself.
        HostnameVerifier current = HttpsURLConnection.getDefaultHostnameVerifier();
        // 避免多次创建时层层嵌套
        this.defaultVerifier = current instanceof DelegatingHostnameVerifier
                ? ((DelegatingHostnameVerifier) current).defaultVerifier : current;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return defaultVerifier.verify(hostname, session);
    }

}
