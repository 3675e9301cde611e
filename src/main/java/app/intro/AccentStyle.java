package app.intro;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import app.ui3.ComposeBridges;

public abstract class AccentStyle {
    public static final int accentBits;
    public static final long accentColor;

    static {
        accentBits = 0;
        // Parsed once when the class loads.
        accentColor = ComposeBridges.colorValue(ComposeBridges.argbColor(android.graphics.Color.parseColor("#FF5A1F") & 0xFFFFFFFFL));
    }

    /**
     * Draws a line from (startX, startY) to (endX, endY) in the accent color, with the given stroke
     * width and alpha.
     */
    public static final void drawAccent(DrawScope scope, float startX, float startY,
                                        float endX, float endY, float strokeWidth, float alpha) {
        ComposeBridges.drawLine(scope, AccentStyle.accentColor, startX, startY, endX, endY, strokeWidth, alpha);
    }
}
