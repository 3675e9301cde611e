/*
 * Base for checks holding an optional length and a description, whose validate returns a Failure
 * for input between start and end.
 */
package parser;

public abstract class Expectation {

	public final Integer length;

	public final String description;

	public Expectation(Integer length, String description) {
		this.length = length;
		this.description = description;
	}

	public abstract Failure validate(Object target, CharSequence input, int start, int end);

}
