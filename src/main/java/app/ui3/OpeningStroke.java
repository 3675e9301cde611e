/*
 * Immutable value for one straight segment from (x1, y1) to (x2, y2), with a stroke width and a
 * dashed flag. equals, hashCode and toString all cover the same six fields.
 */
package app.ui3;

public final class OpeningStroke {
    public final float width;
    public final float x1;
    public final float x2;
    public final float y1;
    public final float y2;
    public final boolean dashed;

    /**
     * Takes both endpoints first and then width and dashed, while the field declarations put width
     * first.
     */
    public OpeningStroke(float x1, float y1, float x2, float y2, float width, boolean dashed) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.width = width;
        this.dashed = dashed;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // An identical reference skips straight to true; otherwise the fields are compared in
        // order, and the first one that differs returns false.
        if (this != obj) {
            if (!(obj instanceof OpeningStroke)) {
                return false;
            }
            OpeningStroke other = (OpeningStroke) obj;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
            // keeps equals consistent with Float.hashCode.
            if (Float.compare(this.x1, other.x1) != 0) {
                return false;
            }
            if (Float.compare(this.y1, other.y1) != 0) {
                return false;
            }
            if (Float.compare(this.x2, other.x2) != 0) {
                return false;
            }
            if (Float.compare(this.y2, other.y2) != 0) {
                return false;
            }
            if (Float.compare(this.width, other.width) != 0) {
                return false;
            }
            if (this.dashed != other.dashed) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the field hashes with multiplier 31 in the same order that equals checks them. For
        // example, all floats zero and dashed false gives 0 for every float term and 1237 from
        // Boolean.hashCode(false), so the result is 1237.
        return (((((Float.hashCode(this.x1)) * 31 + Float.hashCode(this.y1)) * 31 + Float.hashCode(this.x2)) * 31 + Float.hashCode(this.y2)) * 31 + Float.hashCode(this.width)) * 31 + Boolean.hashCode(this.dashed);
    }

    @Override
    public final String toString() {
        return "OpeningStroke(" + "x1=" + this.x1 + ", y1=" + this.y1 + ", x2=" + this.x2 + ", y2=" + this.y2 + ", width=" + this.width + ", dashed=" + this.dashed + ")";
    }
}
