/*
 * Loads the homepage of the zone screen's user by id. A follow flag of 0 gives the label 关注Ta and
 * the not-fav icon; any other value gives the followed label and the fav icon. FollowToggleAction
 * later reads that label back as the follow state. The avatar URL is then displayed in the avatar
 * view, and a progress message covers the request.
 */
package unnamed;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.request.UserHomepageRequest;
import com.telbevio.beiwomimi.entity.response.UserHomepageResponse;
import com.telbevio.beiwomimi.ui.pub.UserZoneActivity;

public final class UserHomepageCallback extends RequestSender<UserHomepageResponse> {
    final UserZoneActivity activity;

    public UserHomepageCallback(UserZoneActivity activity) {
        this.activity = activity;
    }

    public void loadData() {
        send(new UserHomepageRequest(UserZoneActivity.getUserId(activity)));
    }

    @Override
    public void onSuccess(UserHomepageResponse response) {
        if (response.getHadFollowUser() == 0) {
            UserZoneActivity.getInfoView(activity).setText("关注Ta");
            UserZoneActivity.getFavButton(activity)
                .setImageResource(R.drawable.ic_not_fav_action);
        } else {
            UserZoneActivity.getInfoView(activity).setText("已关注");
            UserZoneActivity.getFavButton(activity)
                .setImageResource(R.drawable.ic_fav_action);
        }

        ImageLoaderFactory.create(activity, Integer.MAX_VALUE)
                .display(response.getUserAvatarUrl(), UserZoneActivity.getAvatarView(activity));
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
