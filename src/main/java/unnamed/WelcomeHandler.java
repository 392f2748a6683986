package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.ui.MainActivity;
import com.telbevio.beiwomimi.ui.pub.WelcomeActivity;

public final class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    public WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Saves the platform id under "AutoWelcome" and commits it before leaving this screen.
        UserPrefs.editor.putInt("AutoWelcome", DeviceInfo.getVersionCode());
        UserPrefs.commitEdits();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.overridePendingTransition(R.anim.welcome_enter_in, R.anim.welcome_enter_out);

        // The main screen starts first, so the lock screen opens above it. This happens only when
        // a password is set and the app is not yet unlocked.
        if (!TextUtils.isEmpty(UserPrefs.getLockScreenPassword()) &&
                !App.unlocked) {
            ActivityNavigator.startLockScreen(activity);
        }

        activity.finish();
    }
}
