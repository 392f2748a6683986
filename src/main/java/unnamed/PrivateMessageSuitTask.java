/*
 * Loads the purchasable message bundles for PrivateMessageBuyActivity and shows them as radio
 * buttons. The pay-type area is hidden while loading and shown only after the options are built.
 * The screen closes with a network-error notice when the list comes back null or empty, or when
 * there is no network. Each option is added to the commodity group, and the group's first child is
 * then checked.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.request.PrivateMessageSuitListRequest;
import com.telbevio.beiwomimi.entity.response.PrivateMessageSuitList;
import com.telbevio.beiwomimi.entity.response.PrivateMessageSuitListResponse;
import com.telbevio.beiwomimi.ui.mine.PrivateMessageBuyActivity;

import java.util.List;

public final class PrivateMessageSuitTask extends RequestSender<PrivateMessageSuitListResponse> {

	final PrivateMessageBuyActivity activity;

	public PrivateMessageSuitTask(final PrivateMessageBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final PrivateMessageSuitListResponse result) {
		PrivateMessageBuyActivity.setSuits(activity, result.getPrivateMessageSuitLists());
		// An empty list is treated like a network failure, so the screen never shows with no
		// options.
		if (PrivateMessageBuyActivity.getSuits(activity) == null || PrivateMessageBuyActivity.getSuits(activity).isEmpty()) {
			MessageHelper.showNotification("网络错误，请重试");
			activity.finish();
			return;
		}

		int index = 0;
		for (final PrivateMessageSuitList privateMessageSuitList : (List<PrivateMessageSuitList>) PrivateMessageBuyActivity.getSuits(activity)) {
			RadioButton button = new RadioButton(activity.activity);
			// The tag records the button's position in the suit list, 0 for the first.
			button.setTag(index++);
			// 48 density-independent pixels converted to pixels and truncated; at a density of 1.5
			// the row is 72 px tall.
			button.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, (int) (48.0f * App.screenDensity)));
			// Shows count, price with one decimal, and discount text; e.g. a price of 6 prints as
			// ￥6.0.
			button.setText(String.format("购买%s个，￥%.1f （%s）", privateMessageSuitList.getNum(), privateMessageSuitList.getPrice(), privateMessageSuitList.getDiscountInfo()));
			button.setTextColor(activity.getResources().getColor(R.color.base_text));
			button.setSingleLine(true);
			button.setButtonDrawable(R.drawable.cb_bg_selector);
			PrivateMessageBuyActivity.getCommodityGroup(activity).addView(button);
		}

		// The empty-list check above guarantees the group has at least one child here.
		PrivateMessageBuyActivity.getCommodityGroup(activity).check(PrivateMessageBuyActivity.getCommodityGroup(activity).getChildAt(0).getId());
		PrivateMessageBuyActivity.getPayTypeLayout(activity).setVisibility(View.VISIBLE);

	}

	@Override
	public final void onRequestStart() {
		// INVISIBLE hides the pay choices but keeps their layout space, so the screen does not
		// jump when they appear.
		PrivateMessageBuyActivity.getPayTypeLayout(activity).setVisibility(View.INVISIBLE);
		activity.showProgress("加载中，请稍后……");
	}

	@Override
	public final void onRequestEnd() {
		activity.hideProgress();
	}

	@Override
	public final void onNoNetwork() {
		MessageHelper.showNotification("网络错误，请重试");
		activity.finish();
	}

	public final void send() {
		super.send(new PrivateMessageSuitListRequest());
	}
}
