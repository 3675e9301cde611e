/*
 * Holds the normalized geometry of the intro trace: three anchor points, the corners of a unit
 * square, and an inset square derived from it. TracePath multiplies these by its scale to build
 * paths. The square lists its corners in the order (0,0), (1,0), (1,1), (0,1), which the inset
 * square keeps.
 */
package app.intro;

import app.geometry.PackedPoint;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;



public abstract class TraceConstants {
    public static final long anchorStart;
    public static final long anchorMid;
    public static final long anchorEnd;
    public static final List<PackedPoint> unitSquarePoints;
    public static final ArrayList<PackedPoint> cornerPoints;

    // points are packed with x in the high 32 bits and y in the low 32 bits
    static {
        anchorStart = (long) Float.floatToRawIntBits(0.2782f) << 32 | Float.floatToRawIntBits(0.5f) & 0xFFFFFFFFL;
        anchorMid = (long) Float.floatToRawIntBits(0.8622f) << 32 | Float.floatToRawIntBits(0.1859f) & 0xFFFFFFFFL;
        anchorEnd = (long) Float.floatToRawIntBits(0.8622f) << 32 | Float.floatToRawIntBits(0.8141f) & 0xFFFFFFFFL;
        unitSquarePoints = CollectionsKt.listOf(new PackedPoint[]{
                new PackedPoint((long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL),
                new PackedPoint((long) Float.floatToRawIntBits(1.0f) << 32 | Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL),
                new PackedPoint((long) Float.floatToRawIntBits(1.0f) << 32 | Float.floatToRawIntBits(1.0f) & 0xFFFFFFFFL),
                new PackedPoint((long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(1.0f) & 0xFFFFFFFFL)
        });

        // Maps each coordinate of 0 to 0.1154 and any other value to 0.8846, so (1,0) becomes
        // (0.8846, 0.1154). The size hint falls back to 10 only for a non-collection.
        ArrayList<PackedPoint> corners = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(unitSquarePoints, 10));
        for (PackedPoint item : unitSquarePoints) {
            long packed = item.getPacked();
            float x = Float.intBitsToFloat(((int) (packed >> 32))) == 0.0f ? 0.1154f : 0.8846f;
            float y = Float.intBitsToFloat(((int) (packed & 0xFFFFFFFFL))) == 0.0f ? 0.1154f : 0.8846f;
            long point = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
            corners.add(new PackedPoint(point));
        }
        cornerPoints = corners;
    }
}
