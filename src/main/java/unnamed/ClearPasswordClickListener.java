/*
 * On click, builds an alert dialog on the lock-screen settings activity that asks the user to
 * confirm clearing the password. The confirm listener does the clearing, and the cancel listener
 * does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.telbevio.beiwomimi.ui.pub.SettingLockScreenActivity;

public final class ClearPasswordClickListener implements View.OnClickListener {
    final SettingLockScreenActivity activity;

    public ClearPasswordClickListener(SettingLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity.activity)
                .setMessage("确定清除密码？")
                .setPositiveButton("确定", new ClearPasswordConfirmListener(this))
                .setNegativeButton("取消", new ClearPasswordCancelListener(this))
                .create()
                .show();
    }
}
