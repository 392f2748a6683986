/*
 * Switches the favorites pager to the secret page, index 1, without animation.
 */
package unnamed;

import android.view.View;

final class SecretTabClickListener implements View.OnClickListener {// tab-secret点击监听

    final FavoritesFragment owner;

    SecretTabClickListener(FavoritesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.pager.setCurrentItem(1, false);
    }
}
