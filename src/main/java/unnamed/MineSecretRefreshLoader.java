/*
 * Reloads the first page of the activity's secret list and replaces all shown items with it.
 * refresh resets the page counter before sending. On success the counter advances, so
 * MineSecretMoreLoader continues from the next page. The refresh spinner is stopped at request end
 * and also when there is no network.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.MineSecretListRequest;
import com.telbevio.beiwomimi.entity.response.MineSecretListResponse;
import com.telbevio.beiwomimi.ui.mine.MineSecretActivity;

public final class MineSecretRefreshLoader extends RequestSender<MineSecretListResponse> {

    final MineSecretActivity activity;

    public MineSecretRefreshLoader(MineSecretActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(MineSecretListResponse response) {
        // Cleared before adding, so no rows from an earlier load remain.
        MineSecretActivity.getItems(activity).clear();
        MineSecretActivity.getItems(activity).addAll(response.getMineSecretLists());
        MineSecretActivity.getAdapter(activity).notifyDataSetChanged();
        MineSecretActivity.setHasMore(activity, response.getHaveNext() != 0);
        MineSecretActivity.nextPage(activity);
    }

    @Override
    public final void onNoNetwork() {
        super.onNoNetwork();
        MineSecretActivity.getRefreshLayout(activity).setRefreshing(false);
    }

    @Override
    public final void onRequestEnd() {
        MineSecretActivity.getRefreshLayout(activity).setRefreshing(false);
    }

    public final void refresh() {
        // Reset must come first because the request reads the page number when it is built.
        MineSecretActivity.resetPage(activity);
        send(new MineSecretListRequest(10, MineSecretActivity.getPage(activity), -1));
    }
}
