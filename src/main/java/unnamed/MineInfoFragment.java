/*
 * Shows the user's profile header: name, remaining message count and avatar, with the info layout
 * when logged in and the login layout otherwise. onPageShown runs on each resume and whenever the
 * parent forwards it. It switches layouts only when the login token changed since the last call,
 * and reloads info through MineInfoLoader, which stores it and calls updateInfoViews. Click
 * listeners start the avatar picker, profile editor, login or purchase. Their results come back
 * under request codes 10003, 10004 and 10005. The logout receiver stays registered from onCreate
 * to onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.MineInfoResponse;

import java.io.File;

public final class MineInfoFragment extends Fragment implements PageShownListener {

    Activity activity;
    ImageView avatarView;
    /**
     * Exactly one of these two is visible, chosen by login state in onPageShown.
     */
    View infoLayout, loginLayout;
    private View buyButton;
    private TextView nameView, privateMsgView;
    /**
     * Null until MineInfoLoader's first success. The 10005 branch and updateInfoViews dereference
     * it.
     */
    MineInfoResponse info;
    private ImageLoader avatarLoader;
    private BroadcastReceiver logoutReceiver = new MineInfoLogoutReceiver(this);
    /**
     * Both live in the cache directory. The camera writes captureFile, while the crop writes
     * avatarFile, which is also the file AvatarUploadTask uploads.
     */
    File avatarFile, captureFile;
    /**
     * Starts null, and equals against null is false, so the first onPageShown always applies one
     * of the two layouts.
     */
    String lastToken;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onActivityCreated(Bundle save) {
        super.onActivityCreated(save);
        // Listeners are attached here because the views are assigned in onCreateView, which runs
        // before onActivityCreated.
        infoLayout.setOnClickListener(new EditInfoClickListener(this));
        loginLayout.setOnClickListener(new MineInfoLoginClickListener(this));
        avatarView.setOnClickListener(new AvatarChoiceClickListener(this));
        buyButton.setOnClickListener(new MineInfoBuyClickListener(this));
    }

    @Override
    public final void onCreate(Bundle save) {
        super.onCreate(save);
        // The int argument is 96 scaled by screen density, for example 192 at density 2.0.
        avatarLoader = ImageLoaderFactory.create((FragmentActivity)activity, (int) (App.screenDensity * 96f));
        avatarLoader.init();
        avatarFile = new File(AppUtils.getCacheDirectory(activity), "Avatar");
        captureFile = new File(AppUtils.getCacheDirectory(activity), "Avatar-capture");
        // Unregistered in onDestroy; each registration must be matched there, since unregistering a
        // receiver that is not registered throws.
        activity.registerReceiver(logoutReceiver, new IntentFilter("logout"));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results change nothing, so a cancelled crop keeps the previous avatar.
        if (Activity.RESULT_OK != resultCode) return;

        switch (requestCode) {
            // picked from the gallery or captured: crop into the avatar file
            case 10003:
                // With a data URI the image came from the gallery; without one (no intent, or an
                // intent lacking data) the camera wrote to captureFile.
                Uri imageUri = null != intent ? intent.getData() : null;
                if (null != imageUri) {
                    ActivityNavigator.startImageCrop((FragmentActivity) activity, this, imageUri, Uri.fromFile(avatarFile));
                } else {
                    ActivityNavigator.startImageCrop((FragmentActivity) activity, this, Uri.fromFile(captureFile), Uri.fromFile(avatarFile));
                }
                break;
            // cropped: show the new avatar and upload it
            case 10004:
                // updateInfoViews checks this tag and, when it is set, leaves the avatar
                // untouched.
                avatarView.setTag(avatarFile.getAbsolutePath());
                // setImageResource(0) clears the stored URI, since the crop writes the same file
                // URI each time and setImageURI would not reload it otherwise.
                avatarView.setImageResource(0);
                avatarView.setImageURI(Uri.fromFile(avatarFile));
                // Upload starts only after the new image is shown locally.
                new AvatarUploadTask(this).execute();
                break;
            // profile edited
            case 10005:
                // Reads the extra keys EditInfoClickListener sent, and a missing Gender becomes
                // -1.
                info.setName(intent.getStringExtra("Name"));
                info.setEmail(intent.getStringExtra("Email"));
                info.setGender(intent.getIntExtra("Gender", -1));
                info.setBirthday(intent.getStringExtra("Birthday"));
                updateInfoViews();
                break;
            default:
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle save) {
        View root = inflater.inflate(R.layout.mine_info, parent, false);
        nameView = (TextView)root.findViewById(R.id.tv_name);
        privateMsgView = (TextView)root.findViewById(R.id.tv_private_msg);
        avatarView = (ImageView)root.findViewById(R.id.iv_avatar);
        infoLayout = root.findViewById(R.id.ly_mine_info);
        loginLayout = root.findViewById(R.id.ly_login);
        buyButton = root.findViewById(R.id.btn_buy_mine_msg);
        return root;
    }

    @Override
    public final void onPageShown(String... args) {
        // Layouts are rebuilt only on a token change, for example after login or logout.
        if (!LoginManager.getToken().equals(lastToken)) {
            if (LoginManager.isLoggedIn()) {
                infoLayout.setClickable(true);
                infoLayout.setEnabled(true);
                avatarView.setEnabled(true);
                infoLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
                nameView.setText(LoginManager.getNickName());
            } else {
                infoLayout.setClickable(false);
                infoLayout.setEnabled(false);
                avatarView.setEnabled(false);
                infoLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
            }
        }
        if (LoginManager.isLoggedIn()) {
            // Info reloads on every call while logged in, not only when the token changed.
            new MineInfoLoader(this).load();
        }
        // Recorded after the checks, so the next call compares against this call's token.
        lastToken = LoginManager.getToken();
    }

    @Override
    public final void onResume() {
        // Refreshes login state and info each time onResume runs.
        super.onResume(); onPageShown();
    }

    @Override
    public final void onDestroy() {
        activity.unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    final void updateInfoViews() {
        nameView.setText(info.getName());

        // The buy button is usable only with no messages left. With left 0 it is visible and
        // enabled. With left 3 it is invisible and disabled. The count itself is formatted into
        // the label through %s.
        int left = info.getPrivateMessageNum();
        buyButton.setEnabled(0 == left);
        buyButton.setVisibility(0 < left ? View.INVISIBLE : View.VISIBLE);
        privateMsgView.setText(String.format("\u7eb8\u6761\uff1a%s\u4e2a", left));

        // a locally picked avatar is kept over the remote one
        Object localPath = avatarView.getTag();
        // A null or empty avatar URL falls back to the default user icon.
        if (null == localPath) {
            if (TextUtils.isEmpty(info.getAvatarUrl())) {
                avatarView.setImageResource(R.drawable.icon_user);
            } else {
                avatarLoader.display(info.getAvatarUrl(), avatarView);
            }
        }

    }
}
