/*
 * Static helpers that open the app's screens and system actions from an Activity. Each one builds
 * an Intent, puts its arguments in as extras, and either starts the screen or starts it for a
 * result. The request codes (10002 to 10018) come back in the caller's onActivityResult, so
 * callers must check for the same numbers. The extra keys must match the keys the target screen
 * reads. downloadApk also queues a download with the system DownloadManager. It then adds the
 * download id to a JSON set stored in UserPrefs under "apkIsOpen".
 */
package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.telbevio.beiwomimi.entity.response.LoveList;
import com.telbevio.beiwomimi.entity.response.SecretList;
import com.telbevio.beiwomimi.ui.bible.BibleDetailActivity;
import com.telbevio.beiwomimi.ui.mine.PrivateMessageBuyActivity;
import com.telbevio.beiwomimi.ui.mine.PrivateMessagePresentActivity;
import com.telbevio.beiwomimi.ui.pub.AboutActivity;
import com.telbevio.beiwomimi.ui.pub.AddMsgActivity;
import com.telbevio.beiwomimi.ui.pub.CommentActivity;
import com.telbevio.beiwomimi.ui.pub.FeedbackActivity;
import com.telbevio.beiwomimi.ui.pub.LockScreenActivity;
import com.telbevio.beiwomimi.ui.pub.LoginNavActivity;
import com.telbevio.beiwomimi.ui.pub.ModifyPasswordActivity;
import com.telbevio.beiwomimi.ui.pub.SettingLockScreenActivity;
import com.telbevio.beiwomimi.ui.pub.UserZoneActivity;
import com.telbevio.beiwomimi.ui.pub.WebActivity;
import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;
import com.telbevio.beiwomimi.ui.shop.PayActivity;
import com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity;
import com.telbevio.beiwomimi.ui.shop.ShoppingCartActivity;
import com.telbevio.beiwomimi.ui.shop.WebPayActivity;

import java.io.File;
import java.util.Set;

public final class ActivityNavigator {
	/**
	 * Opens login for request code 10017. LoginManager.requireLogin relies on this to start the
	 * login flow.
	 */
	public static void startLogin(Activity activity) {
		activity.startActivityForResult(
				new Intent(activity, LoginNavActivity.class), 10017);
	}

	/**
	 * The whole SecretList is serialized to JSON and sent as one "secretJson" string, so the
	 * detail screen must parse it back with the same converter. The result comes back as 10008.
	 */
	public static void startSecretDetail(Activity activity, SecretList secret) {
		activity.startActivityForResult(
				new Intent(activity, SecretDetailActivity.class).putExtra(
						"secretJson", new JsonConverter().toJson(secret)),
				10008);
	}

	public static void startModifyPassword(Activity activity) {
		activity.startActivity(new Intent(activity,
				ModifyPasswordActivity.class));
	}

	/**
	 * Passes both ids and an action string unchanged. The comment screen decides what to do from
	 * "action", and its result comes back as 10002.
	 */
	public static void startComment(Activity activity, long secretId,
			long commentId, String action) {
		activity.startActivityForResult(
				new Intent(activity, CommentActivity.class).putExtra("commentId", commentId).putExtra("secretId", secretId)
						.putExtra("action", action), 10002);
	}

	public static void startShoppingCart(Activity activity) {
		activity.startActivityForResult(new Intent(activity,
				ShoppingCartActivity.class), 10010);
	}

	/**
	 * Copies each LoveList field into its own extra; the category id goes under the key
	 * "commentId". The detail screen reads these keys one by one, so renaming any of them on
	 * either side loses that value. The result comes back as 10007.
	 */
	public static void startBibleDetail(Activity activity, LoveList love) {
		activity.startActivityForResult(
				new Intent(activity, BibleDetailActivity.class)
						.putExtra("commentId", love.getCategoryId())
						.putExtra("CategoryName", love.getCategoryName())
						.putExtra("Content", love.getContent())
						.putExtra("FavNum", love.getFavNum())
						.putExtra("HadFav", love.getHadFav())
						.putExtra("HadLike", love.getHadLike())
						.putExtra("LikeNum", love.getLikeNum())
						.putExtra("LoveId", love.getLoveId())
						.putExtra("ImgUrl", love.getImgUrl())
						.putExtra("Title", love.getTitle()), 10007);
	}

	public static void startFeedback(Activity activity) {
		activity.startActivity(new Intent(activity, FeedbackActivity.class));
	}

