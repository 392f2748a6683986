/*
 * Reloads the first page of the MineFavLoveList items and replaces everything shown with it.
 * refresh resets the activity's page counter before sending. On success the counter advances, so
 * MineBibleMoreLoader continues from the next page. The refresh spinner is stopped both at request
 * end and when there is no network.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.MineFavLoveListRequest;
import com.telbevio.beiwomimi.entity.response.MineFavLoveListResponse;
import com.telbevio.beiwomimi.ui.mine.MineBibleActivity;

public final class MineBibleFavLoader extends RequestSender<MineFavLoveListResponse> {

    final MineBibleActivity activity;

    public MineBibleFavLoader(MineBibleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(MineFavLoveListResponse response) {
        // The list is cleared before adding, so a refresh never keeps stale rows.
        MineBibleActivity.getItems(activity).clear();
        MineBibleActivity.getItems(activity).addAll(response.getMineFavLoveLists());
        MineBibleActivity.getAdapter(activity).notifyDataSetChanged();
        // Any nonzero haveNext counts as more pages available.
        MineBibleActivity.setHasMore(activity, response.getHaveNext() != 0);
        MineBibleActivity.nextPage(activity);
    }

    @Override
    public final void onNoNetwork() {
        super.onNoNetwork();
        MineBibleActivity.getRefreshLayout(activity).setRefreshing(false);
    }

    @Override
    public final void onRequestEnd() {
        MineBibleActivity.getRefreshLayout(activity).setRefreshing(false);
    }

    public final void refresh() {
        MineBibleActivity.resetPage(activity);
        // Page size is 10, and the page number is the one resetPage has just set.
        send(new MineFavLoveListRequest(10, MineBibleActivity.getPage(activity), Long.valueOf(-1L), -1));
    }
}
