/*
 * Fetches the next page of the activity's secret list and appends it to the shown items. loadMore
 * sends the activity's current page, and onSuccess advances the counter, so each success moves one
 * page ahead. A failed request leaves the page unchanged, and a later loadMore asks for that same
 * page again.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.MineSecretListRequest;
import com.telbevio.beiwomimi.entity.response.MineSecretListResponse;
import com.telbevio.beiwomimi.ui.mine.MineSecretActivity;

public final class MineSecretMoreLoader extends RequestSender<MineSecretListResponse> {

    final MineSecretActivity activity;

    MineSecretMoreLoader(MineSecretActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestStart() {
        // True at start and false at end, so MineSecretScrollListener starts no second request
        // while this one runs.
        MineSecretActivity.setLoading(activity, true);
    }

    @Override
    public final void onSuccess(MineSecretListResponse response) {
        // Appended without clearing, unlike MineSecretRefreshLoader.
        MineSecretActivity.getItems(activity).addAll(response.getMineSecretLists());
        MineSecretActivity.getAdapter(activity).notifyDataSetChanged();
        // Any nonzero haveNext counts as more pages available.
        MineSecretActivity.setHasMore(activity, response.getHaveNext() != 0);
        MineSecretActivity.nextPage(activity);
    }

    @Override
    public final void onRequestEnd() {
        MineSecretActivity.setLoading(activity, false);
    }

    public final void loadMore() {
        send(new MineSecretListRequest(10, MineSecretActivity.getPage(activity), -1));
    }
}
