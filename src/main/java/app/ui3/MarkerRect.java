/*
 * Immutable rectangle of left, top, width and height, with field-by-field equality, a matching
 * hash and a labelled string form.
 */
package app.ui3;

public final class MarkerRect {
    public final float left;
    public final float top;
    public final float width;
    public final float height;

    public MarkerRect(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkerRect)) {
            return false;
        }
        MarkerRect other = (MarkerRect) obj;
        // Float.compare rather than == makes NaN equal to NaN and keeps 0.0 apart from -0.0, in
        // line with Float.hashCode, so equal rectangles hash alike.
        if (Float.compare(this.left, other.left) != 0) {
            return false;
        }
        if (Float.compare(this.top, other.top) != 0) {
            return false;
        }
        if (Float.compare(this.width, other.width) != 0) {
            return false;
        }
        return Float.compare(this.height, other.height) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the four hashes in field order with multiplier 31, so swapping width and height
        // generally changes the hash.
        return (((Float.hashCode(this.left)) * 31 + Float.hashCode(this.top)) * 31 + Float.hashCode(this.width)) * 31 + Float.hashCode(this.height);
    }

    @Override
    public final String toString() {
        // Prints, for example, MarkerRect(left=0.0, top=2.5, width=10.0, height=4.0).
        return "MarkerRect(" + "left=" + this.left + ", top=" + this.top + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
