/*
 * Appends the next page of personal messages, ten per request, to MessageListFragment's list. The
 * fragment's loading flag is true from request start until request end. On success it notifies the
 * adapter, updates hasNext from the non-zero flag, and advances the page. The refresh spinner is
 * not touched.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.MineMessageListPersonalRequest;
import com.telbevio.beiwomimi.entity.response.MineMessageListPersonalResponse;

final class PersonalMessageMoreCallback extends RequestSender<MineMessageListPersonalResponse> {
    final MessageListFragment owner;

    PersonalMessageMoreCallback(MessageListFragment owner) {
        this.owner = owner;
    }

    public void loadMore() {
        send(new MineMessageListPersonalRequest(10, owner.page));
    }

    @Override
    public void onRequestStart() {
        owner.loading = true;
    }

    @Override
    public void onRequestEnd() {
        owner.loading = false;
    }

    @Override
    public void onSuccess(MineMessageListPersonalResponse response) {
        owner.messages.addAll(response.getMineMessageListPersonals());
        owner.adapter.notifyDataSetChanged();
        owner.hasNext = response.getHaveNext() != 0;
        owner.page++;
    }
}
