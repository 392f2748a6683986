/*
 * Fetches the next page of purchase history and appends it. send asks for 10 entries at the
 * activity's current page. The loading flag stays true from request start to end, so
 * HistoryScrollListener will not start a second load. Success appends the entries, refreshes the
 * adapter and advances the page.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.PrivateMessagePayLogListRequest;
import com.telbevio.beiwomimi.entity.response.PrivateMessagePayLogListResponse;
import com.telbevio.beiwomimi.ui.mine.PrivateMessageBuyHistoryActivity;

public final class PayLogLoadMoreTask extends RequestSender<PrivateMessagePayLogListResponse> {

	final PrivateMessageBuyHistoryActivity activity;

	PayLogLoadMoreTask(final PrivateMessageBuyHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final PrivateMessagePayLogListResponse result) {
		PrivateMessageBuyHistoryActivity.getLogs(activity).addAll(result.getPrivateMessagePayLogLists());
		PrivateMessageBuyHistoryActivity.getAdapter(activity).notifyDataSetChanged();
		// A haveNext of 0 stops further scroll loads; any other value lets them continue.
		PrivateMessageBuyHistoryActivity.setHasMore(activity, result.getHaveNext() != 0);
		PrivateMessageBuyHistoryActivity.nextPage(activity);
	}

	@Override
	public final void onRequestStart() {
		PrivateMessageBuyHistoryActivity.setLoading(activity, true);
	}

	@Override
	public final void onRequestEnd() {
		PrivateMessageBuyHistoryActivity.setLoading(activity, false);
	}

	public final void send() {
		super.send(new PrivateMessagePayLogListRequest(10, PrivateMessageBuyHistoryActivity.getPage(activity)));
	}
}
