/*
 * One untyped callback; receivers cast the result and must handle null.
 */
package unnamed;

/**
 * Gets the parsed reply of a request, or null when the request failed.
 */
interface ResponseListener {
	void onResult(Object result);
}
