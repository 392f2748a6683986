package unnamed;

import android.view.View;

/**
 * Attached to the buy button; opens the private-message purchase screen.
 */
final class AvatarViewClickListener implements View.OnClickListener {

    final MineInfoFragment f;

    AvatarViewClickListener(MineInfoFragment f) { this.f = f; }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startPrivateMessageBuy(f.activity);
    }
}
