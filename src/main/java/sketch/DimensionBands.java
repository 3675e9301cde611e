/*
 * Immutable band sizes for the top, left and right sides, with value equality; ZERO is a shared
 * value with all three at 0.
 */
package sketch;


// the bottom band is always 0.0
public final class DimensionBands {
    public static final DimensionBands ZERO = new DimensionBands(0.0d, 0.0d, 0.0d);
    public final double left;
    public final double right;
    public final double top;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DimensionBands)) {
            return false;
        }
        DimensionBands dimensionBands = (DimensionBands) obj;
        // Only top, left and right can differ between instances, so those three decide equality.
        if (Double.compare(this.top, dimensionBands.top) != 0 || Double.compare(this.left, dimensionBands.left) != 0 || Double.compare(this.right, dimensionBands.right) != 0 || Double.compare(0.0d, 0.0d) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The bottom term adds the same amount to every hash, so equal bands still hash equal.
        return Double.hashCode(0.0d) + ((((Double.hashCode(this.top) * 31) + Double.hashCode(this.left)) * 31) + Double.hashCode(this.right)) * 31;
    }

    @Override
    public String toString() {
        return "DimensionBands(top=" + this.top + ", left=" + this.left + ", right=" + this.right + ", bottom=0.0)";
    }

    /**
     * Arguments are taken in the order top, left, right, not the left-first order SketchMargins
     * uses.
     */
    public DimensionBands(double top2, double left2, double right2) {
        this.top = top2;
        this.left = left2;
        this.right = right2;
    }
}
