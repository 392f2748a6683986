/*
 * Saves the edited profile. saveProfile sends the name, email, gender and birthday read from the
 * activity, and a progress dialog shows while the request runs. On success the activity's name and
 * the stored nickname are updated, the result intent is set and the screen is finished.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.telbevio.beiwomimi.entity.request.ModifyProfileRequest;
import com.telbevio.beiwomimi.entity.response.ModifyProfileResponse;
import com.telbevio.beiwomimi.ui.mine.ModifyMineInfoActivity;

public final class ModifyProfileTask extends RequestSender<ModifyProfileResponse> {

    final ModifyMineInfoActivity activity;

    public ModifyProfileTask(ModifyMineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ModifyProfileResponse response) {
        // The server's new name is stored in the activity and in LoginManager before the result is
        // built.
        LoginManager.setNickName(ModifyMineInfoActivity.setName(activity, response.getNewName()));
        // Keys Name, Email, Gender and Birthday must match what MineInfoFragment reads for request
        // 10005, which ignores anything but RESULT_OK.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("Name", ModifyMineInfoActivity.getName(activity))
                .putExtra("Email", ModifyMineInfoActivity.getEmail(activity)).putExtra("Gender", ModifyMineInfoActivity.getGender(activity))
                .putExtra("Birthday", ModifyMineInfoActivity.getBirthday(activity)));
        // finish comes after setResult, so the caller receives RESULT_OK with these extras. Only
        // Name comes from the response; Email, Gender and Birthday are the values that were sent.
        activity.finish();
    }

    @Override
    public final void onRequestStart() {
        // Progress spans the request and is hidden in onRequestEnd.
        activity.showProgress("加载中，请稍后……");
    }

    @Override
    public final void onRequestEnd() {
        activity.hideProgress();
    }

    public final void saveProfile() {
        // The four fields are read at send time, so edits made after this call are not included.
        send(new ModifyProfileRequest(ModifyMineInfoActivity.getName(activity), ModifyMineInfoActivity.getEmail(activity),
                ModifyMineInfoActivity.getGender(activity), ModifyMineInfoActivity.getBirthday(activity)));
    }
}
