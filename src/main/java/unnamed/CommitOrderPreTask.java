/*
 * Fetches the pre-order quotes for the items being bought and turns them into payment choices,
 * with a progress dialog shown while the request runs. On success the activity's quote list is
 * refilled and one radio button per quote is added to the pay-type group. The group's change
 * listener later reads each button's tag as an index into that list. A null or empty result, or no
 * network, closes the screen.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.request.CommitOrderPreRequest;
import com.telbevio.beiwomimi.entity.response.CommitOrderPre;
import com.telbevio.beiwomimi.entity.response.CommitOrderPreResponse;
import com.telbevio.beiwomimi.ui.shop.ConfirmOrderActivity;

import java.util.List;

/**
 *
 * 提交预订单任务
 *
 */
public final class CommitOrderPreTask extends RequestSender<CommitOrderPreResponse> {

    final ConfirmOrderActivity activity;

    public CommitOrderPreTask(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestStart() {
        activity.showProgress("加载中，请稍后……");
    }

    @Override
    public final void onRequestEnd() {
        activity.hideProgress();
    }

    @Override
    public final void onSuccess(CommitOrderPreResponse response) {
        // The list is cleared first so that each button tag below matches a position in the new
        // quote list.
        ConfirmOrderActivity.getOrderPres(activity).clear();

        List<CommitOrderPre> commitOrderPres;
        if ((commitOrderPres = response.getCommitOrderPres()) != null && !commitOrderPres.isEmpty()) {

            ConfirmOrderActivity.getOrderPres(activity).addAll(commitOrderPres);

            int count = 0;
            for (CommitOrderPre commitOrderPre : ConfirmOrderActivity.getOrderPres(activity)) {
                RadioButton rbPayment = new RadioButton(activity.activity);
                // The tag is the quote's list position, 0 for the first. PayTypeCheckedListener
                // and CommitOrderTask use it as an index into the quote list.
                rbPayment.setTag(count++);

                float density = App.screenDensity;
                // The height is 48dp in pixels, e.g. 96 px at density 2.0.
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
                rbPayment.setLayoutParams(lp);

                // A pay-type code outside 1 to 3 still gets a button, labelled as another payment
                // method.
                switch (commitOrderPre.getPayType()) {
                    case 1:
                        rbPayment.setText("在线支付（储蓄卡、信用卡、支付宝）");
                        break;
                    case 2:
                        rbPayment.setText("货到付款（覆盖全国6000余网点）");
                        break;
                    case 3:
                        rbPayment.setText("余额支付");
                        break;
                    default:
                        rbPayment.setText("其它支付方式");
                        break;
                }

                rbPayment.setTextColor(activity.getResources().getColor(R.color.base_text));
                rbPayment.setSingleLine(true);

                ConfirmOrderActivity.getPayTypeGroup(activity).addView(rbPayment);
            }

            // Checking the first button fires the group's change listener, so the first quote is
            // chosen and shown by default.
            ConfirmOrderActivity.getPayTypeGroup(activity).check(ConfirmOrderActivity.getPayTypeGroup(activity).getChildAt(0).getId());

        } else {
            // A missing or empty quote list is treated like a network error and closes the screen.
            MessageHelper.showNotification("网络错误，请重试");
            activity.finish();
        }
    }

    @Override
    public final void onNoNetwork() {
        MessageHelper.showNotification("网络错误，请重试");
        activity.finish();
    }

    /**
     * 提交预订单
     */
    public final void submitPreOrder() {
        super.send(new CommitOrderPreRequest(
                ConfirmOrderActivity.getProvinceCode(activity),
                ConfirmOrderActivity.getCommitItems(activity)));
    }

}
