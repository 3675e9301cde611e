package app.ui.compose;

/**
 * Limits of the pickable dates; none are set, so every date can be picked. Holds no fields, so every instance is equal and hashes to 0.
 */
public final class DateBounds {
    public final boolean equals(Object other) {
        return this == other || (other instanceof DateBounds);
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "DateBounds(min=null, max=null)";
    }
}
