/*
 * Loads remote images into ImageViews. display checks the memory cache; on a miss it records the
 * URL the view wants and hands load to a three-thread pool. load reads the disk cache or
 * downloads, writes the file, decodes with power-of-two sampling and caches the bitmap. The result
 * is posted back to the main thread and applied only if the view's pending URL is unchanged. cache
 * must be assigned before display or init is called.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shows an image URL in an ImageView: from the memory cache at once, else fetched off the main
 * thread (disk cache first, then HTTP), scaled down towards size pixels and set on the view if it
 * still wants that URL.
 */
public class ImageLoader {
	/**
	 * A fixed pool of three workers with an unbounded queue, so extra requests wait instead of
	 * being rejected.
	 */
	private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 10, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	private static final Handler handler = new Handler(Looper.getMainLooper());
	/** The URL each view waits for; touched on the main thread only. */
	private static final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();

	static {
		// Idle workers end, so the pool keeps no process alive.
		executor.allowCoreThreadTimeOut(true);
	}

	private final int size;
	/**
	 * display, init and load all dereference this, so a null cache throws.
	 */
	ImageCache cache;
	boolean initialized;

	public ImageLoader(int size) {
		this.size = size;
	}

	/** Turns on the disk cache. */
	public void init() {
		cache.initDiskCache();
	}

	public void display(final String url, final ImageView view) {
		Bitmap bitmap = cache.getBitmap(url);
		if (bitmap != null) {
			// Clearing the pending entry stops an earlier, slower load for this view from
			// overwriting the cached image.
			pending.remove(view);
			view.setImageBitmap(bitmap);
			return;
		}
		// A later display on the same view overwrites this entry, so when several loads finish,
		// only the newest URL is applied.
		pending.put(view, url);
		// Clears the old picture so a reused view does not show an earlier image while loading.
		view.setImageDrawable(null);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = load(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null result, from an I/O failure or undecodable data, leaves the view
						// blank and its pending entry in place.
						if (loaded != null && url.equals(pending.get(view))) {
							pending.remove(view);
							view.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private Bitmap load(String url) {
		try {
			File file = cache.getFile(url);
			// The disk is used only when the cache is on and a regular file exists for the URL.
			byte[] data = file != null && file.isFile() ? read(new FileInputStream(file)) : null;
			if (data == null) {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);
				try {
					data = read(connection.getInputStream());
				} finally {
					connection.disconnect();
				}
				// The downloaded bytes are stored before they are decoded.
				if (file != null) {
					ImageCache.writeFile(file, data);
				}
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first decode pass fills only outWidth and outHeight, without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inJustDecodeBounds = false;
			options.inSampleSize = 1;
			// Doubles inSampleSize while the short side, divided by twice the current value, still
			// reaches size. For a 1000x800 image and size 200: 800/2=400 gives 2, 800/4=200 gives
			// 4, and 800/8=100 stops, so it decodes at 250x200.
			while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
				options.inSampleSize *= 2;
			}
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			if (bitmap != null) {
				cache.putBitmap(url, bitmap);
			}
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Reads to the end of the stream in 8 KB chunks and always closes the stream, even on error.
	 */
	static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
