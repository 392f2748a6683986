/*
 * A Runnable that enables the given view again when it runs. Posting it lets a control that was
 * disabled earlier come back later.
 */
package unnamed;

import android.view.View;

import com.telbevio.beiwomimi.ui.pub.RegisterActivity;

public final class DelayedEnableTask implements Runnable {
    final RegisterActivity activity;
    final View view;

    public DelayedEnableTask(RegisterActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
