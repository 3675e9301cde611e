/*
 * Holds a pair of non-negative hit tolerances, one per axis, as an immutable value with
 * field-by-field equality and a readable toString.
 */
package app.geometry;


/** Tolerancia de acierto en x e y; ambas no negativas. */
public final class HitTolerance {
    public final double toleranceX;
    public final double toleranceY;

    public HitTolerance(double toleranceX, double toleranceY) {
        this.toleranceX = toleranceX;
        this.toleranceY = toleranceY;
        // Written as negated comparisons so that NaN also fails: NaN >= 0.0 is false, so
        // HitTolerance(NaN, 1) throws, while -0.0 passes.
        if (!(toleranceX >= 0.0d) || !(toleranceY >= 0.0d)) {
            throw new IllegalArgumentException("tolerance must be non-negative");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HitTolerance)) {
            return false;
        }
        HitTolerance hitTolerance = (HitTolerance) obj;
        // Double.compare separates 0.0 from -0.0, so tolerances (0.0, 1) and (-0.0, 1) are not
        // equal.
        if (Double.compare(this.toleranceX, hitTolerance.toleranceX) != 0) {
            return false;
        }
        return Double.compare(this.toleranceY, hitTolerance.toleranceY) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.toleranceY) + (Double.hashCode(this.toleranceX) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("HitTolerance(x=").append(this.toleranceX).append(", y=");
        builder.append(this.toleranceY);
        builder.append(")");
        return builder.toString();
    }
}
