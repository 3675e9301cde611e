/*
 * Immutable dot described by a centre and a radius. It is compared and hashed by all three floats,
 * so equal dots match in lists and maps.
 */
package app.ui3;

/** Точка-круг с центром ({@code x}, {@code y}) и радиусом {@code radius}. */
public final class GlyphPoint {
    public final float x, y, radius;

    public GlyphPoint(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GlyphPoint)) return false;
        GlyphPoint that = (GlyphPoint) other;
        // Float.compare keeps NaN equal to NaN and 0.0f distinct from -0.0f, which matches
        // Float.hashCode below.
        if (Float.compare(this.x, that.x) != 0) return false;
        if (Float.compare(this.y, that.y) != 0) return false;
        if (Float.compare(this.radius, that.radius) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds x, y and radius in that order with multiplier 31.
        int result = Float.hashCode(this.x);
        result = (31 * result) + Float.hashCode(this.y);
        return (31 * result) + Float.hashCode(this.radius);
    }

    @Override
    public String toString() {
        // The radius is printed under the label r.
        return "GlyphDot(x=" + this.x + ", y=" + this.y + ", r=" + this.radius + ")";
    }
}
