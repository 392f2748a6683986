/*
 * Opens the category popup below the tapped title bar and turns the arrow 180 degrees, using the
 * platform's short animation time.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.telbevio.beiwomimi.R;

final class CategoryPopupShowListener implements View.OnClickListener {
  final BibleFragment fragment;
  int shortAnimTime;

  CategoryPopupShowListener(BibleFragment fragment) {
    this.fragment = fragment;
    shortAnimTime = fragment.getResources().getInteger(R.integer.config_shortAnimTime);
  }

  @Override public void onClick(View v) {
    // The x offset centres the popup under the bar. For example, a 720 px bar with a 192 px popup
    // gives (720 - 192) / 2 = 264.
    fragment.categoryPopup.showAsDropDown(v, (v.getWidth() - BibleFragment.itemWidth) / 2, 0);
    ViewAnimator.animate(fragment.arrowView).duration(shortAnimTime).interpolator(new AccelerateDecelerateInterpolator()).rotation(180);
  }
}
