/*
 * Handles a tap on a row of the message list. It marks an unread message read, then opens a screen
 * chosen by the message's type. The message list and adapter both come from the fragment the
 * listener was built with.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbevio.beiwomimi.entity.request.MineMessageReadRequest;
import com.telbevio.beiwomimi.entity.response.LoveList;
import com.telbevio.beiwomimi.entity.response.MineMessageList;
import com.telbevio.beiwomimi.entity.response.SecretList;
import com.telbevio.beiwomimi.ui.mine.MessageDetailActivity;

final class MessageListItemClickListener implements AdapterView.OnItemClickListener {
    final MessageListFragment fragment;

    MessageListItemClickListener(final MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The row position is used directly as an index into the fragment's messages list, the
        // same list the adapter displays.
        MineMessageList msg = fragment.messages.get(position);
        // The read request's result is not awaited. The flag is set to 1 locally and the adapter
        // notified, so the unread marker disappears at once.
        if(msg.getReadResult() == 0) { // 未读
            final long msgId = msg.getMessageId();
            new NoOpResponseTask().send(new MineMessageReadRequest(msgId));
            msg.setReadResult(1);
            fragment.adapter.notifyDataSetChanged();
        }
        // Types 1, 11, 12 and 8 open the secret detail, and type 4 opens the love detail, each
        // with an id from extra. extra must hold a decimal long or Long.valueOf throws. Other
        // types open MessageDetailActivity with title, time and content extras.
        switch(msg.getMessageType()) {
        case 1:
        case 11:
        case 12:
            SecretList secret = new SecretList();
            secret.setSecretId(Long.valueOf(msg.getExtra()));
            ActivityNavigator.startSecretDetail(fragment.getActivity(), secret);
            break;
        case 4:
            LoveList love = new LoveList();
            love.setLoveId(Long.valueOf(msg.getExtra()));
            ActivityNavigator.startBibleDetail(fragment.getActivity(), love);
            break;
        case 8:
            secret = new SecretList();
            secret.setSecretId(Long.valueOf(msg.getExtra()));
            ActivityNavigator.startSecretDetail(fragment.getActivity(), secret);
            break;
        default:
            final Activity activity = fragment.getActivity();
            final String subject = msg.getTitle();
            final String createdAt = msg.getCreatedAt();
            final String content = msg.getContent();
            activity.startActivity(new Intent(activity, MessageDetailActivity.class).putExtra("title", subject)
                    .putExtra("time", createdAt).putExtra("content", content));
            break;
        }
    }
}
