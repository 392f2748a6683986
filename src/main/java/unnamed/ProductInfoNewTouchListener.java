/*
 * While a finger moves on the watched view, asks the activity's touch view to stop its ancestors
 * from taking the gesture. Lifting or cancelling lets them intercept again.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity;

public final class ProductInfoNewTouchListener implements View.OnTouchListener {
    final ProductInfoNewActivity activity;

    public ProductInfoNewTouchListener(ProductInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                ProductInfoNewActivity.getTouchView(activity).requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ProductInfoNewActivity.getTouchView(activity).requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
