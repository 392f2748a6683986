package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbevio.beiwomimi.R;

/**
 * Hosts the info and setting fragments and forwards onStrings to both.
 */
public final class MineFragment extends Fragment implements StringsListener {

    private Activity activity;
    private Fragment infoFragment;
    private Fragment settingFragment;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void b(Bundle save) {
        super.b(save);
        // Children are created here, before c adds them to their containers.
        infoFragment = new MineInfoFragment();
        settingFragment = new SettingFragment();
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.mine_layout, parent, false);
    }

    @Override
    public final void c(Bundle save) {
        super.c(save);
        // place the child fragments into their containers
        u transaction = s.a();
        transaction.a(R.id.fl_mine_info, infoFragment);
        transaction.a(R.id.fl_setting_item, settingFragment);
        // Commits both additions together.
        transaction.a();
    }

    @Override
    public final void onStrings(String... args) {
        ((StringsListener)infoFragment).onStrings();
        ((StringsListener)settingFragment).onStrings();
    }
}
