/*
 * Reloads private messages from the first page, replacing the list, and stops the pull-to-refresh
 * spinner when done. refresh resets the page counter before reading it for the request. On success
 * the counter is advanced, ready for load-more.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.PrivateMessageListRequest;
import com.telbevio.beiwomimi.entity.response.PrivateMessageListResponse;
import com.telbevio.beiwomimi.ui.pub.MineMsgActivity;

public final class PrivateMessageRefreshTask extends RequestSender<PrivateMessageListResponse> { // 我的私信
    final MineMsgActivity activity;

    public PrivateMessageRefreshTask(final MineMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final PrivateMessageListResponse result) {
        // The list is cleared only once a response arrives, so a failed refresh leaves the old
        // rows showing.
        MineMsgActivity.getMessages(activity).clear();
        MineMsgActivity.getMessages(activity).addAll(result.getPrivateMessageLists());
        MineMsgActivity.getAdapter(activity).notifyDataSetChanged();
        // Any nonzero haveNext re-enables paging through the scroll listener.
        MineMsgActivity.setHasNext(activity, result.getHaveNext() != 0);
        MineMsgActivity.nextPage(activity);
    }

    @Override
    public final void onRequestEnd() {
        MineMsgActivity.getRefreshLayout(activity).setRefreshing(false);
    }

    /**
     * The spinner is also stopped when there is no network, after the superclass's own handling.
     */
    @Override
    public final void onNoNetwork() {
        super.onNoNetwork();
        MineMsgActivity.getRefreshLayout(activity).setRefreshing(false);
    }

    public final void refresh() {
        MineMsgActivity.resetPage(activity);
        super.send(new PrivateMessageListRequest(10, MineMsgActivity.getPage(activity)));
    }
}
