/*
 * Opens the tapped followed user's zone, passing that user's id and display name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telbevio.beiwomimi.entity.response.FollowUserList;

final class FollowUserClickListener implements AdapterView.OnItemClickListener {// 用户-用户列表项

    final FollowUserFragment uf;

    FollowUserClickListener(FollowUserFragment uf) {
        this.uf = uf;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes uf.users, the list the adapter displays.
        FollowUserList item = uf.users.get(position);
        ActivityNavigator.startUserZone(uf.activity, item.getUserId(), item.getAuthorDisplayName());
    }
}
