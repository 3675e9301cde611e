package app.intro;

import android.graphics.PathMeasure;

import java.util.Iterator;
import java.util.List;

import app.collections.ListOps;
import app.geometry.PackedPoint;
import app.graphics.PathBuilder;
import app.graphics.PathFactory;
import app.graphics.PathMeasurer;

/**
 * Builds the outer square, inner square and body paths scaled to pixels, each with a measurer for
 * tracing along its length.
 */
public final class TracePath {
    public final float scale;
    public final PathMeasurer outerMeasure;
    public final PathMeasurer innerMeasure;
    public final PathMeasurer bodyMeasure;
    public final PathBuilder scratchPath;

    public TracePath(float scale) {
        this.scale = scale;
        PathBuilder outerPath = this.buildPath(TraceConstants.unitSquarePoints);
        PathBuilder innerPath = this.buildPath(TraceConstants.cornerPoints);
        // The body path is left open: it runs from the mid anchor to the start, then to the end.
        PathBuilder bodyPath = PathFactory.newPath();
        long anchor = TraceConstants.anchorMid;
        bodyPath.moveTo(Float.intBitsToFloat(((int) (anchor >> 32))) * scale, Float.intBitsToFloat(((int) (anchor & 0xFFFFFFFFL))) * scale);
        this.lineTo(bodyPath, TraceConstants.anchorStart);
        this.lineTo(bodyPath, TraceConstants.anchorEnd);
        this.outerMeasure = new PathMeasurer(new PathMeasure());
        this.outerMeasure.setPath(outerPath);
        this.innerMeasure = new PathMeasurer(new PathMeasure());
        this.innerMeasure.setPath(innerPath);
        this.bodyMeasure = new PathMeasurer(new PathMeasure());
        this.bodyMeasure.setPath(bodyPath);
        this.scratchPath = PathFactory.newPath();
    }

    /**
     * Moves to the first point, draws lines through the rest and closes back to the first.
     * Coordinates are unpacked with x from the high 32 bits and y from the low 32 bits, then
     * multiplied by scale: at scale 100, (0.5, 0.25) becomes (50, 25).
     */
    public final PathBuilder buildPath(List points) {
        PathBuilder builder = PathFactory.newPath();
        long first = ((PackedPoint) ListOps.first(points)).packed;
        builder.moveTo(Float.intBitsToFloat(((int) (first >> 32))) * this.scale, Float.intBitsToFloat(((int) (first & 0xFFFFFFFFL))) * this.scale);
        Iterator iterator = ListOps.drop(points, 1).iterator();
        while (iterator.hasNext()) {
            this.lineTo(builder, ((PackedPoint) iterator.next()).packed);
        }
        builder.path.close();
        return builder;
    }

    public final void lineTo(PathBuilder path, long vertex) {
        path.lineTo(Float.intBitsToFloat(((int) (vertex >> 32))) * this.scale, Float.intBitsToFloat(((int) (vertex & 0xFFFFFFFFL))) * this.scale);
    }
}
