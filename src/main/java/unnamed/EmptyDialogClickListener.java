/*
 * A click handler that does nothing. The alert still closes on the button press, which triggers
 * its dismiss listener.
 */
package unnamed;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final CommitOrderTask task;

    EmptyDialogClickListener(CommitOrderTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
