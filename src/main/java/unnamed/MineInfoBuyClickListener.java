package unnamed;

import android.view.View;

/**
 * Attached to the buy button; opens the private-message purchase screen.
 */
final class MineInfoBuyClickListener implements View.OnClickListener {

    final MineInfoFragment f;

    MineInfoBuyClickListener(MineInfoFragment f) { this.f = f; }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startPrivateMessageBuy(f.activity);
    }
}
