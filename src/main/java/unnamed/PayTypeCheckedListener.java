/*
 * Keeps the chosen quote in step with the pay-type radio group. The checked button's tag is its
 * quote index, which is stored in activity.payType and used to show that quote.
 */
package unnamed;

import android.widget.RadioGroup;

import com.telbevio.beiwomimi.entity.response.CommitOrderPre;
import com.telbevio.beiwomimi.ui.shop.ConfirmOrderActivity;

/**
 *
 * 选择支付方式监听器
 *
 */
public final class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final ConfirmOrderActivity activity;

    public PayTypeCheckedListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // When the group is cleared, checkedId is -1 and findViewById returns null. The exception
        // that follows is swallowed, and payType keeps its last value.
        try {
            activity.payType = (Integer) group.findViewById(checkedId).getTag();
            activity.showOrderPre((CommitOrderPre) ConfirmOrderActivity.getOrderPres(activity).get(activity.payType));
        } catch (Exception ignore) {
        }
    }

}
