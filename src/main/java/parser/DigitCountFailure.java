/*
 * Describes a digit-count failure: mode 0 reports a minimum and any other mode a maximum. For
 * example, mode 0 with 2 gives "expected at least 2 digits".
 */
package parser;

public final class DigitCountFailure implements Failure {

	public final int mode;
	public final int missingDigits;

	public DigitCountFailure(int missingDigits, int mode) {
		this.mode = mode;
		this.missingDigits = missingDigits;
	}

	@Override
	public final String describe() {
		switch(this.mode) {
			case 0: return "expected at least " + this.missingDigits + " digits";
			default: return "expected at most " + this.missingDigits + " digits";
		}
	}
}
