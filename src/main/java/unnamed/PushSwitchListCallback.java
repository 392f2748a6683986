/*
 * Fetches the four push switches and sets the notification settings toggles for replies, secret
 * likes, comment likes and private messages. The settings screen becomes each toggle's change
 * listener only after its value is set. A progress message covers the request.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.EnablePushSwitchListRequest;
import com.telbevio.beiwomimi.entity.response.EnablePushSwitchListResponse;
import com.telbevio.beiwomimi.ui.pub.NotificationSettingActivity;

public final class PushSwitchListCallback extends RequestSender<EnablePushSwitchListResponse> {
    final NotificationSettingActivity activity;

    public PushSwitchListCallback(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    public void loadData() {
        send(new EnablePushSwitchListRequest());
    }

    /**
     * If loadData runs a second time, the listeners are already attached, so these setChecked
     * calls can report changes back to the screen.
     */
    @Override
    public void onSuccess(EnablePushSwitchListResponse response) {
        // A toggle is checked only when its value is exactly 1; values such as 0 or 2 leave it
        // unchecked.
        NotificationSettingActivity.getSecretReplyToggle(activity)
                .setChecked(response.getEnableReplyPush() == 1);
        NotificationSettingActivity.getSecretPraiseToggle(activity)
                .setChecked(response.getEnableSecretLikePush() == 1);
        NotificationSettingActivity.getCommentPraiseToggle(activity)
                .setChecked(response.getEnableCommentLikePush() == 1);
        NotificationSettingActivity.getMineMsgToggle(activity)
                .setChecked(response.getEnablePrivateMessagePush() == 1);
        // Listening starts only now, so the values just loaded are not sent back.
        NotificationSettingActivity.getSecretReplyToggle(activity).setOnCheckedChangeListener(activity);
        NotificationSettingActivity.getSecretPraiseToggle(activity).setOnCheckedChangeListener(activity);
        NotificationSettingActivity.getCommentPraiseToggle(activity).setOnCheckedChangeListener(activity);
        NotificationSettingActivity.getMineMsgToggle(activity).setOnCheckedChangeListener(activity);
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
