/*
 * Wraps one integer width, printed as mm, as a Measure edit; equality and hashing use only that
 * integer, so new CellWidth(600) equals any other CellWidth(600).
 */
package app.sketch;


public final class CellWidth implements Measure {

    public final int millimeters;

    public CellWidth(int i) {
        this.millimeters = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CellWidth)) {
            return false;
        }
        return this.millimeters == ((CellWidth) obj).millimeters;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.millimeters);
    }

    @Override
    public final String toString() {
        return "CellWidth(mm=" + this.millimeters + ")";
    }
}
