/*
 * Opens a dialog that asks whether the new avatar should come from the camera or the gallery. The
 * choice goes to ImageSourceDialogListener together with a file URI for the camera to write into.
 * Cancelling just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.telbevio.beiwomimi.R;

final class AvatarChoiceClickListener implements View.OnClickListener {

    final MineInfoFragment fragment;

    AvatarChoiceClickListener(MineInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = (FragmentActivity) fragment.activity;
        // Camera output goes to the fragment's captureFile, which MineInfoFragment reads back in
        // its 10003 result branch when the result carries no data URI.
        Uri captureUri = Uri.fromFile(fragment.captureFile);
        CharSequence[] items = new CharSequence[] { "相机", "从相册选择" };
        new AlertDialog.Builder(activity).setTitle("上传不雅头像会被封号哦").setIcon(R.drawable.ic_launcher)
                .setItems(items, new ImageSourceDialogListener(activity, fragment, captureUri))
                .setNeutralButton("取消", new NoOpClickListener())
                .create().show();
    }

}
