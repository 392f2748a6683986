/*
 * Handles the update-now button by starting the APK download from the offered URL, using the
 * activity held by the task that built the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class UpdateNowListener implements DialogInterface.OnClickListener {
	final UpdateVersionTask task;
	final String url;

	UpdateNowListener(UpdateVersionTask task, String url) {
		this.task = task;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityNavigator.downloadApk(task.activity, url);
	}
}
