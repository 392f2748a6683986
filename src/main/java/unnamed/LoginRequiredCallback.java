/*
 * Serves as the action passed to requireLogin: it submits the listener's confirm screen order
 * through a new CommitOrderTask.
 */
package unnamed;

final class LoginRequiredCallback implements ActionListener {
    final LoginRequiredDialogListener listener;

    LoginRequiredCallback(LoginRequiredDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAction() {
        new CommitOrderTask(listener.activity).submitOrder();
    }
}
