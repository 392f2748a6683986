package unnamed;

import android.view.View;

final class FriendTabClickListener implements View.OnClickListener {// tab-friend点击监听

    final FavoritesFragment of;

    FriendTabClickListener(FavoritesFragment of) {
        this.of = of;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 is the user list, first in fragments.
        of.pager.setCurrentItem(0, false);
    }
}
