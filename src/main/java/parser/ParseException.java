/*
 * Checked exception that carries only a message string.
 */
package parser;

public final class ParseException extends Exception {

	public ParseException(String message) {
		super(message);
	}

}
