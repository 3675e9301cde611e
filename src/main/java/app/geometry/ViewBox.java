/*
 * Immutable view box of left, top, width and height doubles with value equality; it stores the
 * four numbers as given and derives nothing from them.
 */
package app.geometry;


/** viewBox: left, top, width, height. */
public final class ViewBox {
    public final double viewLeft;
    public final double viewTop;
    public final double viewWidth;
    public final double viewHeight;

    public ViewBox(double viewLeft, double viewTop, double viewWidth, double viewHeight) {
        this.viewLeft = viewLeft;
        this.viewTop = viewTop;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewBox)) {
            return false;
        }
        ViewBox viewBox = (ViewBox) obj;
        // Each field is checked with Double.compare rather than ==, so two boxes with NaN in the
        // same field are equal and a left of -0.0 differs from 0.0.
        if (Double.compare(this.viewLeft, viewBox.viewLeft) != 0) {
            return false;
        }
        if (Double.compare(this.viewTop, viewBox.viewTop) != 0) {
            return false;
        }
        if (Double.compare(this.viewWidth, viewBox.viewWidth) != 0) {
            return false;
        }
        return Double.compare(this.viewHeight, viewBox.viewHeight) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the four field hashes with multiplier 31 in the order left, top, width, height;
        // int overflow wraps silently.
        return Double.hashCode(this.viewHeight) + ((((Double.hashCode(this.viewLeft) * 31 + Double.hashCode(this.viewTop)) * 31) + Double.hashCode(this.viewWidth)) * 31);
    }

    @Override
    public final String toString() {
        // Prints the raw doubles, for example ViewBox(left=0.0, top=0.0, width=100.0,
        // height=50.0).
        StringBuilder builder = new StringBuilder("ViewBox(left=").append(this.viewLeft).append(", top=");
        builder.append(this.viewTop);
        builder.append(", width=").append(this.viewWidth).append(", height=");
        builder.append(this.viewHeight);
        builder.append(")");
        return builder.toString();
    }
}
