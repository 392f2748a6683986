/*
 * Loads a page of personal messages for MessageListFragment, ten per request, at the fragment's
 * current page. On success it clears the list and refills it, notifies the adapter, sets hasNext
 * when the response flag is non-zero, and increments the page. The refresh spinner stops both when
 * the request ends and when no network is available.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.MineMessageListPersonalRequest;
import com.telbevio.beiwomimi.entity.response.MineMessageListPersonalResponse;

final class PersonalMessageListCallback extends RequestSender<MineMessageListPersonalResponse> {
    final MessageListFragment owner;

    PersonalMessageListCallback(MessageListFragment owner) {
        this.owner = owner;
    }

    public void loadData() {
        MessageListFragment.startLoading(owner);
        send(new MineMessageListPersonalRequest(10, owner.page));
    }

    @Override
    public void onSuccess(MineMessageListPersonalResponse response) {
        owner.messages.clear();
        owner.messages.addAll(response.getMineMessageListPersonals());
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
