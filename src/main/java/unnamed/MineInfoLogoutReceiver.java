/*
 * Switches MineInfoFragment to its logged-out layout when the broadcast arrives. The info area is
 * disabled, made unclickable and hidden, the avatar is disabled, and the login area is shown.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * On the "logout" broadcast, applies the same logged-out layout as onPageShown and resets
 * lastToken.
 */
final class MineInfoLogoutReceiver extends BroadcastReceiver {

    final MineInfoFragment fragment;

    MineInfoLogoutReceiver(MineInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.infoLayout.setClickable(false);
        fragment.infoLayout.setEnabled(false);
        fragment.avatarView.setEnabled(false);
        fragment.infoLayout.setVisibility(View.GONE);
        fragment.loginLayout.setVisibility(View.VISIBLE);
        // lastToken is reset to the empty string, not null.
        fragment.lastToken = "";
    }
}
