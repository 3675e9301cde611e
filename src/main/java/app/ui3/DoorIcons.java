/*
 * Builds stroke lists for door and opening icons on two fixed frames: a 30-unit square from 5 to
 * 35 for openings, and a 16 by 32 frame from (12,4) to (28,36) for doors. doorLinesFor, plusMark
 * and arrowLines return bare stroke lists. opening wraps any list on the square frame under an
 * "opening." name, and doorOpening builds a complete glyph on the door frame under a
 * "doorOpening." name.
 */
package app.ui3;

import app.layout.FacadeType;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public abstract class DoorIcons {
    public static final OpeningFrame openedIconBounds = new OpeningFrame(5.0f, 5.0f, 30.0f, 30.0f, 1.5f);
    public static final OpeningFrame closedIconBounds = new OpeningFrame(12.0f, 4.0f, 16.0f, 32.0f, 1.4f);
    /**
     * Centre of the opening square: 30/2 + 5 = 20 on both axes.
     */
    public static final float centerX = (30.0f / 2.0f) + 5.0f;
    public static final float centerY = (30.0f / 2.0f) + 5.0f;
    /**
     * Centre of the door frame: 16/2 + 12 = 20 across and 32/2 + 4 = 20 down, so both frames share
     * the point (20,20).
     */
    public static final float handleCenterX = (16.0f / 2.0f) + 12.0f;
    public static final float handleCenterY = (32.0f / 2.0f) + 4.0f;

    // Two corner points per side, each joined to the middle of the opposite side.
    public static final ArrayList<OpeningStroke> doorLinesFor(FacadeType params) {
        // 5 and 35 are the opening square's edges (5 + 30), so every stroke starts at one of its
        // corners.
        Float near = 5.0f;
        Float far = 35.0f;
        int ordinal = params.ordinal();
        float middleY = centerY;
        Pair lines;
        // Ordinal 0 joins the two x=5 corners to (35,20), 1 joins the x=35 corners to (5,20), 2
        // joins the y=35 corners to (20,5), and 3 joins the y=5 corners to (20,35). Any further
        // constant throws NoWhenBranchMatchedException.
        if (ordinal != 0) {
            if (ordinal != 1) {
                float middleX = centerX;
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    List starts = List.of(new Pair(near, near), new Pair(far, near));
                    Float endX = middleX;
                    Pair end = new Pair(endX, far);
                    lines = new Pair(starts, end);
                } else {
                    List starts = List.of(new Pair(near, far), new Pair(far, far));
                    Float endX = middleX;
                    Pair end = new Pair(endX, near);
                    lines = new Pair(starts, end);
                }
            } else {
                List starts = List.of(new Pair(far, near), new Pair(far, far));
                Float endY = middleY;
                Pair end = new Pair(near, endY);
                lines = new Pair(starts, end);
            }
        } else {
            List starts = List.of(new Pair(near, near), new Pair(near, far));
            Float endY = middleY;
            Pair end = new Pair(far, endY);
            lines = new Pair(starts, end);
        }
        Iterable starts = (List) lines.getFirst();
        Pair end = (Pair) lines.getSecond();
        // Each start becomes one 1.5-wide stroke to the shared end with the last flag false, so
        // the list always has two entries; for ordinal 0 they are (5,5)-(35,20) and
        // (5,35)-(35,20).
        ArrayList<OpeningStroke> strokes = new ArrayList<>(((List) starts).size());
        for (Pair start : (Iterable<Pair>) starts) {
            float startX = ((Number) start.getFirst()).floatValue();
            float startY = ((Number) start.getSecond()).floatValue();
            strokes.add(new OpeningStroke(startX, startY, ((Number) end.getFirst()).floatValue(), ((Number) end.getSecond()).floatValue(), 1.5f, false));
        }
        return strokes;
    }

    /**
     * Two strokes of length 12 crossing at (x,y), one vertical and one horizontal, each reaching 6
     * units to either side.
     */
    public static final List<OpeningStroke> plusMark(float x, float y, float strokeWidth) {
        return List.of(new OpeningStroke(x, y - 6.0f, x, y + 6.0f, strokeWidth, false), new OpeningStroke(x - 6.0f, y, x + 6.0f, y, strokeWidth, false));
    }

    public static final OpeningGlyph doorOpening(String name, boolean mirrored, boolean dashed, boolean withHandle) {
        float wide = 28.0f;
        float hingeX;
        // Mirroring swaps hinge and tip between the frame's side edges 12 and 28 (12 + 16).
        if (mirrored) {
            hingeX = 12.0f;
        } else {
            hingeX = 28.0f;
        }
        float tipX = !mirrored ? 12.0f : wide;
        List<OpeningStroke> listBuildList = new ArrayList<>();
        // Two 2.4-wide marks of length 3.84 on the hinge line, at y 10.4–14.24 and 25.76–29.6,
        // placed symmetrically about y=20.
        listBuildList.add(new OpeningStroke(hingeX, 10.4f, hingeX, 14.24f, 2.4f, false));
        listBuildList.add(new OpeningStroke(hingeX, 25.76f, hingeX, 29.6f, 2.4f, false));
        // The two leaves run from the frame's top (4) and bottom (36) on the hinge side to (tipX,
        // 20), and dashed is forwarded to both.
        listBuildList.add(new OpeningStroke(hingeX, 4.0f, tipX, handleCenterY, 1.3f, dashed));
        listBuildList.add(new OpeningStroke(hingeX, 36.0f, tipX, handleCenterY, 1.3f, dashed));
        if (withHandle) {
            // The handle sits 2.2 units inside the tip: an unmirrored tipX of 12 gives x 14.2 and
            // a mirrored tipX of 28 gives 25.8, spanning y 16 to 24.
            float handleX = mirrored ? tipX - 2.2f : 2.2f + tipX;
            listBuildList.add(new OpeningStroke(handleX, handleCenterY - 4.0f, handleX, handleCenterY + 4.0f, 2.4f, false));
        }
        return new OpeningGlyph("doorOpening.".concat(name), closedIconBounds, listBuildList);
    }

    public static final List<OpeningStroke> arrowLines(boolean pointsLeft) {
        // A shaft from 11 to 29 at y=20 plus two wings meeting at the tip. Pointing left puts the
        // tip at 11 with wings from x=15; otherwise the tip is at 29 with wings from 25. Each wing
        // ends 3 units off the shaft.
        float tipX = pointsLeft ? 11.0f : 29.0f;
        float wingX = pointsLeft ? 15.0f : 25.0f;
        float y = centerY;
        return List.of(new OpeningStroke(11.0f, y, 29.0f, y, 1.5f, false), new OpeningStroke(wingX, y - 3.0f, tipX, y, 1.5f, false), new OpeningStroke(tipX, y, wingX, y + 3.0f, 1.5f, false));
    }

    public static final OpeningGlyph opening(String name, List<OpeningStroke> strokes) {
        return new OpeningGlyph("opening.".concat(name), openedIconBounds, strokes);
    }
}
