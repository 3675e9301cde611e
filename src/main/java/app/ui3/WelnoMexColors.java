package app.ui3;

import androidx.compose.ui.graphics.Color;

import java.util.Objects;

/**
 * A sixteen-color palette with two fixed instances, dark and light, built once in the static
 * block. Kotlin reads the colours as {@link Color}; the getters below give the other names that
 * screens use for the same colours.
 */
public final class WelnoMexColors {
    public static final WelnoMexColors dark;
    public static final WelnoMexColors light;
    public final Color accent;
    public final Color accentSoft;
    public final Color canvasBackdrop;
    public final Color canvasDot;
    public final Color error;
    public final Color errorSoft;
    public final Color graphite;
    public final Color ink;
    public final Color line;
    public final Color onError;
    public final Color paper;
    public final Color success;
    public final Color surface;
    public final Color surface2;
    public final Color warning;
    public final Color warningSoft;

    static {
        // These six locals are the first six arguments of dark and are used only by dark.
        long paper = 4279638044L;
        long surface = 4280362284L;
        long surface2 = 4280691507L;
        long ink = 4293454574L;
        long graphite = 4287337374L;
        long line = 4280954421L;
        // Both palettes receive this same accent value from WelnoMexRawColors.accentColor.
        long accent = WelnoMexRawColors.ACCENT;
        // Arguments follow the constructor order: paper, surface, surface2, ink, graphite, line,
        // accent, accentSoft, warning, success, warningSoft, error, errorSoft, onError,
        // canvasBackdrop, canvasDot. WelnoMexRawColors.onPrimary has the same literal as paper, so
        // onError equals paper here.
        dark = new WelnoMexColors(paper, surface, surface2, ink, graphite, line, accent, 4282000405L, 4293048636L, 4281647482L, 4280557330L, 4294929244L, 4280948501L, WelnoMexRawColors.ON_PRIMARY, 4281217851L, 4280296490L);
        // The same literal, 4294967295L, is used for both paper and onError.
        light = new WelnoMexColors(4294967295L, 4294638330L, 4294111986L, 4279308561L, 4285427310L, 4293125091L, accent, 4294961631L, 4290283019L, 4280253005L, 4294833372L, 4290788139L, 4294700523L, 4294967295L, 4292270558L, 4290231492L);
    }

    /**
     * All sixteen parameters are ARGB longs and positional. Swapping two of them still compiles,
     * so callers must keep this order exactly.
     */
    public WelnoMexColors(long paper, long surface, long surface2, long ink, long graphite, long line, long accent, long accentSoft, long warning, long success, long warningSoft, long error, long errorSoft, long onError, long canvasBackdrop, long canvasDot) {
        this.paper = ComposeBridges.argbColor(paper);
        this.surface = ComposeBridges.argbColor(surface);
        this.surface2 = ComposeBridges.argbColor(surface2);
        this.ink = ComposeBridges.argbColor(ink);
        this.graphite = ComposeBridges.argbColor(graphite);
        this.line = ComposeBridges.argbColor(line);
        this.accent = ComposeBridges.argbColor(accent);
        this.accentSoft = ComposeBridges.argbColor(accentSoft);
        this.warning = ComposeBridges.argbColor(warning);
        this.success = ComposeBridges.argbColor(success);
        this.warningSoft = ComposeBridges.argbColor(warningSoft);
        this.error = ComposeBridges.argbColor(error);
        this.errorSoft = ComposeBridges.argbColor(errorSoft);
        this.onError = ComposeBridges.argbColor(onError);
        this.canvasBackdrop = ComposeBridges.argbColor(canvasBackdrop);
        this.canvasDot = ComposeBridges.argbColor(canvasDot);
    }

    // Other names the screens use for the same colours.
    public Color getBackground() { return paper; }
    public Color getTextPrimary() { return ink; }
    public Color getContent() { return ink; }
    public Color getPrimaryText() { return ink; }
    public Color getText() { return ink; }
    public Color getOnSurface() { return ink; }
    public Color getTextSecondary() { return graphite; }
    public Color getSecondaryText() { return graphite; }
    public Color getContentMuted() { return graphite; }
    public Color getMuted() { return graphite; }
    public Color getTextHint() { return graphite; }
    public Color getHint() { return graphite; }
    public Color getLight() { return graphite; }
    public Color getOutline() { return line; }
    public Color getDivider() { return line; }
    public Color getBorder() { return line; }
    public Color getPrimary() { return accent; }
    public Color getLink() { return accent; }
    public Color getLinkColor() { return accent; }
    public Color getIndicator() { return accent; }
    public Color getAccentContainer() { return accentSoft; }
    public Color getAccentSurface() { return accentSoft; }
    public Color getSurfaceVariant() { return surface2; }
    public Color getWarningContainer() { return warningSoft; }
    public Color getErrorContainer() { return errorSoft; }
    public Color getPlaceholder() { return surface2; }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WelnoMexColors)) {
            return false;
        }
        WelnoMexColors other = (WelnoMexColors) obj;
        // Every one of the sixteen fields takes part. A new field must go here, in hashCode and in
        // toString.
        return paper.equals(other.paper) && surface.equals(other.surface) && surface2.equals(other.surface2) && ink.equals(other.ink) && graphite.equals(other.graphite) && line.equals(other.line) && accent.equals(other.accent) && accentSoft.equals(other.accentSoft) && warning.equals(other.warning) && success.equals(other.success) && warningSoft.equals(other.warningSoft) && error.equals(other.error) && errorSoft.equals(other.errorSoft) && onError.equals(other.onError) && canvasBackdrop.equals(other.canvasBackdrop) && canvasDot.equals(other.canvasDot);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields in declaration order, as the data class did.
        return Objects.hash(paper, surface, surface2, ink, graphite, line, accent, accentSoft, warning, success, warningSoft, error, errorSoft, onError, canvasBackdrop, canvasDot);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "WelnoMexColors(paper=" + paper + ", surface=" + surface + ", surface2=" + surface2 + ", ink=" + ink + ", graphite=" + graphite + ", line=" + line + ", accent=" + accent + ", accentSoft=" + accentSoft + ", warning=" + warning + ", success=" + success + ", warningSoft=" + warningSoft + ", error=" + error + ", errorSoft=" + errorSoft + ", onError=" + onError + ", canvasBackdrop=" + canvasBackdrop + ", canvasDot=" + canvasDot + ")";
    }
}
