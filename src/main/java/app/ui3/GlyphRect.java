/*
 * Immutable rectangle given by two corners, (startX, startY) and (endX, endY), listed among the
 * TabGlyph rectangles in IconCatalog. Equality covers all four coordinates, and the hash matches
 * it.
 */
package app.ui3;

public final class GlyphRect {
    public final float endX;
    public final float endY;
    public final float startX;
    public final float startY;

    public GlyphRect(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlyphRect)) {
            return false;
        }
        if (Float.compare(startX, ((GlyphRect) other).startX) != 0) {
            return false;
        }
        if (Float.compare(startY, ((GlyphRect) other).startY) != 0) {
            return false;
        }
        if (Float.compare(endX, ((GlyphRect) other).endX) != 0) {
            return false;
        }
        return Float.compare(endY, ((GlyphRect) other).endY) == 0;
    }

    public final int hashCode() {
        // Uses the same 31-multiplier combination as GlyphLine, so a rect and a line with equal
        // coordinates hash alike but never compare equal.
        return (((Float.hashCode(startX) * 31 + Float.hashCode(startY)) * 31 + Float.hashCode(endX)) * 31 + Float.hashCode(endY));
    }

    public final String toString() {
        return "GlyphRect(x1=" + startX + ", y1=" + startY + ", x2=" + endX + ", y2=" + endY + ")";
    }
}
