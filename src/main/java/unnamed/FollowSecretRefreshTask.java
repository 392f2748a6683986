/*
 * Reloads followed secrets from page 1 and replaces the list contents. It shows the empty image
 * when nothing comes back and stops the pull-to-refresh spinner once the request ends or finds no
 * network.
 */
package unnamed;

import android.view.View;

import com.telbevio.beiwomimi.entity.request.FollowSecretListRequest;
import com.telbevio.beiwomimi.entity.response.FollowSecretListResponse;

final class FollowSecretRefreshTask extends RequestSender<FollowSecretListResponse> {// 用户-密语列表刷新

    final FollowSecretFragment sf;

    FollowSecretRefreshTask(FollowSecretFragment sf) {
        this.sf = sf;
    }

    @Override
    public final void onSuccess(FollowSecretListResponse response) {
        sf.secrets.clear();
        sf.secrets.addAll(response.getFollowSecretLists());
        sf.adapter.notifyDataSetChanged();
        // INVISIBLE rather than GONE keeps the image's layout space.
        sf.emptyView.setVisibility(sf.secrets.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        sf.hasNext = 0 != response.getHaveNext();
        // After a refresh this leaves page at 2, the page the next load-more requests.
        ++sf.page;
    }
    
    public final void refresh() {
        // Reset before sending so the request asks for the first page even after earlier load-more
        // calls.
        sf.page = 1;
        super.send(new FollowSecretListRequest(10, sf.page, -1));
    }

    @Override
    public final void onNoNetwork() {
        super.onNoNetwork();
        sf.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onRequestEnd() {
        sf.refreshLayout.setRefreshing(false);
    }
}
