/*
 * Login button handler for MineInfoFragment: it starts the login screen through ActivityNavigator,
 * then applies the enter transition on the same activity.
 */
package unnamed;

import android.view.View;

final class MineInfoLoginClickListener implements View.OnClickListener {

    final MineInfoFragment fragment;

    MineInfoLoginClickListener(MineInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Set on the logged-out layout; opens login with the enter transition.
        ActivityNavigator.startLogin(fragment.activity);
        AppUtils.applyEnterTransition(fragment.activity);
    }
}
