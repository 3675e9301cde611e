/*
 * Immutable point in normalized coordinates with value equality on both axes; nothing restricts
 * the coordinates to any range.
 */
package app.geometry;


/** Punto en coordenadas normalizadas. */
public final class NormPoint {
    public final double normX;
    public final double normY;

    public NormPoint(double normX, double normY) {
        this.normX = normX;
        this.normY = normY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NormPoint)) {
            return false;
        }
        NormPoint normPoint = (NormPoint) obj;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, so points that differ
        // only in the sign of zero compare unequal.
        if (Double.compare(this.normX, normPoint.normX) != 0) {
            return false;
        }
        return Double.compare(this.normY, normPoint.normY) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses the same multiplier-31 scheme as the other geometry values: hash(x)*31 + hash(y).
        return Double.hashCode(this.normY) + (Double.hashCode(this.normX) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NormPoint(x=").append(this.normX).append(", y=");
        builder.append(this.normY);
        builder.append(")");
        return builder.toString();
    }
}
