/*
 * Reloads followed users from page 1, replacing the list contents. It shows the empty image when
 * no users come back and stops the pull-to-refresh spinner when the request ends or finds no
 * network.
 */
package unnamed;

import android.view.View;

import com.telbevio.beiwomimi.entity.request.FollowUserListRequest;
import com.telbevio.beiwomimi.entity.response.FollowUserListResponse;

final class FollowUserRefreshTask extends RequestSender<FollowUserListResponse> {// 用户-用户列表刷新

    final FollowUserFragment uf;

    FollowUserRefreshTask(FollowUserFragment uf) {
        this.uf = uf;
    }

    @Override
    public final void onSuccess(FollowUserListResponse response) {
        uf.users.clear();
        uf.users.addAll(response.getFollowUserLists());
        uf.adapter.notifyDataSetChanged();
        // INVISIBLE keeps the image's space in the layout, unlike GONE.
        uf.emptyView.setVisibility(uf.users.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        uf.hasNext = 0 != response.getHaveNext();
        // Leaves page at 2, the page the next load-more asks for.
        ++uf.page;
    }
    
    public final void refresh() {
        // Reset first, so a refresh always requests page 1 whatever load-more calls came before.
        uf.page = 1;
        super.send(new FollowUserListRequest(10, uf.page, -1));
    }

    @Override
    public final void onNoNetwork() {
        super.onNoNetwork();
        uf.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onRequestEnd() {
        uf.refreshLayout.setRefreshing(false);
    }
}
