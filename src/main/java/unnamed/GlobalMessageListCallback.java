/*
 * Loads a page of global messages for MessageListFragment, ten per request, at the fragment's
 * current page. On success it replaces the fragment's whole list, refreshes the adapter, sets
 * hasNext when the response flag is non-zero, and moves the page counter forward. The refresh
 * spinner stops when the request ends or when no network is found.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.MineMessageListGlobalRequest;
import com.telbevio.beiwomimi.entity.response.MineMessageListGlobalResponse;

final class GlobalMessageListCallback extends RequestSender<MineMessageListGlobalResponse> {
    final MessageListFragment owner;

    GlobalMessageListCallback(MessageListFragment owner) {
        this.owner = owner;
    }

    public void loadData() {
        MessageListFragment.startLoading(owner);
        send(new MineMessageListGlobalRequest(10, owner.page));
    }

    @Override
    public void onSuccess(MineMessageListGlobalResponse response) {
        owner.messages.clear();
        owner.messages.addAll(response.getMineMessageListGlobals());
        owner.adapter.notifyDataSetChanged();
        owner.hasNext = response.getHaveNext() != 0;
        owner.page++;
    }

    @Override
    public void onRequestEnd() {
        owner.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onNoNetwork() {
        super.onNoNetwork();
        owner.refreshLayout.setRefreshing(false);
    }
}
