/*
 * Validation error with no state, exposed as a shared INSTANCE; equality is by type only, so any
 * other instance also equals it.
 */
package app.layout;

public final class LastFieldError implements ValidationError {

    public static final LastFieldError INSTANCE = new LastFieldError();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof LastFieldError;
    }

    public final int hashCode() {
        // A fixed constant, so every equal instance has the same hash.
        return 1574140520;
    }

    public final String toString() {
        return "LastFieldError";
    }

    @Override
    public final String getMessage() {
        return "\u0412 \u044f\u0447\u0435\u0439\u043a\u0435 \u0434\u043e\u043b\u0436\u043d\u043e \u043e\u0441\u0442\u0430\u0442\u044c\u0441\u044f \u0445\u043e\u0442\u044f \u0431\u044b \u043e\u0434\u043d\u043e \u043f\u043e\u043b\u0435.";
    }
}
