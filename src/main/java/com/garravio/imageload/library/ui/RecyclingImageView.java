/*
 * Keeps a usage count on RecyclableDrawable instances shown by an ImageView, so they can be
 * released once no view displays them. setImageDrawable counts the new drawable up and the
 * previous one down, walking into LayerDrawable layers. Detaching from the window clears the
 * drawable, so the last one shown is counted down as well.
 */
package com.garravio.imageload.library.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.RecyclableDrawable;

public class RecyclingImageView extends ImageView {
	
	
	public RecyclingImageView(Context context) {
		super(context);

	}

	
	public RecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	
	//更新Drawable引用计数
	private static void updateDrawableUsage(Drawable d, boolean isDisplay) {
		// Only RecyclableDrawable carries a count. A LayerDrawable is walked recursively, so every
		// nested layer is counted. Any other drawable type, and null, is ignored.
		if (d instanceof RecyclableDrawable) {
			RecyclableDrawable rd = (RecyclableDrawable) d;
			// The count and the displayed flag change under the drawable's own lock.
			// recycleIfUnused runs after the lock is released.
			synchronized (rd) {
				if (isDisplay) {
					rd.refCount++;
					rd.displayed = true;
				} else {
					rd.refCount--;
				}
			}
			rd.recycleIfUnused();
		} else if (d instanceof LayerDrawable) {
			LayerDrawable ld = (LayerDrawable) d;
			final int numberOfLayers = ld.getNumberOfLayers();
			for (int i = 0; i < numberOfLayers; i++) {
				updateDrawableUsage(ld.getDrawable(i), isDisplay);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// This has been detached from Window, so clear the drawable
		setImageDrawable(null);
		super.onDetachedFromWindow();
	}
	
	@Override
	public void setImageDrawable(Drawable drawable) {
		// Keep hold of previous Drawable
		final Drawable previousDrawable = getDrawable();
		super.setImageDrawable(drawable);
		// We need to reduce any connections to any RecyclableBitmapDrawables
		updateDrawableUsage(drawable, true);
		updateDrawableUsage(previousDrawable, false);

	}

}
