package unnamed;

/**
 * Thrown where a JSON text is malformed.
 */
public final class ParseException extends Exception {
	public ParseException(String message) {
		super(message);
	}
}
