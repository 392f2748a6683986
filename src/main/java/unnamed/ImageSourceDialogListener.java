/*
 * A dialog click listener that starts either the camera or the system content picker on behalf of
 * a fragment. The chosen image comes back to that fragment's onActivityResult.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 打开相册/拍照对话框，用以选择图片
 * 
 * 
 */
public final class ImageSourceDialogListener implements DialogInterface.OnClickListener {
	/** 相应DialogListener的activity */
	final FragmentActivity activity;

	/** 相应DialogListener的fragment */
	final Fragment fragment;

	/** 选择图片后的暂存路径 */
	final Uri imageUri;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            相应DialogListener的activity
	 * @param fragment
	 *            相应DialogListener的fragment
	 * @param imageUri
	 *            选择图片后的暂存路径
	 */
	public ImageSourceDialogListener(FragmentActivity activity,
			Fragment fragment, Uri imageUri) {
		this.activity = activity;
		this.fragment = fragment;
		this.imageUri = imageUri;
	}

	/**
	 * 打开相册或拍照获取图片
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Index 0 opens the camera; every other index opens the picker. Both use request code
		// 10003, so the fragment must tell them apart by the result data. The camera writes to
		// imageUri through the "output" extra, while the picker returns the chosen content Uri in
		// the result Intent.
		switch (which) {
		case 0:// 拍照
			try {
				activity.startActivityFromFragment(
						fragment,
						new Intent("android.media.action.IMAGE_CAPTURE")
								.putExtra("output", imageUri), 10003);
			} catch (Exception e) {
				MessageHelper.showNotification("操作失败");
			}
			break;
		default: {
			final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			try {
				activity.startActivityFromFragment(fragment, intent, 10003);
			} catch (Exception e) {
				MessageHelper.showNotification("操作失败");
				// A failed start shows a notification, and either way the switch ends here.
				break;
			}
		}
		}
	}
}
