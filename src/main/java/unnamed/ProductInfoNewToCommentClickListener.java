/*
 * On click, records statistics event 10002 and opens the comment screen for the product.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telbevio.beiwomimi.ui.shop.ProductCommentActivity;
import com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity;

public final class ProductInfoNewToCommentClickListener implements View.OnClickListener {
    final ProductInfoNewActivity activity;

    public ProductInfoNewToCommentClickListener(ProductInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StatisticsTracker.track(activity.activity, "10002");
        Activity context = activity.activity;
        // The id comes from the stored product details, so a details response must be stored
        // before a click. It travels as a long extra named productId.
        long productId = ProductInfoNewActivity.getProductDetails(activity).getProductId();
        context.startActivity(new Intent(context, ProductCommentActivity.class)
                .putExtra("productId", productId));
    }
}
