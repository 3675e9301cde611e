package app.ui3;

import app.support.StringBuilderFactory;

/**
 * A sixteen-color palette with two fixed instances, light and dark, built once in the static
 * block.
 */
public final class WelnoMexColors {
    public static final ShapeChoiceCompanion Companion = new ShapeChoiceCompanion();
    public static final WelnoMexColors light;
    public static final WelnoMexColors dark;
    public final long accent;
    public final long accentSoft;
    public final long canvasBackdrop;
    public final long canvasDot;
    public final long error;
    public final long errorSoft;
    public final long graphite;
    public final long ink;
    public final long line;
    public final long onError;
    public final long paper;
    public final long success;
    public final long surface;
    public final long surface2;
    public final long warning;
    public final long warningSoft;

    static {
        // These six locals are the first six arguments of light and are used only by light.
        long paper = z1.y_2.d(4279638044L);
        long surface = z1.y_2.d(4280362284L);
        long surface2 = z1.y_2.d(4280691507L);
        long ink = z1.y_2.d(4293454574L);
        long graphite = z1.y_2.d(4287337374L);
        long line = z1.y_2.d(4280954421L);
        // Both palettes receive this same accent value from WelnoMexRawColors.errorSoftColor.
        long accent = WelnoMexRawColors.errorSoftColor;
        // Arguments follow the constructor order: paper, surface, surface2, ink, graphite, line,
        // accent, accentSoft, warning, success, warningSoft, error, errorSoft, onError,
        // canvasBackdrop, canvasDot. WelnoMexRawColors.paperColor has the same literal as paper, so
        // onError equals paper here.
        light = new WelnoMexColors(paper, surface, surface2, ink, graphite, line, accent, z1.y_2.d(4282000405L), z1.y_2.d(4293048636L), z1.y_2.d(4281647482L), z1.y_2.d(4280557330L), z1.y_2.d(4294929244L), z1.y_2.d(4280948501L), WelnoMexRawColors.paperColor, z1.y_2.d(4281217851L), z1.y_2.d(4280296490L));
        // The same literal, 4294967295L, is used for both paper and onError.
        dark = new WelnoMexColors(z1.y_2.d(4294967295L), z1.y_2.d(4294638330L), z1.y_2.d(4294111986L), z1.y_2.d(4279308561L), z1.y_2.d(4285427310L), z1.y_2.d(4293125091L), accent, z1.y_2.d(4294961631L), z1.y_2.d(4290283019L), z1.y_2.d(4280253005L), z1.y_2.d(4294833372L), z1.y_2.d(4290788139L), z1.y_2.d(4294700523L), z1.y_2.d(4294967295L), z1.y_2.d(4292270558L), z1.y_2.d(4290231492L));
    }

    /**
     * All sixteen parameters are long and positional. Swapping two of them still compiles, so
     * callers must keep this order exactly.
     */
    public WelnoMexColors(long paper, long surface, long surface2, long ink, long graphite, long line, long accent, long accentSoft, long warning, long success, long warningSoft, long error, long errorSoft, long onError, long canvasBackdrop, long canvasDot) {
        this.paper = paper;
        this.surface = surface;
        this.surface2 = surface2;
        this.ink = ink;
        this.graphite = graphite;
        this.line = line;
        this.accent = accent;
        this.accentSoft = accentSoft;
        this.warning = warning;
        this.success = success;
        this.warningSoft = warningSoft;
        this.error = error;
        this.errorSoft = errorSoft;
        this.onError = onError;
        this.canvasBackdrop = canvasBackdrop;
        this.canvasDot = canvasDot;
    }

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
        if (!z1.s_2.c(this.paper, other.paper) || !z1.s_2.c(this.surface, other.surface) || !z1.s_2.c(this.surface2, other.surface2) || !z1.s_2.c(this.ink, other.ink) || !z1.s_2.c(this.graphite, other.graphite) || !z1.s_2.c(this.line, other.line) || !z1.s_2.c(this.accent, other.accent) || !z1.s_2.c(this.accentSoft, other.accentSoft) || !z1.s_2.c(this.warning, other.warning) || !z1.s_2.c(this.success, other.success) || !z1.s_2.c(this.warningSoft, other.warningSoft) || !z1.s_2.c(this.error, other.error) || !z1.s_2.c(this.errorSoft, other.errorSoft) || !z1.s_2.c(this.onError, other.onError) || !z1.s_2.c(this.canvasBackdrop, other.canvasBackdrop) || !z1.s_2.c(this.canvasDot, other.canvasDot)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = z1.s_2.h;
        // The hash starts from paper times 31 and folds the fields in declaration order. canvasDot
        // is added last with no multiplier, so keep this order in step with equals.
        return Long.hashCode(this.canvasDot) + l6.e2_2.b(l6.e2_2.b(l6.e2_2.b(l6.e2_2.b(l6.e2_2.b(l6.e2_2.b(l6.e2_2.b(l6.e2_2.b(l6.e2_2.b(l6.e2_2.b(l6.e2_2.b(l6.e2_2.b(l6.e2_2.b(l6.e2_2.b(Long.hashCode(this.paper) * 31, 31, this.surface), 31, this.surface2), 31, this.ink), 31, this.graphite), 31, this.line), 31, this.accent), 31, this.accentSoft), 31, this.warning), 31, this.success), 31, this.warningSoft), 31, this.error), 31, this.errorSoft), 31, this.onError), 31, this.canvasBackdrop);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Each color is converted to a string with z1.s_2.i before assembly.
        String paper = z1.s_2.i(this.paper);
        String surface = z1.s_2.i(this.surface);
        String surface2 = z1.s_2.i(this.surface2);
        String ink = z1.s_2.i(this.ink);
        String graphite = z1.s_2.i(this.graphite);
        String line = z1.s_2.i(this.line);
        String accent = z1.s_2.i(this.accent);
        String accentSoft = z1.s_2.i(this.accentSoft);
        String warning = z1.s_2.i(this.warning);
        String success = z1.s_2.i(this.success);
        String warningSoft = z1.s_2.i(this.warningSoft);
        String error = z1.s_2.i(this.error);
        String errorSoft = z1.s_2.i(this.errorSoft);
        String onError = z1.s_2.i(this.onError);
        String canvasBackdrop = z1.s_2.i(this.canvasBackdrop);
        String canvasDot = z1.s_2.i(this.canvasDot);
        // Values and labels alternate in field order, and each call ends with the label for the
        // next value. The last call closes with ")".
        StringBuilder beginStringIndirect = StringBuilderFactory.create("WelnoMexColors(paper=", paper, ", surface=", surface, ", surface2=");
        l6.e2_2.A(beginStringIndirect, surface2, ", ink=", ink, ", graphite=");
        l6.e2_2.A(beginStringIndirect, graphite, ", line=", line, ", accent=");
        l6.e2_2.A(beginStringIndirect, accent, ", accentSoft=", accentSoft, ", warning=");
        l6.e2_2.A(beginStringIndirect, warning, ", success=", success, ", warningSoft=");
        l6.e2_2.A(beginStringIndirect, warningSoft, ", error=", error, ", errorSoft=");
        l6.e2_2.A(beginStringIndirect, errorSoft, ", onError=", onError, ", canvasBackdrop=");
        return l6.e2_2.r(beginStringIndirect, canvasBackdrop, ", canvasDot=", canvasDot, ")");
    }
}
