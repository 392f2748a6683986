/*
 * Switches the favorites pager to the user page, index 0, without animation.
 */
package unnamed;

import android.view.View;

final class FriendTabClickListener implements View.OnClickListener {// tab-friend点击监听

    final FavoritesFragment owner;

    FriendTabClickListener(FavoritesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.pager.setCurrentItem(0, false);
    }
}
