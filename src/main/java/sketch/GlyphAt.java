/*
 * Immutable placement of one glyph by its cx, cy, size, px and a horizontal flag, with equality,
 * hash and toString over all five fields.
 */
package sketch;




public final class GlyphAt {
    public final double cx;
    public final double cy;
    public final double size;
    public final boolean horizontal;
    public final double px;

    /**
     * The constructor takes px before horizontal, while equals, hashCode and toString handle
     * horizontal before px, so positional arguments must follow this parameter order.
     */
    public GlyphAt(double cx, double cy, double size, double px, boolean horizontal) {
        this.cx = cx;
        this.cy = cy;
        this.size = size;
        this.horizontal = horizontal;
        this.px = px;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlyphAt)) {
            return false;
        }
        GlyphAt that = (GlyphAt) other;
        if (Double.compare(this.cx, that.cx) != 0) {
            return false;
        }
        if (Double.compare(this.cy, that.cy) != 0) {
            return false;
        }
        if (Double.compare(this.size, that.size) != 0) {
            return false;
        }
        if (this.horizontal != that.horizontal) {
            return false;
        }
        return Double.compare(this.px, that.px) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Double.hashCode(this.cx) * 31;
        result = ((result) + Double.hashCode(this.cy)) * 31;
        // Folds cx, cy, size and horizontal with multiplier 31 before px is added;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = ((((result) + Double.hashCode(this.size)) * 31) + Boolean.hashCode(this.horizontal)) * 31;
        return Double.hashCode(this.px) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GlyphAt(cx=").append(this.cx).append(", cy=");
        builder.append(this.cy);
        builder.append(", size=").append(this.size).append(", horiz=");
        return builder.append(this.horizontal).append(", px=").append(this.px).append(")").toString();
    }
}
