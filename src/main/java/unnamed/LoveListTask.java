/*
 * Reloads the fragment's list from page 1, ten entries at a time, for the selected category and
 * filter type. On success it replaces the entries and updates the paging state. The spinner is
 * turned off when the request ends or there is no network.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.LoveListRequest;
import com.telbevio.beiwomimi.entity.response.LoveListResponse;
import com.telbevio.beiwomimi.ui.bible.BibleFilterActivity;

final class LoveListTask extends RequestSender<LoveListResponse> {
  final BibleFragment fragment;

  LoveListTask(BibleFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override public void onSuccess(LoveListResponse data) {
    // The list is replaced, not added to, because this task always fetches page 1.
    fragment.loves.clear();
    fragment.loves.addAll(data.getLoveLists());
    fragment.adapter.notifyDataSetChanged();
    // Any nonzero haveNext means more pages exist.
    fragment.hasNext = 0 != data.getHaveNext();
    // The page was set to 1 in execute, so a success leaves it at 2.
    ++fragment.page;
  }

  // reloads the list from the first page
  public void execute() {
    fragment.page = 1;
    // The request asks for 10 entries on page 1, for the selected category and
    // BibleFilterActivity's filterType.
    super.send(new LoveListRequest(10, 1, BibleFragment.selectedCategoryId, BibleFilterActivity.filterType));
  }

  @Override public void onNoNetwork() {
    super.onNoNetwork();
    // The spinner is stopped here as well, after the base no-network handling.
    fragment.refreshLayout.setRefreshing(false);
  }

  /**
   * The spinner is stopped for every finished request, whether it succeeded or failed.
   */
  @Override public void onRequestEnd() {
    fragment.refreshLayout.setRefreshing(false);
  }
}
