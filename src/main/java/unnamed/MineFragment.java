/*
 * Container for the mine page. It inflates a layout with two slots and fills them with a
 * MineInfoFragment and a SettingFragment. The children are created in onCreate. They are added in
 * onActivityCreated, once this fragment's view holding their container ids exists.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbevio.beiwomimi.R;

/**
 * Hosts the info and setting fragments and forwards onPageShown to both.
 */
public final class MineFragment extends Fragment implements PageShownListener {

    private Activity activity;
    /**
     * Typed as Fragment and cast to PageShownListener only when forwarding.
     */
    private Fragment infoFragment;
    private Fragment settingFragment;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle save) {
        super.onCreate(save);
        // Children are created here, before onActivityCreated adds them to their containers.
        infoFragment = new MineInfoFragment();
        settingFragment = new SettingFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle save) {
        return inflater.inflate(R.layout.mine_layout, parent, false);
    }

    @Override
    public final void onActivityCreated(Bundle save) {
        super.onActivityCreated(save);
        // place the child fragments into their containers
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The children are added through getFragmentManager, the same manager that holds this
        // fragment, not a child manager.
        transaction.add(R.id.fl_mine_info, infoFragment);
        transaction.add(R.id.fl_setting_item, settingFragment);
        // The commit is asynchronous, so the children attach when the manager next executes
        // pending transactions.
        transaction.commit();
    }

    /**
     * Both children must implement PageShownListener or the casts throw ClassCastException.
     * MineInfoFragment does so in this code.
     */
    @Override
    public final void onPageShown(String... args) {
        ((PageShownListener)infoFragment).onPageShown(args);
        ((PageShownListener)settingFragment).onPageShown(args);
    }
}
