/*
 * Parse result for the invalid case, carrying the reason as a ParseErrorKind; equality and hash
 * depend only on that reason.
 */
package app.numeric;

public final class InvalidState implements ParseResult {

    public final ParseErrorKind reason;

    public InvalidState(ParseErrorKind parseErrorKind) {
        this.reason = parseErrorKind;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The reasons are compared by reference.
        return (other instanceof InvalidState) && this.reason == ((InvalidState) other).reason;
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return "Invalid(reason=" + this.reason + ")";
    }
}
