/*
 * Fetches product details for the activity's product id and applies them. It stores the response,
 * shows the comment count, refills the picture list, and sends that list as JSON to the fragment
 * on the current page.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.ProductDetailsRequest;
import com.telbevio.beiwomimi.entity.response.ProductDetailsResponse;
import com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity;

public final class ProductInfoCallback extends RequestSender<ProductDetailsResponse> {
    final ProductInfoNewActivity activity;

    public ProductInfoCallback(ProductInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ProductDetailsResponse response) {
        // 存储数据
        ProductInfoNewActivity.setProductDetails(activity, response);
        // 显示评价数量
        ProductInfoNewActivity.getCommentCountView(activity).setText(
                String.format("评价 (%s)", response.getCommentNum()));
        // 加载数据
        ProductInfoNewActivity.getPictureUrls(activity).clear();
        // The list is cleared and refilled in place, so any holder of the same list sees the new
        // pictures. The fragment at the current position must implement PageShownListener, and it
        // gets the list as one JSON string.
        ProductInfoNewActivity.getPictureUrls(activity).addAll(response.getPictureUrlDetailList());
        ((PageShownListener) ProductInfoNewActivity.getFragments(activity).get(
                ProductInfoNewActivity.getPageState(activity).position)).onPageShown(
                new JsonConverter().toJson(ProductInfoNewActivity.getPictureUrls(activity)));
    }

    public final void requestDetails() {
        super.send(new ProductDetailsRequest(ProductInfoNewActivity.getProductId(activity)));
    }
}
