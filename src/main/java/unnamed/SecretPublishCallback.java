/*
 * Checks and publishes a secret from AddSecretActivity. The trimmed content must be non-empty and
 * at least 20 characters long. It is then sent with a flag of 1 when the incognito box is checked,
 * or 0 when it is not. A reply with error text shows that text in a dialog; an empty error closes
 * the screen and shows a success toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.telbevio.beiwomimi.entity.request.SecretPublishRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;
import com.telbevio.beiwomimi.ui.secret.AddSecretActivity;

public final class SecretPublishCallback extends RequestSender<BaseResponse> {
    final AddSecretActivity activity;

    public SecretPublishCallback(AddSecretActivity activity) {
        this.activity = activity;
    }

    public void submit() {
        String content = AddSecretActivity.getContentEdit(activity).getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            MessageHelper.showToast("先写点什么吧");
        } else if (content.length() < 20) {
            MessageHelper.showToast("内容有点短(最少20个字)");
        } else {
            // The button is disabled before sending so repeated taps cannot publish twice. It
            // comes back on when the request ends or when no network is found.
            AddSecretActivity.getSubmitButton(activity).setEnabled(false);

            boolean isPublic = AddSecretActivity.getIncognitoBox(activity).isChecked();
            send(new SecretPublishRequest(content, isPublic ? 1 : 0));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        String error = response.getErrorInfo();
        if (TextUtils.isEmpty(error)) {
            activity.finish();
            MessageHelper.showToast("发布成功");
        } else {
            AlertDialog dialog = new AlertDialog.Builder(activity.activity)
                    .setMessage(error)
                    .setPositiveButton("确定", new SecretPublishDialogListener(this))
                    .create();
            dialog.setOnDismissListener(new SecretPublishDismissListener(this));
            dialog.show();
        }
    }

    @Override
    public void onRequestStart() {
        activity.showProgress("加载中，请稍后……");
    }

    @Override
    public void onRequestEnd() {
        activity.hideProgress();
        AddSecretActivity.getSubmitButton(activity).setEnabled(true);
    }

    @Override
    public void onNoNetwork() {
        super.onNoNetwork();
        AddSecretActivity.getSubmitButton(activity).setEnabled(true);
    }
}
