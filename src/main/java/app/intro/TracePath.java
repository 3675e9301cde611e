/*
 * Builds the intro trace paths at a given pixel scale and wraps each in a PathMeasure. It makes
 * the closed outer square, the closed inset square, and an open two-segment body through the
 * anchors. Every point is unpacked from a long, high 32 bits as x and low 32 bits as y, then
 * multiplied by scale. scratchPath starts empty.
 */
package app.intro;

import androidx.compose.ui.graphics.AndroidPathMeasure_androidKt;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.PathMeasure;

import app.geometry.PackedPoint;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;




public final class TracePath {
    public final float scale;
    public final PathMeasure outerMeasure;
    public final PathMeasure innerMeasure;
    public final PathMeasure bodyMeasure;
    public final Path scratchPath;

    public TracePath(float scale) {
        this.scale = scale;
        Path outerPath = this.buildPath(TraceConstants.unitSquarePoints);
        Path innerPath = this.buildPath(TraceConstants.cornerPoints);
        Path bodyPath = AndroidPath_androidKt.Path();
        long anchor = TraceConstants.anchorMid;
        // The body runs from the middle anchor to the start anchor and then to the end anchor, and
        // stays open. At scale 100 it begins at (86.22, 18.59).
        bodyPath.moveTo(Float.intBitsToFloat(((int) (anchor >> 32))) * scale, Float.intBitsToFloat(((int) (anchor & 0xFFFFFFFFL))) * scale);
        this.lineTo(bodyPath, TraceConstants.anchorStart);
        this.lineTo(bodyPath, TraceConstants.anchorEnd);
        this.outerMeasure = AndroidPathMeasure_androidKt.PathMeasure();
        // forceClosed false makes the measure follow the path as built; buildPath has already
        // closed the squares.
        this.outerMeasure.setPath(outerPath, false);
        this.innerMeasure = AndroidPathMeasure_androidKt.PathMeasure();
        this.innerMeasure.setPath(innerPath, false);
        this.bodyMeasure = AndroidPathMeasure_androidKt.PathMeasure();
        this.bodyMeasure.setPath(bodyPath, false);
        this.scratchPath = AndroidPath_androidKt.Path();
    }

    public final Path buildPath(List<PackedPoint> points) {
        Path builder = AndroidPath_androidKt.Path();
        // points must be non-empty, since first throws on an empty list. The first point becomes a
        // moveTo and the rest become lines before the path closes.
        long first = CollectionsKt.first(points).getPacked();
        builder.moveTo(Float.intBitsToFloat(((int) (first >> 32))) * this.scale, Float.intBitsToFloat(((int) (first & 0xFFFFFFFFL))) * this.scale);
        Iterator<PackedPoint> iterator = CollectionsKt.drop(points, 1).iterator();
        while (iterator.hasNext()) {
            this.lineTo(builder, iterator.next().getPacked());
        }
        builder.close();
        return builder;
    }

    public final void lineTo(Path path, long vertex) {
        path.lineTo(Float.intBitsToFloat(((int) (vertex >> 32))) * this.scale, Float.intBitsToFloat(((int) (vertex & 0xFFFFFFFFL))) * this.scale);
    }
}
