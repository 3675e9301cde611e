/*
 * Immutable span holding a start and a size twice, once in its own units and once in millimetres;
 * the two pairs are stored side by side and nothing ties one to the other.
 */
package app.geometry;


/** Tramo con inicio y tamaño, también en mm. */
public final class WalkSpan {
    public final double lo;
    public final double size;
    public final double loMm;
    public final double sizeMm;

    public WalkSpan(double lo, double size, double loMm, double sizeMm) {
        this.lo = lo;
        this.size = size;
        this.loMm = loMm;
        this.sizeMm = sizeMm;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalkSpan)) {
            return false;
        }
        WalkSpan walkSpan = (WalkSpan) obj;
        // All four doubles must match under Double.compare, so spans with equal lo and size but
        // different millimetre values are unequal.
        if (Double.compare(this.lo, walkSpan.lo) != 0) {
            return false;
        }
        if (Double.compare(this.size, walkSpan.size) != 0) {
            return false;
        }
        if (Double.compare(this.loMm, walkSpan.loMm) != 0) {
            return false;
        }
        return Double.compare(this.sizeMm, walkSpan.sizeMm) == 0;
    }

    @Override
    public final int hashCode() {
        // Hash folds lo, size, loMm and sizeMm with multiplier 31, matching the field order used
        // by equals.
        return Double.hashCode(this.sizeMm) + ((((Double.hashCode(this.lo) * 31 + Double.hashCode(this.size)) * 31) + Double.hashCode(this.loMm)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("WalkSpan(lo=").append(this.lo).append(", size=");
        builder.append(this.size);
        builder.append(", loMm=").append(this.loMm).append(", sizeMm=");
        builder.append(this.sizeMm);
        builder.append(")");
        return builder.toString();
    }
}
