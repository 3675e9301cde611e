/*
 * Stateless validation error: all instances are equal and share one hash, the text
 * "FieldsLimit(max=6)" and one fixed message.
 */
package app.layout;

public final class FieldsLimitError implements ValidationError {

    public final String message = "\u0412 \u044f\u0447\u0435\u0439\u043a\u0435 \u043d\u0435 \u0431\u043e\u043b\u044c\u0448\u0435 6 \u043f\u043e\u043b\u0435\u0439 \u2014 \u0434\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0435\u0449\u0451 \u043e\u0434\u043d\u043e \u043d\u0435\u043b\u044c\u0437\u044f.";

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof FieldsLimitError;
    }

    public final int hashCode() {
        // Constant hash equal to the 6 shown in toString, consistent with all instances being
        // equal.
        return 6;
    }

    public final String toString() {
        return "FieldsLimit(max=6)";
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
