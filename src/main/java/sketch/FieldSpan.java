/*
 * Immutable triple of lo, hi and value doubles with value-based equality, hash and toString.
 */
package sketch;



public final class FieldSpan {
    public final double lo;
    public final double hi;
    public final double value;

    public FieldSpan(double lo, double hi, double value) {
        this.lo = lo;
        this.hi = hi;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FieldSpan)) {
            return false;
        }
        FieldSpan that = (FieldSpan) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        if (Double.compare(this.lo, that.lo) != 0) {
            return false;
        }
        if (Double.compare(this.hi, that.hi) != 0) {
            return false;
        }
        return Double.compare(this.value, that.value) == 0;
    }

    @Override
    public final int hashCode() {
        // The fold works out to h(lo) * 961 + h(hi) * 31 + h(value), with int overflow wrapping.
        int result = Double.hashCode(this.lo) * 31;
        result = ((result) + Double.hashCode(this.hi)) * 31;
        return Double.hashCode(this.value) + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("FieldSpan(lo=").append(this.lo).append(", hi=").append(this.hi)
                .append(", value=").append(this.value).append(")").toString();
    }
}
