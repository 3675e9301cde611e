/*
 * Immutable sketch part holding five numbers, two x bounds, a base y and two radii, with value
 * equality. Because it is a SketchPart, it can be passed wherever that type is expected.
 */
package sketch;


public final class HalfEllipse implements SketchPart {
    public final double rx;
    public final double ry;
    public final double x0;
    public final double x1;
    public final double yBase;

    public HalfEllipse(double x0, double x1, double yBase, double rx, double ry) {
        this.x0 = x0;
        this.x1 = x1;
        this.yBase = yBase;
        this.rx = rx;
        this.ry = ry;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HalfEllipse)) {
            return false;
        }
        HalfEllipse halfEllipse = (HalfEllipse) obj;
        // Double.compare per field makes NaN equal to itself and 0.0 unequal to -0.0.
        if (Double.compare(this.x0, halfEllipse.x0) != 0 || Double.compare(this.x1, halfEllipse.x1) != 0 || Double.compare(this.yBase, halfEllipse.yBase) != 0 || Double.compare(this.rx, halfEllipse.rx) != 0 || Double.compare(this.ry, halfEllipse.ry) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes x0, x1, yBase, rx and ry in constructor order with multiplier 31.
        return Double.hashCode(this.ry) + ((((((Double.hashCode(this.x0) * 31) + Double.hashCode(this.x1)) * 31) + Double.hashCode(this.yBase)) * 31) + Double.hashCode(this.rx)) * 31;
    }

    @Override
    public String toString() {
        double x0 = this.x0;
        double x1 = this.x1;
        double yBase = this.yBase;
        double rx = this.rx;
        double ry = this.ry;
        return "HalfEllipse(x0=" + x0 + ", x1=" + x1 + ", yBase=" + yBase + ", rx=" + rx + ", ry=" + ry + ")";
    }
}
