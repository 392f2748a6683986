/*
 * Fetches the next page of the list that MineBibleFavLoader refreshes and appends it to the items
 * already shown. loadMore sends the activity's current page, and onSuccess advances the counter,
 * so each success moves one page ahead. A failed request leaves the page unchanged, and a later
 * loadMore asks for the same page again.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.MineFavLoveListRequest;
import com.telbevio.beiwomimi.entity.response.MineFavLoveListResponse;
import com.telbevio.beiwomimi.ui.mine.MineBibleActivity;

public final class MineBibleMoreLoader extends RequestSender<MineFavLoveListResponse> {

    final MineBibleActivity activity;

    MineBibleMoreLoader(MineBibleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestStart() {
        // loading is true only between onRequestStart and onRequestEnd, marking a request in
        // flight.
        MineBibleActivity.setLoading(activity, true);
    }

    @Override
    public final void onSuccess(MineFavLoveListResponse response) {
        // Appended without clearing, unlike the refresh path.
        MineBibleActivity.getItems(activity).addAll(response.getMineFavLoveLists());
        MineBibleActivity.getAdapter(activity).notifyDataSetChanged();
        MineBibleActivity.setHasMore(activity, response.getHaveNext() != 0);
        MineBibleActivity.nextPage(activity);
    }

    @Override
    public final void onRequestEnd() {
        MineBibleActivity.setLoading(activity, false);
    }

    public final void loadMore() {
        send(new MineFavLoveListRequest(10, MineBibleActivity.getPage(activity), Long.valueOf(-1L), -1));
    }
}
