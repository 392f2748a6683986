/*
 * Asks the server for the unread message count. On success it shows the settings fragment's news
 * badge when the count is above zero and hides it otherwise. INVISIBLE keeps the badge's space in
 * the layout, so nearby views do not shift.
 */
package unnamed;

import android.view.View;

import com.telbevio.beiwomimi.entity.request.MineUnreadMessageNumRequest;
import com.telbevio.beiwomimi.entity.response.MineUnreadMessageNumResponse;

final class UnreadMessageTask extends RequestSender<MineUnreadMessageNumResponse> {

	final SettingFragment fragment;

	UnreadMessageTask(final SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(final MineUnreadMessageNumResponse result) {
		if (result.getNum() > 0) {
			this.fragment.ivHasNews.setVisibility(View.VISIBLE);
		} else {
			this.fragment.ivHasNews.setVisibility(View.INVISIBLE);
		}
	}

	public final void send() {
		super.send(new MineUnreadMessageNumRequest());
	}

}
