/*
 * Fetches the next page of followed secrets and appends it. page already names the next page,
 * because each success increments it; e.g. a refresh asks for 1 and leaves 2, and this task then
 * asks for 2 and leaves 3. The loading flag keeps the scroll listener from starting a second
 * request meanwhile.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.FollowSecretListRequest;
import com.telbevio.beiwomimi.entity.response.FollowSecretListResponse;

final class FollowSecretLoadMoreTask extends RequestSender<FollowSecretListResponse> {// 用户-密语列表加载更多

    final FollowSecretFragment sf;

    FollowSecretLoadMoreTask(FollowSecretFragment sf) {
        this.sf = sf;
    }

    @Override
    public final void onSuccess(FollowSecretListResponse response) {
        sf.secrets.addAll(response.getFollowSecretLists());
        sf.adapter.notifyDataSetChanged();
        // Any nonzero value from the response means another page exists.
        sf.hasNext = 0 != response.getHaveNext();
        ++sf.page;
    }

    public final void loadNextPage() {
        super.send(new FollowSecretListRequest(10, sf.page, -1));
    }

    @Override
    public final void onRequestStart() {
        sf.loading = true;
    }

    @Override
    public final void onRequestEnd() {
        sf.loading = false;
    }
}
