/*
 * Creates an ImageLoader bound to the activity's retained cache, using the folder name all. Every
 * loader made for one activity shares that cache whatever its size, and the disk cache stays off
 * until the caller runs init.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/** Builds an ImageLoader on the activity's image cache. */
public final class ImageLoaderFactory {

    public static ImageLoader create(FragmentActivity activity, int size) {
        final FragmentManager fm = activity.getSupportFragmentManager();

        ImageLoader loader = new ImageLoader(size);
        loader.cache = ImageCache
                .obtain(activity, fm, new ImageCacheParams("all"));
        // Set only after cache is assigned.
        loader.initialized = true;
        return loader;
    }

}
