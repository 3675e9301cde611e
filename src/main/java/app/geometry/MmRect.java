/*
 * Immutable rectangle given by origin and size in millimetres, with derived right and bottom edges
 * and value equality over all four fields.
 */
package app.geometry;


/** Rect en mm */
public final class MmRect {
    public final double mmX;
    public final double mmY;
    public final double mmWidth;
    public final double mmHeight;

    public MmRect(double mmX, double mmY, double mmWidth, double mmHeight) {
        this.mmX = mmX;
        this.mmY = mmY;
        this.mmWidth = mmWidth;
        this.mmHeight = mmHeight;
    }

    /**
     * Bottom edge is origin plus height, and height is never checked, so y=10 with height=-4 gives
     * a bottom of 6, above the top.
     */
    public final double getBottom() {
        return this.mmY + this.mmHeight;
    }

    public final double getRight() {
        return this.mmX + this.mmWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MmRect)) {
            return false;
        }
        MmRect mmRect = (MmRect) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.mmX, mmRect.mmX) != 0) {
            return false;
        }
        if (Double.compare(this.mmY, mmRect.mmY) != 0) {
            return false;
        }
        if (Double.compare(this.mmWidth, mmRect.mmWidth) != 0) {
            return false;
        }
        return Double.compare(this.mmHeight, mmRect.mmHeight) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the four hashes as ((x*31 + y)*31 + width)*31 + height in int arithmetic, which
        // wraps on overflow, in the same field order that equals uses.
        return Double.hashCode(this.mmHeight) + ((((Double.hashCode(this.mmX) * 31 + Double.hashCode(this.mmY)) * 31) + Double.hashCode(this.mmWidth)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MmRect(x=").append(this.mmX).append(", y=");
        builder.append(this.mmY);
        builder.append(", width=").append(this.mmWidth).append(", height=");
        builder.append(this.mmHeight);
        builder.append(")");
        return builder.toString();
    }
}
