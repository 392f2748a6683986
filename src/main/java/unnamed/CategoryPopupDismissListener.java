/*
 * Rotates the fragment's arrow back to 0 degrees whenever the category popup closes, undoing the
 * 180-degree turn from CategoryPopupShowListener.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;

import com.telbevio.beiwomimi.R;

final class CategoryPopupDismissListener implements PopupWindow.OnDismissListener {
  final BibleFragment fragment;
  int shortAnimTime;

  CategoryPopupDismissListener(BibleFragment fragment) {
    this.fragment = fragment;
    // The platform's short animation duration is read once, when the listener is built.
    shortAnimTime = fragment.getResources().getInteger(R.integer.config_shortAnimTime);
  }

  @Override public void onDismiss() {
    ViewAnimator.animate(fragment.arrowView).duration(shortAnimTime).interpolator(new AccelerateDecelerateInterpolator()).rotation(0);
  }
}
