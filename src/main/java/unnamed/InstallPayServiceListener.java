/*
 * Dialog button handler that passes the stored package path to PayEnvironmentChecker.install when
 * clicked, whichever button index arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** 确认安装安全支付服务：把拷出的安装包交给系统安装 */
final class InstallPayServiceListener implements DialogInterface.OnClickListener {

	final PayEnvironmentChecker owner;
	final String apkPath;

	InstallPayServiceListener(PayEnvironmentChecker owner, Activity activity, String apkPath) {
		this.owner = owner;
		this.apkPath = apkPath;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.install(null, apkPath);
	}
}
