/*
 * invoke builds a message from the expected description and the actual char, e.g. "Expected digit
 * but got x".
 */
package parser;

public final class ExpectedCharError implements za.a_2 {

  public final ExpectedChar expected;
  public final char actualValue;

  public ExpectedCharError(ExpectedChar expected, char actualValue) {
    this.expected = expected;
    this.actualValue = actualValue;
  }

  @Override
  public final Object invoke() {
    return "Expected " + this.expected.description + " but got " + this.actualValue;
  }

}
