/*
 * Synchronous HTTP helper. post sends one form field and returns the response body as text, while
 * download streams a URL into a file. Before each request, configureProxy rereads the active
 * network and rewrites the shared proxy field, and that field then decides how the connection is
 * opened. Concurrent calls on one instance therefore share that field. Construction also replaces
 * the process-wide default HTTPS hostname verifier. Both calls block the calling thread, so they
 * must run off the main thread.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/** 同步请求，自动配置代理 */
public final class HttpClientHelper {

    Context context;
    /**
     * Null means a direct connection, and every request resets this field first.
     */
    Proxy proxy = null;

    /**
     * Both timeouts are in milliseconds (30 seconds each) and apply to every connection opened
     * here.
     */
    private int connectTimeout = 30000;
    private int readTimeout = 30000;

    /**
     * Setting the default verifier affects every later HttpsURLConnection in the process, not only
     * the ones opened here.
     */
    public HttpClientHelper(Context context) {
        this.context = context;

        // 使用系统默认的主机名校验
        HttpsURLConnection.setDefaultHostnameVerifier(new DelegatingHostnameVerifier(this));
    }

    private void configureProxy() {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = conn.getActiveNetworkInfo();
        // Cleared first so that a proxy from an earlier mobile connection is dropped after
        // switching to Wi-Fi or losing the network.
        proxy = null;

        if (network != null && network.isAvailable()) {
            // Only mobile networks use the system default proxy host and port. Other network
            // types, and mobile with no host set, connect directly.
            if (network.getType() == ConnectivityManager.TYPE_MOBILE) {// 移动网络
                String proxyHost = android.net.Proxy.getDefaultHost();
                int port = android.net.Proxy.getDefaultPort();
                if (proxyHost != null) {
                    InetSocketAddress socket = new InetSocketAddress(proxyHost, port);
                    proxy = new Proxy(Proxy.Type.HTTP, socket);
                }
            }
        }
    }

    /**
     * Post请求网络
     */
    public String post(String params, String url) {
        configureProxy();

        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        // The whole params string is sent as the single requestData field, which the entity below
        // URL-encodes as UTF-8.
        parameters.add(new BasicNameValuePair("requestData", params));

        HttpURLConnection connection = null;
        OutputStream out = null;

        try {
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "utf-8");

            URL realUrl = new URL(url);
            if (proxy != null) {
                connection = (HttpURLConnection) realUrl.openConnection(proxy);
            } else {
                connection = (HttpURLConnection) realUrl.openConnection();
            }
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);

            /* 设置允许输出 */
            connection.setDoOutput(true);
            // The header declares the same UTF-8 encoding the entity uses, so the server decodes
            // requestData correctly.
            connection.addRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=utf-8");

            connection.connect();

            out = connection.getOutputStream();
            entity.writeTo(out);
            out.flush();

            // The body is joined without line breaks. A status of 400 or above makes
            // getInputStream throw an IOException, and the method then returns null.
            return AppUtils.readStream(connection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            // Null stands for any I/O failure, including a malformed URL, because
            // MalformedURLException is an IOException.
            return null;
        } finally {
            if (connection != null) {
                // Disconnect runs after both success and failure.
                connection.disconnect();
            }
        }
    }

    /**
     * 下载文件
     */
    public boolean download(String url, String path) {
        configureProxy();

        InputStream input = null;
        FileOutputStream output = null;
        try {
            URL aURL = new URL(url);
            HttpURLConnection conn;
            if (proxy != null) {
                conn = (HttpURLConnection) aURL.openConnection(proxy);
            } else {
                conn = (HttpURLConnection) aURL.openConnection();
            }
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setDoInput(true);
            conn.connect();

            // 取得网页的输入流
            input = conn.getInputStream();
            final int BUFFER_SIZE = 1024;
            byte[] buf = new byte[BUFFER_SIZE];
            int size = 0;

            // The parent directory must already exist, or opening the file throws and the method
            // returns false.
            File file = new File(path);
            // Creates the file if it is missing. An existing file is truncated when the
            // FileOutputStream below opens it.
            file.createNewFile();
            output = new FileOutputStream(file);

            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((size = input.read(buf)) > 0) {
                output.write(buf, 0, size);
            }

            output.close();
            input.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // False covers any I/O failure, and a partly written file can remain at path.
            return false;
        }
    }

}
