/*
 * Reloads the feed from page 1 for SecretListFragment. refresh resets page to 1 and firstTimestamp
 * to 0 before sending. onSuccess replaces the list, stores hasNext and the returned first
 * timestamp, and moves page to 2, so the next load-more asks for the second page. The
 * pull-to-refresh indicator is completed when the request ends and when there is no network.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.SecretListRequest;
import com.telbevio.beiwomimi.entity.response.SecretListResponse;

final class SecretListRefreshCallback extends RequestSender<SecretListResponse> {
    final SecretListFragment fragment;

    private SecretListRefreshCallback(SecretListFragment fragment) {
        this.fragment = fragment;
    }

    SecretListRefreshCallback(SecretListFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onSuccess(SecretListResponse response) {
        this.fragment.secrets.clear();
        this.fragment.secrets.addAll(response.getSecretLists());
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.hasNext = (response.getHaveNext() != 0);
        this.fragment.firstTimestamp = response.getFirstTimestamp();
        this.fragment.page++;
    }

    @Override
    public final void onNoNetwork() {
        this.fragment.refreshLayout.setRefreshComplete();
    }

    @Override
    public final void onRequestEnd() {
        this.fragment.refreshLayout.setRefreshComplete();
    }

    public final void refresh() {
        this.fragment.page = 1;
        this.fragment.firstTimestamp = 0L;
        super.send(new SecretListRequest(10, this.fragment.page, this.fragment.sequence, this.fragment.firstTimestamp));
    }
}
