/*
 * Immutable description of one dimension line: two end points, stroke width in dp, alpha, cap
 * style and an overall flag, with value equality. The four-argument constructor gives a plain
 * full-alpha line with square caps, the flags constructor derives alpha and cap style from bits,
 * and withOverall copies a line with only the overall flag changed.
 */
package sketch;


public final class DimLine {
    public final double alpha;
    public final boolean overall;
    public final boolean roundCap;
    public final double widthDp;
    public final double x0;
    public final double x1;
    public final double y0;
    public final double y1;

    public DimLine(double x0, double y0, double x1, double y1, double widthDp, double alpha, boolean roundCap, boolean overall) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
        this.widthDp = widthDp;
        this.alpha = alpha;
        this.roundCap = roundCap;
        this.overall = overall;
    }

    /** A full-strength 1 dp line. */
    public DimLine(double x0, double y0, double x1, double y1) {
        // Besides width 1 and alpha 1, this sets roundCap false and overall false, whereas the
        // flags constructor turns round caps on unless 0x40 is set.
        this(x0, y0, x1, y1, 1.0, 1.0, false, false);
    }

    /**
     * Builds a new line instead of changing the given one, since every field is final.
     */
    public static DimLine withOverall(DimLine dimLine, boolean overall) {
        double x0 = dimLine.x0;
        double y0 = dimLine.y0;
        double x1 = dimLine.x1;
        double y1 = dimLine.y1;
        double widthDp = dimLine.widthDp;
        double alpha = dimLine.alpha;
        boolean roundCap = dimLine.roundCap;
        return new DimLine(x0, y0, x1, y1, widthDp, alpha, roundCap, overall);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DimLine)) {
            return false;
        }
        DimLine dimLine = (DimLine) obj;
        // All eight fields take part, the two flags included, so lines differing only in overall
        // are unequal.
        if (Double.compare(this.x0, dimLine.x0) != 0 || Double.compare(this.y0, dimLine.y0) != 0 || Double.compare(this.x1, dimLine.x1) != 0 || Double.compare(this.y1, dimLine.y1) != 0 || Double.compare(this.widthDp, dimLine.widthDp) != 0 || Double.compare(this.alpha, dimLine.alpha) != 0 || this.roundCap != dimLine.roundCap || this.overall != dimLine.overall) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Chains the six doubles with multiplier 31 in the order equals checks them, then adds
        // roundCap and overall.
        int a = ((((((((((Double.hashCode(this.x0) * 31) + Double.hashCode(this.y0)) * 31) + Double.hashCode(this.x1)) * 31) + Double.hashCode(this.y1)) * 31) + Double.hashCode(this.widthDp)) * 31) + Double.hashCode(this.alpha)) * 31;
        int c = ((a) + Boolean.hashCode(this.roundCap)) * 31;
        return Boolean.hashCode(this.overall) + c;
    }

    @Override
    public String toString() {
        double x0 = this.x0;
        double y0 = this.y0;
        double x1 = this.x1;
        double y1 = this.y1;
        double widthDp = this.widthDp;
        double alpha = this.alpha;
        boolean roundCap = this.roundCap;
        boolean overall = this.overall;
        return "DimLine(x0=" + x0 + ", y0=" + y0 + ", x1=" + x1 + ", y1=" + y1 + ", widthDp=" + widthDp + ", alpha=" + alpha + ", roundCap=" + roundCap + ", overall=" + overall + ")";
    }

    // flag 0x20 selects full alpha, flag 0x40 turns off round caps
    public DimLine(double x0, double y0, double x1, double y1, int flags) {
        // Flags 0 give alpha 0.55 with round caps, while 0x60 gives alpha 1.0 with square caps;
        // width is 1.0 and overall false in every case.
        this(x0, y0, x1, y1, 1.0d, (flags & 32) != 0 ? 1.0d : 0.55d, (flags & 64) == 0, false);
    }
}
