/*
 * Immutable pair of two positions, across and along, with value equality.
 */
package sketch;

public final class ShelfSpot {
    public final double across;
    public final double along;

    /**
     * Arguments are across then along, the same order equals, hashCode and toString use.
     */
    public ShelfSpot(double across, double along) {
        this.across = across;
        this.along = along;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShelfSpot)) {
            return false;
        }
        ShelfSpot shelfSpot = (ShelfSpot) obj;
        // Double.compare per field treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (Double.compare(this.across, shelfSpot.across) != 0 || Double.compare(this.along, shelfSpot.along) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.along) + (Double.hashCode(this.across) * 31);
    }

    @Override
    public String toString() {
        double across = this.across;
        double along = this.along;
        return "ShelfSpot(across=" + across + ", along=" + along + ")";
    }
}
