/*
 * Opens a secret's detail when a row in MineSecretActivity is tapped. The row index selects the
 * item from the activity's list, and ActivityNavigator starts the detail from the activity's
 * activity field.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telbevio.beiwomimi.entity.response.SecretList;
import com.telbevio.beiwomimi.ui.mine.MineSecretActivity;

public final class MineSecretItemClickListener implements AdapterView.OnItemClickListener {

    final MineSecretActivity activity;

    public MineSecretItemClickListener(MineSecretActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // index is used directly as a position in the activity's items, so list rows must map one
        // to one onto that list.
        SecretList secretList = (SecretList) MineSecretActivity.getItems(activity).get(index);
        ActivityNavigator.startSecretDetail(activity.activity, secretList);
    }
}
