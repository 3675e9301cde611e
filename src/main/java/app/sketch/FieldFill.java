/*
 * FieldChange that sets the BarStyle fill of the field at index. Equality needs both index and
 * fill to match, and fill is compared by reference.
 */
package app.sketch;

import app.layout.BarStyle;

public final class FieldFill implements FieldChange {

    public final int index;

    public final BarStyle fill;

    public FieldFill(int index, BarStyle fill) {
        this.index = index;
        this.fill = fill;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FieldFill)) return false;
        FieldFill that = (FieldFill) other;
        if (index != that.index) return false;
        if (fill != that.fill) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // fill must be non-null or hashCode throws. index is weighted by 31, so the same fill at
        // indices 0 and 1 hashes 31 apart.
        return fill.hashCode()
                + (Integer.hashCode(index) * 31);
    }

    @Override
    public final String toString() {
        return "FieldFill(index=" + index + ", fill=" + fill + ")";
    }
}
