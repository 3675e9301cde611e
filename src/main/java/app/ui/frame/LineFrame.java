/*
 * Holds one frame of the line loader animation as four float values and compares frames by value.
 */
package app.ui.frame;

/** Frame values of the line loader: run span, caret position and caret alpha. */
public final class LineFrame {
    public final float runStart;
    public final float runEnd;
    public final float caretX;
    public final float caretAlpha;

    public LineFrame(float runStart, float runEnd, float caretX, float caretAlpha) {
        this.runStart = runStart;
        this.runEnd = runEnd;
        this.caretX = caretX;
        this.caretAlpha = caretAlpha;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LineFrame)) return false;
        LineFrame other = (LineFrame) o;
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f.
        // This keeps equality consistent with Float.hashCode.
        if (Float.compare(runStart, other.runStart) != 0) return false;
        if (Float.compare(runEnd, other.runEnd) != 0) return false;
        if (Float.compare(caretX, other.caretX) != 0) return false;
        return Float.compare(caretAlpha, other.caretAlpha) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the four bit-pattern hashes with multiplier 31 in field order, so swapping
        // runStart and runEnd usually changes the hash.
        return (((Float.hashCode(this.runStart)) * 31 + Float.hashCode(this.runEnd)) * 31 + Float.hashCode(this.caretX)) * 31 + Float.hashCode(this.caretAlpha);
    }

    @Override
    public final String toString() {
        return "LineFrame(" + "runStart=" + this.runStart + ", runEnd=" + this.runEnd + ", caretX=" + this.caretX + ", caretAlpha=" + this.caretAlpha + ")";
    }
}
