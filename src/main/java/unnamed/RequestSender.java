/*
 * Runs a request's lifecycle: send checks connectivity, then either reports no network or calls
 * onRequestStart and posts the request asynchronously. The response class is chosen by the
 * request's apiCode, and results return through RequestCallback. Subclasses override the hooks,
 * whose defaults show notifications.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.entity.request.BaseRequest;

public class RequestSender<T> {
	
	public void onRequestStart() {
	}
	
	public void onRequestEnd() {
	}
	
	public void onNoNetwork() {
		MessageHelper.showNotification("无可用网络");
	}
	
	public void onNetworkError() {
		MessageHelper.showNotification("网络连接失败");
	}
	
	public void onSuccess(T response) {
	}
	
	public void onFailure(String retCode, String errorInfo) {
		MessageHelper.showNotification(errorInfo);
		LoginManager.handleTokenExpired(retCode);
	}
	
	public final void send(BaseRequest request) {
		// check if has network connection
		ConnectivityManager cm = (ConnectivityManager) App.application.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// No active network, or one that is not connected, counts as offline.
		boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
		if (isConnected) {
			onRequestStart();
			// The endpoint comes from a system property, with a built-in default when the property
			// is unset.
			RestClient.post(System.getProperty("beiwomimi.api.url", "http://app.example:8888/api/v1/hello.hp"), request, new RequestCallback(this),
					ResponseRegistry.getResponseClass(request.apiCode));
		} else {
			onNoNetwork();
		}
	}
}
