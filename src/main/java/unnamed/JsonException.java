/*
 * Unchecked wrapper that keeps the cause, so callers need not declare JSON parse failures.
 */
package unnamed;

/**
 * Thrown by JsonConverter when a string is not the JSON it should be.
 */
public class JsonException extends RuntimeException {
	public JsonException(Throwable cause) {
		super(cause);
	}
}
