/*
 * Immutable value for one pointer position on the sketch: a point's x and y plus the width and
 * height of the view it was measured in. It is the argument type of onTapAt, onGrabStart and
 * onDragTo.
 */
package app.sketch;


public final class SketchPointer {

    public final double pointX;
    public final double pointY;
    public final double viewWidth;
    public final double viewHeight;

    public SketchPointer(double pointX, double pointY, double viewWidth, double viewHeight) {
        this.pointX = pointX;
        this.pointY = pointY;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SketchPointer)) {
            return false;
        }
        SketchPointer pointer = (SketchPointer) obj;
        // Double.compare makes NaN equal NaN and keeps 0.0 and -0.0 apart, matching
        // Double.hashCode, so equal pointers always hash alike.
        return Double.compare(this.pointX, pointer.pointX) == 0
                && Double.compare(this.pointY, pointer.pointY) == 0
                && Double.compare(this.viewWidth, pointer.viewWidth) == 0
                && Double.compare(this.viewHeight, pointer.viewHeight) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds x, y, viewWidth, then viewHeight with the multiply-by-31 pattern, in the same
        // order as equals.
        return Double.hashCode(this.viewHeight) + ((((Double.hashCode(this.pointX) * 31) + Double.hashCode(this.pointY)) * 31) + Double.hashCode(this.viewWidth)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder inlined = new StringBuilder("SketchPointer(x=").append(this.pointX).append(", y=");
        inlined.append(this.pointY);
        inlined.append(", viewWidth=").append(this.viewWidth).append(", viewHeight=");
        inlined.append(this.viewHeight);
        inlined.append(")");
        return inlined.toString();
    }
}
