/*
 * isAvailable is the entry point: a hit in the package manager answers at once. A miss copies the
 * bundled archive into the cache directory, puts up a progress dialog and hands the path to
 * ApkInstallTask on a new thread. The dialog and handler fields stay on this object for that later
 * step.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;

import com.alipay.android.app.IAlixPay;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** 支付环境检测：安全支付服务是否已安装，未安装时拷出随应用带的安装包并提示安装 */
public final class PayEnvironmentChecker {

	/** The service installer carried in the app's assets. */
	static final String APK_ASSET = "alipay_plugin.apk";

	Activity activity;
	Dialog progressDialog;
	/**
	 * Initialised before the constructor body runs, so PayMessageHandler receives this checker
	 * while activity is still null.
	 */
	Handler handler = new PayMessageHandler(this);

	public PayEnvironmentChecker(Activity activity) {
		this.activity = activity;
	}

	/**
	 * True when a service answers the pay service's bind action. Otherwise the installer is copied
	 * out of the assets and checked on a worker thread (ApkInstallTask), whose message asks the user
	 * to install it, and false is returned.
	 */
	public boolean isAvailable() {
		if (!activity.getPackageManager().queryIntentServices(new Intent(IAlixPay.class.getName()), 0).isEmpty()) {
			return true;
		}
		String apkPath = activity.getCacheDir() + "/" + APK_ASSET;
		try {
			InputStream in = activity.getAssets().open(APK_ASSET);
			OutputStream out = new FileOutputStream(apkPath);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			// No installer in the assets: the check still ends with the install prompt.
		}
		// Indeterminate and not cancelable, per the last two arguments; it is kept in a field
		// because isAvailable returns before the check ends.
		progressDialog = ProgressDialog.show(activity, null, "正在检测支付服务……", true, false);
		new Thread(new ApkInstallTask(this, apkPath)).start();
		return false;
	}

	/** The archive's signing certificate as text, or null when the archive gives none. */
	String getSignature(PackageInfo packageInfo) {
		if (packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length == 0) {
			return null;
		}
		return packageInfo.signatures[0].toCharsString();
	}

	/** Hands the signed archive at apkPath to the system installer. */
	void install(String signature, String apkPath) {
		// Makes the cached copy readable by all users, since the system installer runs as another
		// app and cannot otherwise open a file in this app's cache.
		new File(apkPath).setReadable(true, false);
		activity.startActivity(new Intent(Intent.ACTION_VIEW)
				.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
