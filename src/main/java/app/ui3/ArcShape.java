/*
 * Immutable value holding two corner points, a start angle and a sweep in degrees. equals and
 * hashCode use all six floats, so two arcs built from the same numbers are interchangeable as map
 * keys or as list elements.
 */
package app.ui3;

/**
 * Дуга в координатах (x1, y1)–(x2, y2) с начальным углом {@code startDegrees} и размахом
 * {@code sweepDegrees}.
 */
public final class ArcShape {
    /**
     * All six values are public and final, so an instance never changes after construction and its
     * hash stays stable.
     */
    public final float x1, y1, x2, y2, startDegrees, sweepDegrees;

    public ArcShape(float x1, float y1, float x2, float y2, float startDegrees, float sweepDegrees) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.startDegrees = startDegrees;
        this.sweepDegrees = sweepDegrees;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ArcShape)) return false;
        ArcShape that = (ArcShape) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // Float.hashCode follows the same rule, so equal arcs always hash alike.
        if (Float.compare(this.x1, that.x1) != 0) return false;
        if (Float.compare(this.y1, that.y1) != 0) return false;
        if (Float.compare(this.x2, that.x2) != 0) return false;
        if (Float.compare(this.y2, that.y2) != 0) return false;
        if (Float.compare(this.startDegrees, that.startDegrees) != 0) return false;
        if (Float.compare(this.sweepDegrees, that.sweepDegrees) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the six fields with multiplier 31 in declaration order; each field's position
        // affects the result.
        int result = Float.hashCode(this.x1);
        result = (31 * result) + Float.hashCode(this.y1);
        result = (31 * result) + Float.hashCode(this.x2);
        result = (31 * result) + Float.hashCode(this.y2);
        result = (31 * result) + Float.hashCode(this.startDegrees);
        return (31 * result) + Float.hashCode(this.sweepDegrees);
    }

    @Override
    public String toString() {
        // Prints every field by name inside a GlyphArc(...) label, for logs and debugging.
        return "GlyphArc(x1=" + this.x1 + ", y1=" + this.y1 + ", x2=" + this.x2
                + ", y2=" + this.y2 + ", startDegrees=" + this.startDegrees + ", sweepDegrees=" + this.sweepDegrees + ")";
    }
}
