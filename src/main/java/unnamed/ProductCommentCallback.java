/*
 * Submits a product review from AddProductCommentActivity and reacts to the request's lifecycle.
 * submit builds the request from the activity's order id, order item id, rating, text and
 * incognito box. onRequestStart disables the submit button and shows a progress message, and
 * onRequestEnd reverses both. onSuccess returns RESULT_OK and closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.telbevio.beiwomimi.entity.request.ProductCommentRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;
import com.telbevio.beiwomimi.ui.shop.AddProductCommentActivity;

public final class ProductCommentCallback extends RequestSender<BaseResponse> {
    final AddProductCommentActivity activity;

    private ProductCommentCallback(AddProductCommentActivity activity) {
        this.activity = activity;
    }

    public ProductCommentCallback(AddProductCommentActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        // The caller gets the orderItemId to tell which item was reviewed.
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("orderItemId", AddProductCommentActivity.getOrderItemId(this.activity)));
        this.activity.finish();
    }

    @Override
    public final void onRequestStart() {
        // With the button disabled during the request, a second tap cannot send a duplicate
        // review.
        AddProductCommentActivity.getSubmitButton(this.activity).setEnabled(false);
        this.activity.showProgress("加载中，请稍后……");
    }

    @Override
    public final void onRequestEnd() {
        this.activity.hideProgress();
        AddProductCommentActivity.getSubmitButton(this.activity).setEnabled(true);
    }

    /**
     * For example, 3.5 stars become 7, and the int cast drops any fraction. The incognito box maps
     * to 1 when checked and 0 otherwise.
     */
    public final void submit(String content) {
        // The rating bar's value is doubled for the request
        super.send(new ProductCommentRequest(Long.valueOf(AddProductCommentActivity.getOrderId(this.activity)), Long.valueOf(AddProductCommentActivity.getOrderItemId(this.activity)), (int) (2.0F * AddProductCommentActivity.getRatingBar(this.activity).getRating()), content, AddProductCommentActivity.getIncognitoBox(this.activity).isChecked() ? 1 : 0));
    }
}
