/*
 * Turns a JSON response body into an object of the requested type and hands it to a
 * ResponseListener when the request finishes.
 */
package unnamed;

import android.util.Log;

final class JsonResponseHandler extends SimpleResponseHandler {

	/**
	 * Stays null unless onSuccess parsed a body, so after a failure, an empty body or a parse
	 * error the listener receives null.
	 */
	private Object result;
	
	private ResponseListener listener;
	private Class responseType;
	
	JsonResponseHandler(ResponseListener listener, Class responseType) {
		this.listener = listener;
		this.responseType = responseType;
	}
	
	@Override
	public void onFinish() {
		if (listener != null) {
			listener.onResult(result);
		}
	}
	
	@Override
	public void onSuccess(byte[] content) {
	    if (content != null) {
	    	String json = new String(content);
	        Log.d("RESTClient", json);
	        try {
	        	result = RestClient.jsonParser.fromJson(json, responseType);
	        } catch (Exception e) {
	        	Log.e("RESTClient", "", e);
	        }
	    }
	}
	
	@Override
	public void onFailure(byte[] content, Throwable error) {
		Log.e("RESTClient", content == null ? "null" : new String(content), error);
	}
}
