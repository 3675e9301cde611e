/*
 * Derives a cell grid from a GlyphAt: columns are size wide and rows are pitch = 2.125 × size
 * tall. The origin sits half a size left of cx and 0.4845 pitch above cy. Example: size 8 gives
 * pitch 17 and origin (cx - 4, cy - 8.2365).
 */
package sketch;


public final class GlyphMetrics {
    public final double size;
    public final double pitch;
    public final double originX;
    public final double originY;
    public final double strokeWidth;

    public GlyphMetrics(GlyphAt glyph) {
        this.size = glyph.size;
        this.pitch = this.size * 2.125;
        this.originX = glyph.cx - this.size * 0.5;
        this.originY = glyph.cy - this.pitch * 0.4845;
        // The stroke width is at least 0.4 whatever roundHalfUp returns for small sizes.
        this.strokeWidth = Math.max(0.4, SketchMath.roundHalfUp(this.size * 0.0336));
    }

    public final Rect buildStroke(double cellX1, double rowY1, double cellX2, double rowY2, double radius) {
        double left = this.originX + cellX1 * this.size;
        double top = this.originY + rowY1 * this.pitch;
        // cellX2 and rowY2 are extents added to the left and top edges, not end coordinates.
        Box rect = new Box(left, top, left + cellX2 * this.size, top + rowY2 * this.pitch);
        Paint profile = Paint.PROFILE;
        Paint stroke = Paint.CHIT_STROKE;
        double strokeWidth = this.strokeWidth;
        return new Rect(rect, radius, profile, stroke, strokeWidth);
    }
}
