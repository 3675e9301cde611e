/*
 * FieldChange that sets the field at index to a height in millimetres. Two instances are equal
 * when index and heightMm both match.
 */
package app.sketch;

public final class FieldHeight implements FieldChange {

    public final int index;

    public final int heightMm;

    public FieldHeight(int index, int heightMm) {
        this.index = index;
        this.heightMm = heightMm;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FieldHeight)) return false;
        FieldHeight that = (FieldHeight) other;
        if (index != that.index) return false;
        if (heightMm != that.heightMm) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so index 2 with 700 mm hashes to 2 × 31 + 700
        // = 762.
        return Integer.hashCode(heightMm)
                + (Integer.hashCode(index) * 31);
    }

    @Override
    public final String toString() {
        // The height is printed under the key mm, not heightMm.
        return "FieldHeight(index=" + index + ", mm=" + heightMm + ")";
    }
}
