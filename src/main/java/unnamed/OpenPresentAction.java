/*
 * On onAction it hands ActivityNavigator the zone screen's activity field and the user id from the
 * static UserZoneActivity.getUserId; the screen is its only state.
 */
package unnamed;

import com.telbevio.beiwomimi.ui.pub.UserZoneActivity;

/**
 * Opens the private message present screen for this zone's user.
 */
public final class OpenPresentAction implements ActionListener {
    final UserZoneActivity activity;

    public OpenPresentAction(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        ActivityNavigator.startPrivateMessagePresent(activity.activity, UserZoneActivity.getUserId(activity));
    }
}
