package unnamed;

import com.telbevio.beiwomimi.entity.request.SecretListRequest;
import com.telbevio.beiwomimi.entity.response.SecretListResponse;

/**
 * Replaces the feed with page 1. refresh() sets page to 1 and the timestamp to 0 before sending;
 * onSuccess then moves page to 2 for the next load.
 */
final class SecretListRefreshCallback extends RequestSender<SecretListResponse> {
    final SecretListFragment fragment;

    private SecretListRefreshCallback(SecretListFragment paramSecretListFragment) {
        this.fragment = paramSecretListFragment;
    }

    SecretListRefreshCallback(SecretListFragment paramSecretListFragment, byte paramByte) {
        this(paramSecretListFragment);
    }

    @Override
    public final void onSuccess(SecretListResponse paramObject) {
        SecretListResponse localSecretListResponse = (SecretListResponse) paramObject;
        this.fragment.secrets.clear();
        this.fragment.secrets.addAll(localSecretListResponse.getSecretLists());
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.hasNext = (localSecretListResponse.getHaveNext() != 0);
        // Stored for the load-more requests that follow.
        this.fragment.firstTimestamp = localSecretListResponse.getFirstTimestamp();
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
