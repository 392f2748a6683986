/*
 * Holds the disk-cache folder name that ImageCache joins to its cache directory.
 */
package unnamed;

/**
 * Parameters of an image cache: the name of its disk cache folder.
 */
public final class ImageCacheParams {
	final String name;

	public ImageCacheParams(String name) {
		this.name = name;
	}
}
