package unnamed;

import com.telbevio.beiwomimi.ui.pub.UserZoneActivity;

/**
 * Opens the private message present screen for this zone's user.
 */
public final class OpenUserAction implements ActionListener {
    final UserZoneActivity activity;

    public OpenUserAction(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        ActivityNavigator.startPrivateMessagePresent(activity.activity, UserZoneActivity.getUserId(activity));
    }
}
