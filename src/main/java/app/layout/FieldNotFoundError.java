/*
 * Validation error that records the index of a field that could not be found; equality, hash and
 * text form depend only on that index.
 */
package app.layout;

public final class FieldNotFoundError implements ValidationError {

    public final int index;

    public FieldNotFoundError(int i) {
        this.index = i;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof FieldNotFoundError) && this.index == ((FieldNotFoundError) other).index;
    }

    public final int hashCode() {
        // The index itself serves as the hash, so errors for index 3 hash to 3.
        return this.index;
    }

    public final String toString() {
        return "FieldNotFound(index=" + this.index + ")";
    }

    @Override
    public final String getMessage() {
        // The message is fixed and does not include the index.
        return "\u0422\u0430\u043a\u043e\u0433\u043e \u043f\u043e\u043b\u044f \u043d\u0435\u0442 \u2014 \u043e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u044f\u0447\u0435\u0439\u043a\u0443 \u0437\u0430\u043d\u043e\u0432\u043e.";
    }
}
