/*
 * Immutable line segment from (startX, startY) to (endX, endY), used as a stroke in the TabGlyph
 * definitions of IconCatalog. Equality and hashing both cover all four coordinates.
 */
package app.ui3;

public final class GlyphLine {
    public final float endX;
    public final float endY;
    public final float startX;
    public final float startY;

    public GlyphLine(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlyphLine)) {
            return false;
        }
        // Float.compare is used instead of == because it treats NaN as equal to NaN and tells 0.0f
        // from -0.0f, which keeps equals consistent with Float.hashCode.
        if (Float.compare(startX, ((GlyphLine) other).startX) != 0) {
            return false;
        }
        if (Float.compare(startY, ((GlyphLine) other).startY) != 0) {
            return false;
        }
        if (Float.compare(endX, ((GlyphLine) other).endX) != 0) {
            return false;
        }
        return Float.compare(endY, ((GlyphLine) other).endY) == 0;
    }

    public final int hashCode() {
        return (((Float.hashCode(startX) * 31 + Float.hashCode(startY)) * 31 + Float.hashCode(endX)) * 31 + Float.hashCode(endY));
    }

    public final String toString() {
        // The labels x1, y1, x2 and y2 stand for startX, startY, endX and endY.
        return "GlyphLine(x1=" + startX + ", y1=" + startY + ", x2=" + endX + ", y2=" + endY + ")";
    }
}
