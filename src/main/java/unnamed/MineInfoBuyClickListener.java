/*
 * Starts the purchase screen through ActivityNavigator with the fragment's activity field; nothing
 * from the click is passed on.
 */
package unnamed;

import android.view.View;

/**
 * Attached to the buy button; opens the private-message purchase screen.
 */
final class MineInfoBuyClickListener implements View.OnClickListener {

    final MineInfoFragment fragment;

    MineInfoBuyClickListener(MineInfoFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startPrivateMessageBuy(fragment.activity);
    }
}
