/*
 * Appends the next page of global messages, ten per request, to MessageListFragment's list. The
 * fragment's loading flag is true from request start to request end. On success it notifies the
 * adapter, sets hasNext from the non-zero flag, and advances the page. The refresh spinner is left
 * alone.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.MineMessageListGlobalRequest;
import com.telbevio.beiwomimi.entity.response.MineMessageListGlobalResponse;

final class GlobalMessageMoreCallback extends RequestSender<MineMessageListGlobalResponse> {
    final MessageListFragment owner;

    GlobalMessageMoreCallback(MessageListFragment owner) {
        this.owner = owner;
    }

    public void loadMore() {
        send(new MineMessageListGlobalRequest(10, owner.page));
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
    public void onSuccess(MineMessageListGlobalResponse response) {
        owner.messages.addAll(response.getMineMessageListGlobals());
        owner.adapter.notifyDataSetChanged();
        owner.hasNext = response.getHaveNext() != 0;
        owner.page++;
    }
}
