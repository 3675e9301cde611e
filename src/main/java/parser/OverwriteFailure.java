package parser;

/**
 * [Failure] being used when trying to parse a value after another value
 * has already been parsed successfully.
 */
public final class OverwriteFailure implements Failure {
	public Object str;

	public OverwriteFailure(Object str) {
		this.str = str;
	}

	@Override
	public String describe() {
		// The value is shown inside single quotes; a null value prints as the word null.
		return "attempted to overwrite the existing value '" + this.str + '\'';
	}

}
