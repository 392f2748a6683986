/*
 * Asks for confirmation before logging out: the dialog's positive button gets
 * LogoutConfirmListener, which performs the logout, and its negative button gets
 * LogoutCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class LogoutClickListener implements View.OnClickListener {

	final SettingFragment fragment;

	LogoutClickListener(final SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		new AlertDialog.Builder(fragment.activity)
			.setMessage("确定退出当前帐号？")
			.setPositiveButton("确定", new LogoutConfirmListener(this))
			.setNegativeButton("取消", new LogoutCancelListener(this))
			.create().show();
	}
}
