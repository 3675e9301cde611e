/*
 * Immutable margins for four sides, with value equality.
 */
package sketch;


public final class SketchMargins {
    public final double bottom;
    public final double left;
    public final double right;
    public final double top;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SketchMargins)) {
            return false;
        }
        SketchMargins sketchMargins = (SketchMargins) obj;
        // Double.compare per side treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (Double.compare(this.left, sketchMargins.left) != 0 || Double.compare(this.top, sketchMargins.top) != 0 || Double.compare(this.right, sketchMargins.right) != 0 || Double.compare(this.bottom, sketchMargins.bottom) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines left, top, right, bottom in constructor order with multiplier 31.
        return Double.hashCode(this.bottom) + ((((Double.hashCode(this.left) * 31) + Double.hashCode(this.top)) * 31) + Double.hashCode(this.right)) * 31;
    }

    @Override
    public String toString() {
        double left = this.left;
        double top = this.top;
        double right = this.right;
        double bottom = this.bottom;
        return "SketchMargins(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ")";
    }

    /**
     * Order is left, top, right, bottom, while DimensionBands takes top, left, right, so check the
     * order when moving values between them.
     */
    public SketchMargins(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
