/*
 * Immutable record of one laid-out dimension: its direction and overall flag, the span lo to hi
 * with its value, the main line, tick and extension lines as pairs of Pt, its label and two stroke
 * widths. It only stores the values and compares them, and equality, hashing and toString cover
 * all eleven fields.
 */
package sketch;

import kotlin.Pair;

import java.util.List;

public final class DimensionSegment {
    public final double hi;
    public final boolean horizontal;
    /**
     * Start and end points of the main dimension line.
     */
    public final Pair<Pt, Pt> line;
    public final SketchLabel label;
    /**
     * Extension lines, each stored as a pair of end points.
     */
    public final List<Pair<Pt, Pt>> extensions;
    public final double lineWidth;
    public final double lo;
    public final boolean overall;
    public final double thinWidth;
    /**
     * Tick marks, each stored as a pair of end points.
     */
    public final List<Pair<Pt, Pt>> ticks;
    public final double value;

    public DimensionSegment(boolean horizontal2, boolean overall2, double lo, double hi, double value, Pair<Pt, Pt> line, List<Pair<Pt, Pt>> ticks2, List<Pair<Pt, Pt>> extensions2, SketchLabel label, double lineWidth, double thinWidth) {
        this.horizontal = horizontal2;
        this.overall = overall2;
        this.lo = lo;
        this.hi = hi;
        this.value = value;
        this.line = line;
        this.ticks = ticks2;
        this.extensions = extensions2;
        this.label = label;
        this.lineWidth = lineWidth;
        this.thinWidth = thinWidth;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DimensionSegment)) {
            return false;
        }
        DimensionSegment dimensionSegment = (DimensionSegment) obj;
        // The Pair and the lists compare element by element, so segments built from separate list
        // objects with equal points still match; a null line, list or label makes this throw.
        if (this.horizontal != dimensionSegment.horizontal || this.overall != dimensionSegment.overall || Double.compare(this.lo, dimensionSegment.lo) != 0 || Double.compare(this.hi, dimensionSegment.hi) != 0 || Double.compare(this.value, dimensionSegment.value) != 0 || !this.line.equals(dimensionSegment.line) || !this.ticks.equals(dimensionSegment.ticks) || !this.extensions.equals(dimensionSegment.extensions) || !this.label.equals(dimensionSegment.label) || Double.compare(this.lineWidth, dimensionSegment.lineWidth) != 0 || Double.compare(this.thinWidth, dimensionSegment.thinWidth) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int c = ((Boolean.hashCode(this.horizontal) * 31) + Boolean.hashCode(this.overall)) * 31;
        // Mixes every field with multiplier 31 in constructor order; like equals it calls methods
        // on line, label and both lists, so none of them may be null.
        return Double.hashCode(this.thinWidth) + (((this.label.hashCode() + (((((this.line.hashCode() + ((((((c) + Double.hashCode(this.lo)) * 31) + Double.hashCode(this.hi)) * 31) + Double.hashCode(this.value)) * 31) * 31) + (this.ticks).hashCode()) * 31) + (this.extensions).hashCode()) * 31) * 31) + Double.hashCode(this.lineWidth)) * 31;
    }

    @Override
    public String toString() {
        boolean horizontal = this.horizontal;
        boolean overall = this.overall;
        double lo = this.lo;
        double hi = this.hi;
        double value = this.value;
        Pair line = this.line;
        List ticks = this.ticks;
        List extensions = this.extensions;
        SketchLabel label = this.label;
        double lineWidth = this.lineWidth;
        double thinWidth = this.thinWidth;
        return "DimensionSegment(horizontal=" + horizontal + ", overall=" + overall + ", lo=" + lo + ", hi=" + hi + ", value=" + value + ", line=" + line + ", ticks=" + ticks + ", extensions=" + extensions + ", label=" + label + ", lineWidth=" + lineWidth + ", thinWidth=" + thinWidth + ")";
    }
}
