/*
 * Wraps a length in whole millimeters as a value type. Equality and hash follow the int alone, and
 * the text form reads Valid(mm=...).
 */
package app.units;

public final class ValidLength {
    public final int millimeters;

    public ValidLength(int millimeters) {
        // Zero or negative values are stored as given.
        this.millimeters = millimeters;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValidLength)) return false;
        ValidLength other = (ValidLength) o;
        return millimeters == other.millimeters;
    }

    @Override public final int hashCode() {
        return Integer.hashCode(millimeters);
    }

    @Override public final String toString() {
        return "Valid(mm=" + millimeters + ")";
    }
}
