/*
 * Validation error carrying a nesting depth; equality, hash and text form depend only on that
 * depth, while the message shown to the user stays the same whatever the depth is.
 */
package app.layout;

public final class NestingTooDeepError implements ValidationError {

    /**
     * The depth that was reached, kept for comparison and the text form, not for the message.
     */
    public final int depth;

    public NestingTooDeepError(int i) {
        this.depth = i;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two errors are equal only when their depths match, so depth 6 and depth 7 differ.
        return (other instanceof NestingTooDeepError) && this.depth == ((NestingTooDeepError) other).depth;
    }

    public final int hashCode() {
        // The depth serves directly as the hash, so depth 6 hashes to 6.
        return this.depth;
    }

    public final String toString() {
        // The label in the text form is "TooDeep", not the class name.
        return "TooDeep(depth=" + this.depth + ")";
    }

    @Override
    public final String getMessage() {
        // The message ignores the depth field.
        return "\u0421\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u043d\u043e\u0433\u043e \u0432\u043b\u043e\u0436\u0435\u043d\u043d\u044b\u0445 \u0434\u0435\u043b\u0435\u043d\u0438\u0439: \u0437\u0430 \u0440\u0430\u0437 \u043c\u043e\u0436\u043d\u043e \u0432\u043b\u043e\u0436\u0438\u0442\u044c \u043d\u0435 \u0431\u043e\u043b\u044c\u0448\u0435 5. \u0423\u0431\u0435\u0440\u0438\u0442\u0435 \u043e\u0434\u043d\u043e \u0438\u0437 \u0432\u043b\u043e\u0436\u0435\u043d\u043d\u044b\u0445 \u0434\u0435\u043b\u0435\u043d\u0438\u0439 (\u00ab\u0423\u0431\u0440\u0430\u0442\u044c \u0434\u0435\u043b\u0435\u043d\u0438\u0435\u00bb) \u0438 \u0441\u0434\u0435\u043b\u0430\u0439\u0442\u0435 \u0435\u0433\u043e \u043d\u0430 \u043c\u0435\u043d\u0435\u0435 \u0432\u043b\u043e\u0436\u0435\u043d\u043d\u043e\u0439 \u044f\u0447\u0435\u0439\u043a\u0435.";
    }
}
