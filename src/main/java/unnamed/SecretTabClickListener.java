package unnamed;

import android.view.View;

final class SecretTabClickListener implements View.OnClickListener {// tab-secret点击监听

    final FavoritesFragment of;

    SecretTabClickListener(FavoritesFragment of) {
        this.of = of;
    }

    @Override
    public final void onClick(View v) {
        // Index 1 is the secret list, second in fragments.
        of.pager.setCurrentItem(1, false);
    }
}
