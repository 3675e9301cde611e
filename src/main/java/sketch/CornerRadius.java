/*
 * Works out a whole-number corner radius for a sketch shape from its type, an optional server
 * radius, and its width and height.
 */
package sketch;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class CornerRadius {
    public static final Set CURVED_SHAPES = SetsKt.setOf(new String[]{"ARCH", "TRAPEZOID", "RTRAPEZOID"});

    public static double computeCornerRadius(String gtType, Integer serverRadius, double w, double h) {
        String rect;
        String type = gtType;
        Integer radius = serverRadius;
        boolean positive = false;
        // A null type counts as RECT, and RECT always gets radius 0.
        if (type == null) {
            rect = "RECT";
        } else {
            rect = type;
        }
        double r = 0.0d;
        if (rect.equals("RECT")) {
            return 0.0d;
        }
        double w2 = SketchMath.roundHalfUp(w);
        double h2 = SketchMath.roundHalfUp(h);
        // a positive server radius is only honoured for curved shapes
        Double fromServer = null;
        if (radius != null) {
            if (radius.intValue() > 0) {
                positive = true;
            }
            if (positive && CURVED_SHAPES.contains(rect)) {
                fromServer = Double.valueOf((double) radius.intValue());
            }
        }
        // The width cap is the accepted server radius if there is one, otherwise 30% of the
        // rounded width; 60% of the rounded height caps it too, and the smaller cap wins.
        double widthCap = fromServer != null ? fromServer.doubleValue() : SketchMath.roundHalfUp(w2 * 0.3d);
        double heightCap = SketchMath.roundHalfUp(h2 * 0.6d);
        double capped = Math.min(widthCap, heightCap);
        // A zero or negative cap leaves r at 0, and the final cast to long drops any fraction
        // toward zero.
        if (capped > 0.0d) {
            r = capped;
        }
        return (double) ((long) r);
    }
}
