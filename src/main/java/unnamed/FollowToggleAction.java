/*
 * Toggles following the user shown on the zone screen, reading the current state from the info
 * view's label: only the exact text 关注Ta means not followed. It starts the follow task or the
 * unfollow call, then sets the label and fav icon to the new state in the same method.
 * UserHomepageCallback sets the label that this code reads.
 */
package unnamed;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.ui.pub.UserZoneActivity;

public final class FollowToggleAction implements ActionListener {
    final UserZoneActivity activity;

    public FollowToggleAction(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        boolean isFollowed = !"关注Ta".equals(UserZoneActivity.getInfoView(activity).getText());

        if (!isFollowed) {
            Long userId = UserZoneActivity.getUserId(activity);
            new FollowUserTask(userId).execute();
            
            UserZoneActivity.getInfoView(activity).setText("已关注");
            UserZoneActivity.getFavButton(activity)
                .setImageResource(R.drawable.ic_fav_action);
        } else {
            ApiRequests.unfollowUser(UserZoneActivity.getUserId(activity));

            UserZoneActivity.getInfoView(activity).setText("关注Ta");
            UserZoneActivity.getFavButton(activity)
                .setImageResource(R.drawable.ic_not_fav_action);
        }
    }
}
