/*
 * Immutable value holding a canvas width and height, two font sizes and a zoom factor, compared by
 * value. withZoom builds a new instance that copies the other four values, so callers change zoom
 * without mutating a canvas that others may hold.
 */
package app.sketch;

public final class Canvas2 {
    public final double widthDp;

    public final double heightDp;

    public final double fontSp;

    public final double cellFontSp;

    public final double zoom;

    public Canvas2(double d, double height, double fontSp, double cellFontSp, double zoom) {
        this.widthDp = d;
        this.heightDp = height;
        this.fontSp = fontSp;
        this.cellFontSp = cellFontSp;
        this.zoom = zoom;
    }

    // Copy of the canvas with only the zoom replaced.
    public static Canvas2 withZoom(Canvas2 workFieldCanvas, double zoom) {
        double widthDp = workFieldCanvas.widthDp;
        double heightDp = workFieldCanvas.heightDp;
        double fontSp = workFieldCanvas.fontSp;
        double cellFontSp = workFieldCanvas.cellFontSp;
        return new Canvas2(widthDp, heightDp, fontSp, cellFontSp, zoom);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Canvas2)) {
            return false;
        }
        Canvas2 workFieldCanvas = (Canvas2) obj;
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // keeps equals consistent with Double.hashCode, which treats these values the same way.
        return Double.compare(widthDp, workFieldCanvas.widthDp) == 0 && Double.compare(heightDp, workFieldCanvas.heightDp) == 0 && Double.compare(fontSp, workFieldCanvas.fontSp) == 0 && Double.compare(cellFontSp, workFieldCanvas.cellFontSp) == 0 && Double.compare(zoom, workFieldCanvas.zoom) == 0;
    }

    @Override
    public final int hashCode() {
        // The first four fields are folded with a factor of 31 in declaration order, and zoom is
        // added last without a multiplier. For example, a canvas that differs only in zoom differs
        // in hash by exactly the change in Double.hashCode(zoom).
        return Double.hashCode(zoom) + ((((((Double.hashCode(widthDp) * 31) + Double.hashCode(heightDp)) * 31) + Double.hashCode(fontSp)) * 31) + Double.hashCode(cellFontSp)) * 31;
    }

    @Override
    public final String toString() {
        // The printed label is WorkFieldCanvas(...), and it lists all five fields in declaration
        // order.
        StringBuilder builderStart = new StringBuilder("WorkFieldCanvas(widthDp=").append(widthDp).append(", heightDp=");
        builderStart.append(heightDp);
        builderStart.append(", fontSp=").append(fontSp).append(", cellFontSp=");
        builderStart.append(cellFontSp);
        builderStart.append(", zoom=");
        builderStart.append(zoom);
        builderStart.append(")");
        return builderStart.toString();
    }
}
