/*
 * Callers keep the public refCount and displayed fields up to date, then call recycleIfUnused,
 * which tests all four conditions at once under the object's lock.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawable that counts the image views showing it and recycles its bitmap once it has
 * been shown and no view shows it any more.
 */
public class RecyclableDrawable extends BitmapDrawable {
	public int refCount;
	public boolean displayed;

	public RecyclableDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	public synchronized void recycleIfUnused() {
		Bitmap bitmap = getBitmap();
		// With refCount 0 and displayed false the bitmap is kept, so a drawable not yet shown
		// survives.
		if (refCount <= 0 && displayed && bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
