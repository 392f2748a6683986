/*
 * One callback with no arguments and no result; implementors put the deferred work in onAction.
 */
package unnamed;

/**
 * An action that runs once the user is logged in (LoginManager.requireLogin, CallbackRegistry).
 */
public interface ActionListener {
	void onAction();
}
