/*
 * Keeps listeners in one static map keyed by integer code. A later register under the same code
 * replaces the earlier listener.
 */
package unnamed;

import android.util.SparseArray;

public final class CallbackRegistry {
	private static final SparseArray<ActionListener> callbacks = new SparseArray<ActionListener>();
	
	public static void register(int code, ActionListener listener) {
		callbacks.append(code, listener);
	}
	
	/**
	 * Fires a listener once, then removes it. With no listener the null lookup throws and the
	 * exception is swallowed. A listener that throws stays registered.
	 */
	public static void dispatch(int code) {
		try {
			callbacks.get(code).onAction();
			callbacks.remove(code);
		} catch (Exception e) {
		}
	}
	
	public static void unregister(int code) {
		callbacks.remove(code);
	}
}
