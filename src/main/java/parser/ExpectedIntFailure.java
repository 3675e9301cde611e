/*
 * Shared singleton Failure whose describe always returns one fixed message.
 */
package parser;

public final class ExpectedIntFailure implements Failure {
	public static final ExpectedIntFailure INSTANCE = new ExpectedIntFailure();

	@Override
	public final String describe() {
		return "expected an Int value";
	}
}
