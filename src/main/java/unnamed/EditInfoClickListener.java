/*
 * Opens the profile editor prefilled with the name, birthday, email and gender held in the
 * fragment's loaded info. The edited values come back to MineInfoFragment.onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.telbevio.beiwomimi.entity.response.MineInfoResponse;
import com.telbevio.beiwomimi.ui.mine.ModifyMineInfoActivity;

final class EditInfoClickListener implements View.OnClickListener {

    final MineInfoFragment fragment;

    EditInfoClickListener(MineInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = (FragmentActivity) fragment.activity;
        MineInfoResponse info = fragment.info;
        // info stays null until MineInfoLoader first succeeds, so a click before then does
        // nothing.
        if (null != info) {
            // Starting from the fragment routes the result to its onActivityResult under 10005;
            // extra keys must match those read there and in ModifyProfileTask.
            activity.startActivityFromFragment(fragment, new Intent(activity, ModifyMineInfoActivity.class)
                            .putExtra("Name", info.getName()).putExtra("Birthday", info.getBirthday())
                            .putExtra("Email", info.getEmail()).putExtra("Gender", info.getGender()),
                    10005);
            // Runs only when the editor was actually started.
            AppUtils.applyFragmentTransition(fragment);
        }
    }
}
