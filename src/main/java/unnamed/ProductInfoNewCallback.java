/*
 * Fetches details for the activity's product id; on success it stores the response and then sets
 * up the activity's views.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.ProductDetailsRequest;
import com.telbevio.beiwomimi.entity.response.ProductDetailsResponse;
import com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity;

public final class ProductInfoNewCallback extends RequestSender<ProductDetailsResponse> {
    final ProductInfoNewActivity activity;

    public ProductInfoNewCallback(ProductInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ProductDetailsResponse response) {
        ProductInfoNewActivity.setProductDetails(activity, response);
        // Runs after the response is stored, so setup can read the new details.
        ProductInfoNewActivity.setupViews(activity);
    }

    public final void requestDetails() {
        super.send(new ProductDetailsRequest(ProductInfoNewActivity.getProductId(activity)));
    }
}
