/*
 * Keeps every link inside the pay WebView and ends the payment screen once the page reaches the
 * payment callback address.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telbevio.beiwomimi.ui.shop.WebPayActivity;

public final class PayWebViewClient extends WebViewClient {
	
	final WebPayActivity activity;
	
	public PayWebViewClient(WebPayActivity activity) {
		this.activity = activity;
	}
	
	@Override  
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {  
        webView.loadUrl(url);
        // On a URL with the callback prefix the activity returns RESULT_OK to its caller and
        // finishes; any other URL just loads.
        if (url != null && url.startsWith("http://pay-server.example:8888/api/alipaywap/callback")) {
        	activity.setResult(Activity.RESULT_OK);
        	activity.finish();
        }
        // Returning true tells the WebView the URL was handled here, since it was already loaded
        // above.
        return true;  
    }  
}
