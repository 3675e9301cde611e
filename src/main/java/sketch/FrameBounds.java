/*
 * Immutable width, height and capHeight doubles with value equality; toString abbreviates them as
 * w, h and capH.
 */
package sketch;



public final class FrameBounds {
    public final double width;
    public final double height;
    public final double capHeight;

    public FrameBounds(double width, double height, double capHeight) {
        this.width = width;
        this.height = height;
        this.capHeight = capHeight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FrameBounds)) {
            return false;
        }
        FrameBounds that = (FrameBounds) other;
        // Double.compare makes NaN fields equal to themselves and tells 0.0 apart from -0.0,
        // matching Double.hashCode.
        if (Double.compare(this.width, that.width) != 0) {
            return false;
        }
        if (Double.compare(this.height, that.height) != 0) {
            return false;
        }
        return Double.compare(this.capHeight, that.capHeight) == 0;
    }

    @Override
    public final int hashCode() {
        // The three hashes fold as h(width) * 961 + h(height) * 31 + h(capHeight).
        int result = Double.hashCode(this.width) * 31;
        result = ((result) + Double.hashCode(this.height)) * 31;
        return Double.hashCode(this.capHeight) + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("FrameBounds(w=").append(this.width).append(", h=").append(this.height)
                .append(", capH=").append(this.capHeight).append(")").toString();
    }
}
