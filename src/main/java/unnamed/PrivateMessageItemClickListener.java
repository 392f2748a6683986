/*
 * Opens the detail screen for a tapped private message after telling the server it was read.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbevio.beiwomimi.entity.request.PrivateMessageReadRequest;
import com.telbevio.beiwomimi.entity.response.PrivateMessageList;
import com.telbevio.beiwomimi.ui.mine.PrivateMessageDetailActivity;
import com.telbevio.beiwomimi.ui.pub.MineMsgActivity;

public final class PrivateMessageItemClickListener implements AdapterView.OnItemClickListener {
    final MineMsgActivity activity;

    public PrivateMessageItemClickListener(final MineMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The tap position is used as an index into the activity's messages list.
        PrivateMessageList msg = MineMsgActivity.getMessages(activity).get(position);
        final long msgId = msg.getPrivateMessageId();
        // The read request goes out on every tap, whether or not the message was already read, and
        // no local flag is changed.
        new NoOpResponseTask().send(new PrivateMessageReadRequest(msgId));
        // The whole message is turned into JSON and passed as the "info" extra; the screen is
        // started through the activity's activity field.
        activity.activity.startActivity(new Intent(activity.activity, PrivateMessageDetailActivity.class)
                .putExtra("info", (new JsonConverter()).toJson(msg)));
    }
}
