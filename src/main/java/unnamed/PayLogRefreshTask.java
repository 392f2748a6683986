/*
 * Reloads purchase history from the first page. send resets the page before building a 10-entry
 * request. Success replaces the list rather than appending to it, records whether more pages
 * exist, and advances the page so PayLogLoadMoreTask fetches the following one. The refresh
 * spinner is stopped at request end and on no network.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.PrivateMessagePayLogListRequest;
import com.telbevio.beiwomimi.entity.response.PrivateMessagePayLogListResponse;
import com.telbevio.beiwomimi.ui.mine.PrivateMessageBuyHistoryActivity;

public final class PayLogRefreshTask extends RequestSender<PrivateMessagePayLogListResponse> {

	final PrivateMessageBuyHistoryActivity activity;

	public PayLogRefreshTask(final PrivateMessageBuyHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final PrivateMessagePayLogListResponse result) {
		// Clearing first means a refresh replaces the old entries instead of stacking on top of
		// them.
		PrivateMessageBuyHistoryActivity.getLogs(activity).clear();
		PrivateMessageBuyHistoryActivity.getLogs(activity).addAll(result.getPrivateMessagePayLogLists());
		PrivateMessageBuyHistoryActivity.getAdapter(activity).notifyDataSetChanged();
		PrivateMessageBuyHistoryActivity.setHasMore(activity, result.getHaveNext() != 0);
		PrivateMessageBuyHistoryActivity.nextPage(activity);
	}

	@Override
	public final void onRequestEnd() {
		PrivateMessageBuyHistoryActivity.getRefreshLayout(activity).setRefreshing(false);
	}

	@Override
	public final void onNoNetwork() {
		super.onNoNetwork();
		PrivateMessageBuyHistoryActivity.getRefreshLayout(activity).setRefreshing(false);
	}

	public final void send() {
		PrivateMessageBuyHistoryActivity.resetPage(activity);
		super.send(new PrivateMessagePayLogListRequest(10, PrivateMessageBuyHistoryActivity.getPage(activity)));
	}
}
