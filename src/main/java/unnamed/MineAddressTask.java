/*
 * Loads the saved delivery address from the server and passes it to the confirm screen through
 * applyAddress. The start, end and no-network hooks are not overridden, so no progress dialog is
 * shown here.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.MineAddressRequest;
import com.telbevio.beiwomimi.entity.response.MineAddressResponse;
import com.telbevio.beiwomimi.ui.shop.ConfirmOrderActivity;

/**
 *
 * 从服务器获取收货地址
 *
 */
public final class MineAddressTask extends RequestSender<MineAddressResponse> {

    final ConfirmOrderActivity activity;

    public MineAddressTask(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(MineAddressResponse response) {
        ConfirmOrderActivity.applyAddress(activity, response);
    }

    /**
     * 加载地址
     */
    public final void loadAddress() {
        super.send(new MineAddressRequest());
    }

}
