/*
 * Opens the add-message screen for the user shown on the zone screen, passing -1L as the second id
 * argument.
 */
package unnamed;

import com.telbevio.beiwomimi.ui.pub.UserZoneActivity;

public final class OpenChatAction implements ActionListener {
    final UserZoneActivity activity;

    public OpenChatAction(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        Long userId = UserZoneActivity.getUserId(activity);
        ActivityNavigator.startAddMessage(activity.activity, userId, -1L);
    }
}
