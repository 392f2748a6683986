package unnamed;

import com.telbevio.beiwomimi.entity.request.ProductDetailsRequest;
import com.telbevio.beiwomimi.entity.response.ProductDetailsResponse;
import com.telbevio.beiwomimi.ui.shop.ProductInfoActivity;

/**
 * Stores the product details and shows the comment count. It then sends the picture list as JSON
 * to the fragment of the current page.
 */
public final class ProductInfoCallback extends RequestSender<ProductDetailsResponse> {
    final ProductInfoActivity activity;

    public ProductInfoCallback(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        ProductDetailsResponse response = (ProductDetailsResponse) data;
        // 存储数据
        ProductInfoActivity.setProductDetails(activity, response);
        // 显示评价数量
        ProductInfoActivity.getCommentCountView(activity).setText(
                String.format("评价 (%s)", response.getCommentNum()));
        // 加载数据
        ProductInfoActivity.getPictureUrls(activity).clear();
        ProductInfoActivity.getPictureUrls(activity).addAll(response.getPictureUrlDetailList());
        ((StringsListener) ProductInfoActivity.getFragments(activity).get(
                ProductInfoActivity.getPageState(activity).position)).onStrings(
                new JsonConverter().toJson(ProductInfoActivity.getPictureUrls(activity)));
    }

    public final void requestDetails() {
        super.send(new ProductDetailsRequest(ProductInfoActivity.getProductId(activity)));
    }
}
