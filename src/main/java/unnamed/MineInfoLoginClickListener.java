package unnamed;

import android.view.View;

final class MineInfoLoginClickListener implements View.OnClickListener {

    final MineInfoFragment f;

    MineInfoLoginClickListener(MineInfoFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        // Set on the logged-out layout; opens login with the enter transition.
        ActivityNavigator.startLogin(f.activity);
        AppUtils.applyEnterTransition(f.activity);
    }
}
