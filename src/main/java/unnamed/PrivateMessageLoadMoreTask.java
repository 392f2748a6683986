/*
 * Fetches the next page of private messages, 10 per request, and appends it to the activity's
 * list. onRequestStart sets the activity's loading-more flag and onRequestEnd clears it. The
 * scroll listener checks that flag before starting another load.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.PrivateMessageListRequest;
import com.telbevio.beiwomimi.entity.response.PrivateMessageListResponse;
import com.telbevio.beiwomimi.ui.pub.MineMsgActivity;

public final class PrivateMessageLoadMoreTask extends RequestSender<PrivateMessageListResponse> { // 我的私信
    final MineMsgActivity activity;

    PrivateMessageLoadMoreTask(final MineMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestStart() {
        MineMsgActivity.setLoadingMore(activity, true);
    }

    @Override
    public final void onRequestEnd() {
        MineMsgActivity.setLoadingMore(activity, false);
    }

    @Override
    public final void onSuccess(final PrivateMessageListResponse result) {
        // Rows are appended, not replaced. hasNext then follows haveNext, where any nonzero value
        // means more. Finally the page counter advances so the next load asks for the following
        // page.
        MineMsgActivity.getMessages(activity).addAll(result.getPrivateMessageLists());
        MineMsgActivity.getAdapter(activity).notifyDataSetChanged();
        MineMsgActivity.setHasNext(activity, result.getHaveNext() != 0);
        MineMsgActivity.nextPage(activity);
    }

    public final void execute() {
        // The page is read when sending. Because it only advances on success, a failed load asks
        // for the same page again.
        super.send(new PrivateMessageListRequest(10, MineMsgActivity.getPage(activity)));
    }
}