	/**
	 * Asks an external crop activity for a 1:1 crop scaled to 200x200 PNG. Because "return-data"
	 * is false, the image is written to the output Uri rather than returned in the result Intent.
	 * The result reaches the fragment with code 10004. Any exception, for example when no app
	 * handles the crop action, only shows a failure notification.
	 */
	public static void startImageCrop(FragmentActivity activity,
			Fragment fragment, Uri source, Uri output) {
		Intent intent = new Intent("com.android.camera.action.CROP")
				.setDataAndType(source, "image/*").putExtra("crop", "true")
				.putExtra("aspectX", 1).putExtra("aspectY", 1)
				.putExtra("outputX", 200).putExtra("outputY", 200)
				.putExtra("scale", true).putExtra("output", output)
				.putExtra("return-data", false)
				.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
				.putExtra("noFaceDetection", true);
		try {
			activity.startActivityFromFragment(fragment, intent, 10004);
		} catch (Exception e) {
			MessageHelper.showNotification("操作失败");
		}
	}

	public static void openMarket(Activity activity) {
		try {
			activity.startActivity(new Intent("android.intent.action.VIEW",
					Uri.parse("market://details?id=com.example.app")));
		} catch (Exception e) {
			MessageHelper.showNotification("需要安装谷歌市场");
		}
	}

	public static void startAbout(Activity activity) {
		activity.startActivity(new Intent(activity, AboutActivity.class));
	}

	/**
	 * Names the target by package and class name through a ComponentName, resolved against this
	 * app's own package.
	 */
	public static void startLockScreen(Activity activity) {
		activity.startActivity(new Intent().setComponent(new ComponentName(
				activity.getPackageName(), LockScreenActivity.class.getName())));
	}

	public static void startSettingLockScreen(Activity activity) {
		activity.startActivity(new Intent(activity,
				SettingLockScreenActivity.class));
	}

	public static void startProductInfo(Activity activity, long productId) {
		activity.startActivity(new Intent(activity,
				ProductInfoNewActivity.class).putExtra("productId", productId));
	}

	public static void startPay(Activity activity, long orderId) {
		activity.startActivityForResult(new Intent(activity, PayActivity.class)
				.putExtra("orderId", orderId), 10012);

	}

	/**
	 * The target URL is passed unchanged as "url", and the result comes back as 10013 so the
	 * caller can react to the payment outcome.
	 */
	public static void startWebPay(Activity activity, String url) {
		final Intent webPayIntent = new Intent(activity, WebPayActivity.class);
		webPayIntent.putExtra("url", url);
		activity.startActivityForResult(webPayIntent, 10013);
	}

	public static void startWeb(Activity activity, String url, String title) {
		final Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

	public static void startPrivateMessagePresent(Activity activity,
			long toUserId) {
		activity.startActivityForResult(new Intent(activity,
				PrivateMessagePresentActivity.class).putExtra("toUserId",
				toUserId), 10018);
	}

	public static void startAddMessage(Activity activity, long toUserId,
			long parentId) {
		activity.startActivityForResult(
				new Intent(activity, AddMsgActivity.class).putExtra("toUserId",
						toUserId).putExtra("parentId", parentId), 10016);
	}

	public static void startPrivateMessageBuy(Activity activity) {
		activity.startActivity(new Intent(activity,
				PrivateMessageBuyActivity.class));
	}

	public static void startUserZone(Activity activity, long userId,
			String userName) {
		activity.startActivity(new Intent(activity, UserZoneActivity.class)
				.putExtra("userId", userId).putExtra("userName", userName));
	}

	/**
	 * All exceptions are swallowed, so a failed download gives no message.
	 */
	public static void downloadApk(Activity activity, String url) {
		try {
			final DownloadManager downloadManager = (DownloadManager) activity
					.getSystemService(Context.DOWNLOAD_SERVICE);
			final Uri uri = Uri.parse(url);
			final Request request = new Request(uri);
			request.setMimeType("application/vnd.android.package-archive");
			// With mounted external storage, the file goes to the public Downloads folder under
			// the URL's last path segment, and any file already there with that name is deleted
			// first. Without storage, only pre-Honeycomb devices stop here with a toast. Newer
			// ones go on with the DownloadManager's default destination.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				request.setDestinationInExternalPublicDir(
						Environment.DIRECTORY_DOWNLOADS,
						uri.getLastPathSegment());
				try {
					new File(Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
							uri.getLastPathSegment()).delete();
				} catch (Exception e) {
				}
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				MessageHelper.showToast("检测到设备无内存卡，无法完成下载");
				return;
			}
			request.setAllowedNetworkTypes(Request.NETWORK_MOBILE
					| Request.NETWORK_WIFI);
			// Pre-Honeycomb devices use the older running-notification flag. Newer ones show the
			// notification while the download runs and after it completes.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
				request.setShowRunningNotification(true);
			else
				request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setVisibleInDownloadsUi(true);
			// The id returned by enqueue is stored as a string in the persisted set, so it can
			// later be matched against download events.
			long apkId = downloadManager.enqueue(request);
			Set<String> apkIds = UserPrefs.getApkIsOpenSet();
			apkIds.add(String.valueOf(apkId));
			UserPrefs.editor.putString("apkIsOpen",
					new JsonConverter().toJson(apkIds));
			UserPrefs.commitEdits();
			MessageHelper.showToast("正在下载");
		} catch (Exception e) {
		}
	}
}
