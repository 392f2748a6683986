/*
 * Requests the next page of followed users and appends it to the list. page already points past
 * the last loaded page; e.g. after a refresh it is 2, so this asks for 2 and leaves 3. The loading
 * flag stops the scroll listener from sending again while this request runs.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.FollowUserListRequest;
import com.telbevio.beiwomimi.entity.response.FollowUserListResponse;

final class FollowUserLoadMoreTask extends RequestSender<FollowUserListResponse> {// 用户-用户列表加载更多

    final FollowUserFragment uf;

    FollowUserLoadMoreTask(FollowUserFragment uf) {
        this.uf = uf;
    }

    @Override
    public final void onSuccess(FollowUserListResponse response) {
        uf.users.addAll(response.getFollowUserLists());
        uf.adapter.notifyDataSetChanged();
        // A nonzero value in the response means another page remains.
        uf.hasNext = 0 != response.getHaveNext();
        ++uf.page;
    }

    public final void loadNextPage() {
        super.send(new FollowUserListRequest(10, uf.page, -1));
    }

    @Override
    public final void onRequestStart() {
        uf.loading = true;
    }

    @Override
    public final void onRequestEnd() {
        uf.loading = false;
    }
}
