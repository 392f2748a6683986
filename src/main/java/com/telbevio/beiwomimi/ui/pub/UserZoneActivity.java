/*
 * Shows another user's profile page, identified by the userId and userName Intent extras. A
 * missing userId finishes the screen at once. A name equal to the anonymous marker skips loading
 * through UserHomepageCallback and blocks following. Chat, present and follow actions run through
 * LoginManager.requireLogin, each with an action object given this activity. Static accessors
 * expose userId and the views to code outside the class.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;

import unnamed.FollowToggleAction;
import unnamed.LoginManager;
import unnamed.MessageHelper;
import unnamed.OpenChatAction;
import unnamed.OpenPresentAction;
import unnamed.UserHomepageCallback;

public class UserZoneActivity extends BaseActivity {

    private long userId;
    private TextView nameView, infoView;
    private ImageButton favButton;
    private ImageView avatarView;

    public static long getUserId(UserZoneActivity activity) {
        return activity.userId;
    }

    public static TextView getInfoView(UserZoneActivity activity) {
        return activity.infoView;
    }

    public static ImageButton getFavButton(UserZoneActivity activity) {
        return activity.favButton;
    }

    public static ImageView getAvatarView(UserZoneActivity activity) {
        return activity.avatarView;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_zone_layout);
        // -1 is the default when the extra is absent, so it doubles as the missing-id marker; a
        // passed id of -1 is rejected the same way.
        userId = getIntent().getLongExtra("userId", -1);
        if (userId == -1) {
            MessageHelper.showToast("数据错误");
            finish();
        } else {
            // Views are looked up only on this branch, so on the finish path they stay unset.
            nameView = (TextView) findViewById(R.id.tv_name);
            infoView = (TextView) findViewById(R.id.tv_info);
            favButton = (ImageButton) findViewById(R.id.btn_fav);
            avatarView = (ImageView) findViewById(R.id.iv_avatar);
            nameView.setText(getIntent().getStringExtra("userName"));
            // The check compares the text as shown on the view, so it matches only when the
            // userName extra is exactly the anonymous marker.
            if (!"匿名".equals(nameView.getText())) {
                new UserHomepageCallback(this).loadData();
            }
        }
	}

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_msg:
                LoginManager.requireLogin(activity, new OpenChatAction(this));
                break;
            case R.id.btn_present:
                LoginManager.requireLogin(activity, new OpenPresentAction(this));
                break;
            case R.id.btn_fav:
                // Checked before the login step, so an anonymous profile shows the toast even to a
                // logged-out user.
                if ("匿名".equals(nameView.getText())) {
                    MessageHelper.showToast("匿名用户不允许关注");
                } else {
                    LoginManager.requireLogin(activity, new FollowToggleAction(this));
                }
                break;
        }
    }

}
