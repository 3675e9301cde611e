/*
 * Immutable box given by two corners (x0, y0) and (x1, y1), with value equality and width and
 * height derived from them.
 */
package sketch;


public final class Box {
    public final double x0;
    public final double x1;
    public final double y0;
    public final double y1;

    public Box(double x0, double y0, double x1, double y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    /**
     * The result is signed: y0=10 and y1=4 give -6.
     */
    public final double getHeight() {
        return this.y1 - this.y0;
    }

    public final double getWidth() {
        return this.x1 - this.x0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Box)) {
            return false;
        }
        Box box = (Box) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.x0, box.x0) != 0 || Double.compare(this.y0, box.y0) != 0 || Double.compare(this.x1, box.x1) != 0 || Double.compare(this.y1, box.y1) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines x0, y0, x1, y1 in that order with multiplier 31, the same fields equals
        // compares.
        return Double.hashCode(this.y1) + ((((Double.hashCode(this.x0) * 31) + Double.hashCode(this.y0)) * 31) + Double.hashCode(this.x1)) * 31;
    }

    @Override
    public String toString() {
        double x0 = this.x0;
        double y0 = this.y0;
        double x1 = this.x1;
        double y1 = this.y1;
        return "Box(x0=" + x0 + ", y0=" + y0 + ", x1=" + x1 + ", y1=" + y1 + ")";
    }
}
