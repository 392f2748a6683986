/*
 * Opens the detail screen for a tapped row in MineBibleActivity's list: the position picks a
 * LoveList from the activity's items, and ActivityNavigator starts the detail screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telbevio.beiwomimi.entity.response.LoveList;
import com.telbevio.beiwomimi.ui.mine.MineBibleActivity;

public final class MineBibleItemClickListener implements AdapterView.OnItemClickListener {

    final MineBibleActivity activity;

    public MineBibleItemClickListener(MineBibleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the activity's item list directly. The detail screen is started from
        // its activity field.
        LoveList item = MineBibleActivity.getItems(activity).get(position);
        ActivityNavigator.startBibleDetail(activity.activity, item);
    }
}
