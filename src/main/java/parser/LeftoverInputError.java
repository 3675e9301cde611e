/*
 * Singleton za.a_2 whose invoke always returns one fixed leftover-input message.
 */
package parser;

public final class LeftoverInputError implements za.a_2 {

	public static final LeftoverInputError INSTANCE = new LeftoverInputError();

	@Override
	public final Object invoke() {
		return "There is more input to consume";
	}
}
