/*
 * Static entry points that each build a one-shot request task and send it at once. Only the update
 * check needs an activity, because it may show a dialog.
 */
package unnamed;

import android.app.Activity;

import com.telbevio.beiwomimi.entity.request.EnableHideRequest;
import com.telbevio.beiwomimi.entity.request.LoveCategoryListRequest;

public final class ApiRequests {

	public static void loadLoveCategories() {
		new LoveCategoryListTask().send(new LoveCategoryListRequest());
	}

	public static void checkUpdate(Activity activity, boolean showNoUpdate) {
		// showNoUpdate becomes the task's forced flag, which also bypasses the once-a-day limit on
		// update prompts.
		new UpdateVersionTask(showNoUpdate, activity).execute();
	}
	
	public static void setEnableHide(int hide, Long secretId) {
		new NoOpResponseTask().send(new EnableHideRequest(hide, secretId));
	}
	
	public static void unfollowSecret(Long secretId) {
		new UnfollowSecretTask(secretId).execute();
	}
	
	public static void unfollowUser(Long userId) {
		new UnfollowUserTask(userId).execute();
	}
}
