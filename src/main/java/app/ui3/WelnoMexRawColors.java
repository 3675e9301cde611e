package app.ui3;

import androidx.compose.ui.graphics.Color;

/** The two raw colours both palettes share: the accent, and the text drawn on the accent. */
public abstract class WelnoMexRawColors {
    /** ARGB literals, for the palette constructors. */
    public static final long ACCENT = 4294924831L;
    public static final long ON_PRIMARY = 4279638044L;
    public static final Color errorSoftColor;
    public static final Color onPrimary;

    static {
        // onPrimary uses the same literal as the dark palette's paper.
        errorSoftColor = ComposeBridges.argbColor(ACCENT);
        onPrimary = ComposeBridges.argbColor(ON_PRIMARY);
    }
}
