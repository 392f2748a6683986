/*
 * Asks the server for update info. When a download URL comes back, it shows a dialog whose buttons
 * either start the download or postpone it. The forced flag marks a manual check: it shows a
 * notice when there is no update and always prompts when there is one. Automatic checks instead
 * consult the version and time that SkipUpdateListener saved.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.request.UpdateVersionRequest;
import com.telbevio.beiwomimi.entity.response.UpdateVersionResponse;

final class UpdateVersionTask extends RequestSender<UpdateVersionResponse> {
	final boolean forced;
	final Activity activity;

	UpdateVersionTask(boolean forced, Activity activity) {
		this.forced = forced;
		this.activity = activity;
	}

	@Override
	public void onSuccess(UpdateVersionResponse response) {
		String downloadUrl = response.getDownloadUrl();
		// An empty or null download URL means there is no update to offer.
		if (TextUtils.isEmpty(downloadUrl)) {
			if (forced) {
				MessageHelper.showNotification("已经是最新版本");
			}
		} else {
			boolean download = true;
			// Unless forced, prompt only for a newer version or once a day for a postponed one
			if (!forced) {
				download = false;
				int version = response.getAppVersionCode();
				int savedVersion = UserPrefs.prefs.getInt("UpdateInfoVersion", -1);
				long saveTime = UserPrefs.prefs.getLong("UpdateInfoTime", 0);
				// Example: with saved version 12 postponed 25 hours ago, a reported 12 prompts
				// again, but after only 23 hours it stays quiet. A reported 13 always prompts, and
				// with nothing saved the -1 default lets any version through.
				if (version > savedVersion) {
					download = true;
				} else if (version == savedVersion) {
					if (System.currentTimeMillis() - saveTime >= DateUtils.DAY_IN_MILLIS) {
						download = true;
					}
				}
			}

			if (download) {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
				String content = response.getUpdateInfo();
				dialogBuilder
						.setMessage(content)
						.setIcon(R.drawable.ic_launcher)
						.setPositiveButton("马上更新",
								new UpdateNowListener(this, downloadUrl))
						.setNegativeButton("稍后提示",
								new SkipUpdateListener(this, response));
				dialogBuilder.create().show();
			}
		}
	}

	public void execute() {
		super.send(new UpdateVersionRequest());
	}
}
