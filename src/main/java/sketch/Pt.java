/*
 * Immutable 2D point with value equality, used as the end point type in DimensionSegment's line,
 * tick and extension pairs.
 */
package sketch;

public final class Pt {
    public final double x;
    public final double y;

    public Pt(double x2, double y2) {
        this.x = x2;
        this.y = y2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pt)) {
            return false;
        }
        Pt pt = (Pt) obj;
        // Double.compare makes NaN coordinates equal to themselves and 0.0 unequal to -0.0, which
        // keeps equals consistent with hashCode.
        if (Double.compare(this.x, pt.x) != 0 || Double.compare(this.y, pt.y) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.y) + (Double.hashCode(this.x) * 31);
    }

    @Override
    public String toString() {
        double x = this.x;
        double y = this.y;
        return "Pt(x=" + x + ", y=" + y + ")";
    }
}
