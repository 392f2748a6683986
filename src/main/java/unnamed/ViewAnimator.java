/*
 * Each setter forwards to the wrapped ViewPropertyAnimator and returns this, so calls chain;
 * nothing calls start, because the animator begins on its own once the chain ends.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Chained view property animation, a thin layer over View.animate().
 */
public final class ViewAnimator {
	private final ViewPropertyAnimator animator;

	private ViewAnimator(View view) {
		// View.animate() gives back the view's one animator, so two wrappers on the same view
		// share its settings.
		animator = view.animate();
	}

	public static ViewAnimator animate(View view) {
		return new ViewAnimator(view);
	}

	public ViewAnimator duration(long duration) {
		animator.setDuration(duration);
		return this;
	}

	public ViewAnimator interpolator(TimeInterpolator interpolator) {
		animator.setInterpolator(interpolator);
		return this;
	}

	public ViewAnimator alpha(float alpha) {
		animator.alpha(alpha);
		return this;
	}

	public ViewAnimator rotation(float rotation) {
		animator.rotation(rotation);
		return this;
	}
}
