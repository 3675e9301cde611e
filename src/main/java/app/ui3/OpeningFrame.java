/*
 * Immutable frame of origin, size and stroke width, used by DoorIcons as the bounds of its two
 * glyph kinds. Equality, hashing and the string form cover all five fields.
 */
package app.ui3;

public final class OpeningFrame {
    public final float x;
    public final float y;
    public final float w;
    public final float h;
    public final float strokeWidth;

    public OpeningFrame(float x, float y, float w, float h, float strokeWidth) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpeningFrame)) {
            return false;
        }
        OpeningFrame other = (OpeningFrame) obj;
        // Float.compare makes NaN fields equal and keeps 0.0 apart from -0.0, which matches
        // Float.hashCode.
        if (Float.compare(this.x, other.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, other.y) != 0) {
            return false;
        }
        if (Float.compare(this.w, other.w) != 0) {
            return false;
        }
        if (Float.compare(this.h, other.h) != 0) {
            return false;
        }
        return Float.compare(this.strokeWidth, other.strokeWidth) == 0;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in order with multiplier 31, giving
        // ((((x·31+y)·31+w)·31+h)·31+strokeWidth) over the field hashes.
        return ((((Float.hashCode(this.x)) * 31 + Float.hashCode(this.y)) * 31 + Float.hashCode(this.w)) * 31 + Float.hashCode(this.h)) * 31 + Float.hashCode(this.strokeWidth);
    }

    @Override
    public final String toString() {
        // For openedIconBounds this prints OpeningFrame(x=5.0, y=5.0, w=30.0, h=30.0,
        // strokeWidth=1.5).
        return "OpeningFrame(" + "x=" + this.x + ", y=" + this.y + ", w=" + this.w + ", h=" + this.h + ", strokeWidth=" + this.strokeWidth + ")";
    }
}
