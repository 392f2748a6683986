/*
 * Sends the private-message setting as 1 for enabled or 0 for disabled. No response hooks are
 * overridden, so the result is handled by RequestSender's defaults.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.PrivateMessageEnableRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;
import com.telbevio.beiwomimi.ui.pub.NotificationSettingActivity;

public final class PrivateMessageSwitchCallback extends RequestSender<BaseResponse> {
    final NotificationSettingActivity activity;
    /**
     * This value is fixed at construction, and submit sends it as given.
     */
    boolean enabled;

    public PrivateMessageSwitchCallback(NotificationSettingActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    public void submit() {
        send(new PrivateMessageEnableRequest(enabled ? 1 : 0));
    }
}
