package app.intro;

import app.diagram.ColorUtils;
import app.drawing.DrawingScope;

public abstract class AccentStyle {
    public static final int accentBits;
    public static final long accentColor;

    static {
        accentBits = 0;
        // Parsed once when the class loads.
        accentColor = ColorUtils.parse("#FF5A1F");
    }

    /**
     * Draws a line from start to end in the accent color, with the given stroke width and alpha.
     */
    public static final void drawAccent(DrawingScope scope, long start,
                                        long end, float strokeWidth, float alpha) {
        DrawingScope.drawLine(scope, AccentStyle.accentColor, start, end, strokeWidth, 0, null, alpha, 432);
    }
}
