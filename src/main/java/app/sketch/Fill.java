/*
 * ChoiceEdit that carries one BarStyle fill and, unlike FieldFill, no field index. Two instances
 * are equal when the fills are the same reference.
 */
package app.sketch;

import app.layout.BarStyle;

public final class Fill implements ChoiceEdit {

    public final BarStyle fill;

    public Fill(BarStyle fill) {
        this.fill = fill;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Fill)) return false;
        Fill that = (Fill) other;
        if (fill != that.fill) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // fill must be non-null, or hashCode throws NullPointerException.
        return fill.hashCode();
    }

    @Override
    public final String toString() {
        return "Fill(fill=" + fill + ")";
    }
}
