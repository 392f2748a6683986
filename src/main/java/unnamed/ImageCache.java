/*
 * Two-level store for ImageLoader: an LruCache of decoded bitmaps sized in bytes, and a folder
 * holding the raw downloaded bytes. obtain parks the instance in a RetainFragment, so repeated
 * calls with the same FragmentManager return the same cache. getFile returns null until
 * initDiskCache succeeds. writeFile is static and removes partial files on error.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The image cache: bitmaps in memory (an eighth of the heap), and the downloaded files in a disk
 * folder once initDiskCache has run. One instance per activity, kept in its RetainFragment.
 */
public final class ImageCache {
	private final LruCache<String, Bitmap> memoryCache;
	private final File diskDir;
	private boolean diskEnabled;

	private ImageCache(Context context, ImageCacheParams params) {
		// maxMemory()/8 is in bytes, the same unit sizeOf returns. On a 64 MB heap the cache holds
		// up to 8 MB of bitmaps, and the least recently used ones are evicted beyond that.
		memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
		File cacheDir = AppUtils.getCacheDirectory(context);
		// Falls back to the app's internal cache folder when AppUtils returns null; params.name
		// names the subfolder.
		diskDir = new File(cacheDir != null ? cacheDir : context.getCacheDir(), params.name);
	}

	public static ImageCache obtain(Context context, FragmentManager fm, ImageCacheParams params) {
		RetainFragment retainFragment = RetainFragment.obtain(fm);
		// Only the first call's context and params are used. Later calls get the retained cache
		// even if their params differ.
		ImageCache cache = (ImageCache) retainFragment.retained;
		if (cache == null) {
			cache = new ImageCache(context, params);
			retainFragment.retained = cache;
		}
		return cache;
	}

	synchronized void initDiskCache() {
		// Disk caching turns on only if the folder exists or can be created; if mkdirs fails, it
		// stays off.
		diskEnabled = diskDir.isDirectory() || diskDir.mkdirs();
	}

	Bitmap getBitmap(String url) {
		return memoryCache.get(url);
	}

	void putBitmap(String url, Bitmap bitmap) {
		memoryCache.put(url, bitmap);
	}

	/** The disk file for url, or null while the disk cache is off. */
	synchronized File getFile(String url) {
		// A name-based UUID of the URL bytes gives a stable, filesystem-safe name, so the same URL
		// always maps to the same file.
		return diskEnabled ? new File(diskDir, UUID.nameUUIDFromBytes(url.getBytes()).toString()) : null;
	}

	static void writeFile(File file, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A failed write or close deletes the partial file, so a later read never finds
			// truncated data. The error is not reported.
			file.delete();
		}
	}
}
