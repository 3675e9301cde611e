/*
 * Immutable rectangle in normalized coordinates holding origin and size; unlike MmRect it offers
 * no right or bottom edges, and no range or sign checks apply to any field.
 */
package app.geometry;


/** Rect en coordenadas normalizadas. */
public final class NormRect {
    public final double normX;
    public final double normY;
    public final double normWidth;
    public final double normHeight;

    public NormRect(double normX, double normY, double normWidth, double normHeight) {
        this.normX = normX;
        this.normY = normY;
        this.normWidth = normWidth;
        this.normHeight = normHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NormRect)) {
            return false;
        }
        NormRect normRect = (NormRect) obj;
        // Fields are compared in declaration order with Double.compare, so NaN equals NaN and 0.0
        // differs from -0.0, and the first mismatch returns false.
        if (Double.compare(this.normX, normRect.normX) != 0) {
            return false;
        }
        if (Double.compare(this.normY, normRect.normY) != 0) {
            return false;
        }
        if (Double.compare(this.normWidth, normRect.normWidth) != 0) {
            return false;
        }
        return Double.compare(this.normHeight, normRect.normHeight) == 0;
    }

    @Override
    public final int hashCode() {
        // Hash is ((x*31 + y)*31 + width)*31 + height with wrapping int math, consistent with
        // equals because Double.hashCode also separates -0.0 from 0.0.
        return Double.hashCode(this.normHeight) + ((((Double.hashCode(this.normX) * 31 + Double.hashCode(this.normY)) * 31) + Double.hashCode(this.normWidth)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NormRect(x=").append(this.normX).append(", y=");
        builder.append(this.normY);
        builder.append(", width=").append(this.normWidth).append(", height=");
        builder.append(this.normHeight);
        builder.append(")");
        return builder.toString();
    }
}
