package unnamed;

/**
 * Parameters of an image cache: the name of its disk cache folder.
 */
public final class PayChannel {
	final String name;

	public PayChannel(String name) {
		this.name = name;
	}
}
