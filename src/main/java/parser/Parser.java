/*
 * Declares parse, which takes a Thunk context, the input and a start position.
 */
package parser;

public interface Parser {

	Object parse(Thunk ctx, CharSequence input, int pos);

}
