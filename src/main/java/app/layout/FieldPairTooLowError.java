/*
 * Validation error with no state: every instance equals every other instance of its type, and each
 * shares the same hash, text and message.
 */
package app.layout;

public final class FieldPairTooLowError implements ValidationError {

    public final String message = "\u041d\u0435 \u0445\u0432\u0430\u0442\u0430\u0435\u0442 \u0432\u044b\u0441\u043e\u0442\u044b: \u043f\u043e\u043b\u0435 \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0431\u044b\u0442\u044c \u043d\u0438\u0436\u0435 50 \u043c\u043c. \u0421\u0434\u0435\u043b\u0430\u0439\u0442\u0435 \u0441\u043e\u0441\u0435\u0434\u043d\u0435\u0435 \u043f\u043e\u043b\u0435 \u0432\u044b\u0448\u0435 \u0438\u043b\u0438 \u044f\u0447\u0435\u0439\u043a\u0443 \u0431\u043e\u043b\u044c\u0448\u0435.";

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any two instances are equal, whatever their identity.
        return other instanceof FieldPairTooLowError;
    }

    public final int hashCode() {
        // A constant hash keeps all equal instances in one bucket; it matches the 50 shown by
        // toString.
        return 50;
    }

    public final String toString() {
        return "FieldPairTooLow(minMm=50)";
    }

    @Override
    public final String getMessage() {
        // Returns the per-instance field, which always holds the same text.
        return this.message;
    }
}
