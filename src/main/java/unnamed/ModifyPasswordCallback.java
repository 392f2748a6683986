/*
 * Sends a password change for the logged-in phone number. The old and new passwords both pass
 * through AliasHelper.encode first. On success, the returned session token replaces the stored one
 * and the screen closes with RESULT_OK. A progress message shows from request start to request
 * end.
 */
package unnamed;

import android.app.Activity;

import com.telbevio.beiwomimi.entity.request.ModifyPasswordRequest;
import com.telbevio.beiwomimi.entity.response.ModifyPasswordResponse;
import com.telbevio.beiwomimi.ui.pub.ModifyPasswordActivity;

public final class ModifyPasswordCallback extends RequestSender<ModifyPasswordResponse> {
    final ModifyPasswordActivity activity;
    /**
     * These hold plain text; they are encoded only when submit builds the request.
     */
    String oldPassword;
    String newPassword;

    public ModifyPasswordCallback(ModifyPasswordActivity activity, String oldPassword, String newPassword) {
        this.activity = activity;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public void submit() {
        send(new ModifyPasswordRequest(LoginManager.getPhone(),
                AliasHelper.encode(oldPassword),
                AliasHelper.encode(newPassword)));
    }

    @Override
    public void onSuccess(ModifyPasswordResponse response) {
        LoginManager.setToken(response.getSessionToken());

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onRequestStart() {
        activity.showProgress("加载中，请稍后……");
    }

    @Override
    public void onRequestEnd() {
        activity.hideProgress();
    }
}
