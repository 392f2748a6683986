/*
 * On click, records statistics event 10004 and opens the picture detail screen with the product's
 * picture list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telbevio.beiwomimi.entity.response.ProductDetailsPictureItem;
import com.telbevio.beiwomimi.ui.shop.ProductDetailActivity;
import com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity;

import java.util.List;

public final class ProductInfoNewToDetailClickListener implements View.OnClickListener {
    final ProductInfoNewActivity activity;

    public ProductInfoNewToDetailClickListener(ProductInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StatisticsTracker.track(activity.activity, "10004");
        Activity context = activity.activity;
        List<ProductDetailsPictureItem> pictureUrlDetailList =
                ProductInfoNewActivity.getProductDetails(activity).getPictureUrlDetailList();
        // The list comes from the stored product details, which must exist before a click. It is
        // sent as JSON text in the productInfo String extra.
        context.startActivity(new Intent(context, ProductDetailActivity.class)
                .putExtra("productInfo", new JsonConverter().toJson(pictureUrlDetailList)));
    }
}
