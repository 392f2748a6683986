/*
 * Handles the postpone button of the update dialog by saving the offered version code and the
 * current time. UpdateVersionTask reads both back, and for that same version waits a full day
 * before prompting again.
 */
package unnamed;

import android.content.DialogInterface;

import com.telbevio.beiwomimi.entity.response.UpdateVersionResponse;

final class SkipUpdateListener implements DialogInterface.OnClickListener {
	final UpdateVersionTask task;
	final UpdateVersionResponse response;

	SkipUpdateListener(UpdateVersionTask task, UpdateVersionResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int version = response.getAppVersionCode();
		UserPrefs.editor.putInt("UpdateInfoVersion", version);
		UserPrefs.editor.putLong("UpdateInfoTime", System.currentTimeMillis());
		UserPrefs.commitEdits();
	}
}
