/*
 * Requests the current user's profile. On success it stores the profile in the fragment, saves its
 * name as the nickname and refreshes the header views. load is called from
 * MineInfoFragment.onPageShown.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.MineInfoRequest;
import com.telbevio.beiwomimi.entity.response.MineInfoResponse;

final class MineInfoLoader extends RequestSender<MineInfoResponse> {

    final MineInfoFragment fragment;

    MineInfoLoader(MineInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(MineInfoResponse response) {
        fragment.info = response;
        LoginManager.setNickName(fragment.info.getName());
        fragment.updateInfoViews();
    }

    public final void load() {
        send(new MineInfoRequest());
    }
}
