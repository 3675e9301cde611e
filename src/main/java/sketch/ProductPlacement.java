/*
 * Places a product drawing on screen in dp: leftDp and topDp give its origin, widthDp and heightDp
 * its size, and scale turns millimetres into dp for xOf and yOf.
 */
package sketch;


public final class ProductPlacement {
    public final double heightDp;
    public final double leftDp;
    /**
     * dp per millimetre, shared by both axes.
     */
    public final double scale;
    public final double topDp;
    public final double widthDp;

    public ProductPlacement(double leftDp, double topDp, double widthDp, double heightDp, double scale) {
        this.leftDp = leftDp;
        this.topDp = topDp;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.scale = scale;
    }

    /** The dp x of a point [mm] millimetres from the product's left edge. */
    public final double xOf(double mm) {
        // With scale 0.5 and leftDp 20, 100 mm maps to 0.5 * 100 + 20 = 70 dp.
        return mm * this.scale + this.leftDp;
    }

    /** The dp y of a point [mm] millimetres below the product's top edge. */
    public final double yOf(double mm) {
        // Uses the same scale as xOf, so shapes keep their millimetre proportions.
        return mm * this.scale + this.topDp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductPlacement)) {
            return false;
        }
        ProductPlacement productPlacement = (ProductPlacement) obj;
        // All five fields count, so two placements at the same spot with different scales are
        // unequal.
        if (Double.compare(this.leftDp, productPlacement.leftDp) != 0 || Double.compare(this.topDp, productPlacement.topDp) != 0 || Double.compare(this.widthDp, productPlacement.widthDp) != 0 || Double.compare(this.heightDp, productPlacement.heightDp) != 0 || Double.compare(this.scale, productPlacement.scale) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.scale) + ((((((Double.hashCode(this.leftDp) * 31) + Double.hashCode(this.topDp)) * 31) + Double.hashCode(this.widthDp)) * 31) + Double.hashCode(this.heightDp)) * 31;
    }

    @Override
    public String toString() {
        double leftDp = this.leftDp;
        double topDp = this.topDp;
        double widthDp = this.widthDp;
        double heightDp = this.heightDp;
        double scale = this.scale;
        return "ProductPlacement(leftDp=" + leftDp + ", topDp=" + topDp + ", widthDp=" + widthDp + ", heightDp=" + heightDp + ", scale=" + scale + ")";
    }
}
