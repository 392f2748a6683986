/*
 * Page loader for the Bible fragment's love list. loadPage sends the fragment's current page with
 * the selected category and filter, and onRequestStart and onRequestEnd toggle the fragment's
 * loading flag around the request. onSuccess appends the items and updates hasNext and page.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.LoveListRequest;
import com.telbevio.beiwomimi.entity.response.LoveListResponse;
import com.telbevio.beiwomimi.ui.bible.BibleFilterActivity;

/**
 * Appends the next page of love entries to the owner's list and advances its page counter, but
 * only after a successful response.
 */
final class LoveListMoreLoader extends RequestSender<LoveListResponse> {// 爱声列表加载更多

    final BibleFragment owner;

    LoveListMoreLoader(BibleFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onSuccess(LoveListResponse response) {
        // New items are appended to the existing list, not swapped in, and the adapter is notified
        // after the list has grown.
        owner.loves.addAll(response.getLoveLists());
        owner.adapter.notifyDataSetChanged();
        // Any nonzero haveNext value means another page exists.
        owner.hasNext = 0 != response.getHaveNext();
        ++owner.page;
    }

    public final void loadPage() {
        // Asks for 10 items of the current page in the selected category. The page advances only
        // in onSuccess, so a failed request leaves it unchanged.
        super.send(new LoveListRequest(10, owner.page, BibleFragment.selectedCategoryId, BibleFilterActivity.filterType));
    }

    @Override
    public final void onRequestStart() {
        // loading stays true for the whole request, from start to end.
        owner.loading = true;
    }

    @Override
    public final void onRequestEnd() {
        owner.loading = false;
    }
}
