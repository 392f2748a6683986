/*
 * Loads the next page of the feed for SecretListFragment. loadNextPage requests 10 entries at the
 * fragment's page, with its sequence and first timestamp. onSuccess appends the entries plus an
 * optional ad row, updates hasNext and advances page. onRequestStart and onRequestEnd raise and
 * clear loadingMore, which LoadMoreScrollListener checks before starting another request.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.SecretListRequest;
import com.telbevio.beiwomimi.entity.response.FeedAd;
import com.telbevio.beiwomimi.entity.response.SecretList;
import com.telbevio.beiwomimi.entity.response.SecretListResponse;

final class SecretListLoadMoreCallback extends RequestSender<SecretListResponse> {
    final SecretListFragment fragment;

    private SecretListLoadMoreCallback(SecretListFragment fragment) {
        this.fragment = fragment;
    }

    SecretListLoadMoreCallback(SecretListFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onSuccess(SecretListResponse response) {
        this.fragment.secrets.addAll(response.getSecretLists());
        this.fragment.hasNext = (response.getHaveNext() != 0);
        FeedAd ad = response.getFeedAd();
        if (ad != null) {
            try {
                // The ad is shown as an extra row after the page
                SecretList adRow = new SecretList();
                adRow.setAd(ad);
                this.fragment.secrets.add(adRow);
            } catch (Exception e) {
            }
        }
        this.fragment.adapter.notifyDataSetChanged();
        // The page advances only on success, so after a failure the next scroll asks for the same
        // page again.
        this.fragment.page++;
    }

    @Override
    public final void onRequestStart() {
        this.fragment.loadingMore = true;
    }

    @Override
    public final void onRequestEnd() {
        this.fragment.loadingMore = false;
    }

    public final void loadNextPage() {
        super.send(new SecretListRequest(10, this.fragment.page, this.fragment.sequence, this.fragment.firstTimestamp));
    }
}
