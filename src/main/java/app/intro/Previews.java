/*
 * Renders a fixed preview of one drawing. BoxPreview takes the frame from
 * IntroTimings.frameAt(3250) and the preview width and passes them, with the caller's modifier, to
 * ScaleBar. ScaleBar compares its inputs with the composer's slots. It remembers a TracePath sized
 * in pixels, a TraceMetrics built from the density, and a LambdaDispatcher draw callback, then
 * hands that callback to a canvas. Both composables register restart callbacks so recomposition
 * can call them again. drawScaledLine is a separate stroke helper.
 */
package app.intro;

import app.sketch.ActionLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.PathMeasure;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import app.navigation2.LambdaDispatcher;
import app.ui3.ComposeBridges;
import app.ui3.ThemeKt;
import app.ui3.WelnoMexColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;














public abstract class Previews {
    public static final Color accentColor;
    public static final Color surfaceColor;
    /** Width of the logo in the preview, in dp. */
    public static final float previewWidth = IntroComposables.logoSize;

    static {
        surfaceColor = ComposeBridges.argbColor(0xFFFFFFFFL);
        // The parsed int is masked with 0xFFFFFFFFL so that a colour whose alpha byte sets the
        // sign bit becomes a positive unsigned ARGB long instead of a sign-extended negative one.
        accentColor = ComposeBridges.argbColor(android.graphics.Color.parseColor("#FF5A1F") & 0xFFFFFFFFL);
    }

    public static final void BoxPreview(Modifier modifier, Composer composer, int changed) {
        float width = previewWidth;
        Composer composerImpl = composer.startRestartGroup(-945898438);
        // 19 masks bits 1, 2 and 16. A false first argument, which allows a skip, occurs only when
        // these bits read 18: bits 2 and 16 set and bit 1 clear.
        if (composerImpl.shouldExecute((changed & 19) != 18, changed & 1)) {
            // 440 is 256+128+32+16+8. The width and modifier fields are preset, so ScaleBar skips
            // their checks, and bit 8 makes it test frame with changedInstance rather than changed.
            ScaleBar(IntroTimings.frameAt(3250.0F), width, modifier, composerImpl, 440);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart callback calls BoxPreview again with the same modifier through
            // PreviewLambda's default branch. That branch passes its own flags, not the original
            // changed.
            scope.updateScope(new PreviewLambda(modifier, changed));
        }
    }

    public static final void ScaleBar(IntroFrame frame, float widthDp, Modifier modifier, Composer composer, int changed) {
        Composer composerImpl = composer.startRestartGroup(-763561453);
        int i = changed;
        // A two-bit field of changed is tested only when the caller left it zero. A changed
        // argument adds the higher bit (4, 32, 256) and an unchanged one adds the lower bit (2,
        // 16, 128).
        if ((changed & 6) == 0) {
            i |= ((changed & 8) == 0 ? composerImpl.changed(frame) : composerImpl.changedInstance(frame)) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            i |= composerImpl.changed(widthDp) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= composerImpl.changed(modifier) ? 256 : 128;
        }
        // 147 covers the three low field bits and bit 1. From BoxPreview, 440 with an unchanged
        // frame gives i = 442, and 442 & 147 = 146, so the body may be skipped.
        if (composerImpl.shouldExecute((i & 147) != 146, i & 1)) {
            Density density = (Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            float scale = density.getDensity();
            float widthPx = widthDp * scale;
            boolean changedWidth = composerImpl.changed(widthPx);
            Object obj = composerImpl.rememberedValue();
            Object emptyA = Composer.Companion.getEmpty();
            if (changedWidth || obj == emptyA) {
                obj = new TracePath(widthPx);
                composerImpl.updateRememberedValue(obj);
            }
            TracePath tracePath = (TracePath) obj;
            boolean changedDensity = composerImpl.changed(scale);
            Object obj2 = composerImpl.rememberedValue();
            // The metrics depend only on density values, so they are rebuilt only when the density
            // changes.
            if (changedDensity || obj2 == emptyA) {
                obj2 = new TraceMetrics(1.5f * scale, 5 * scale, 1 * scale, 5 * scale, 16 * scale, 8 * scale);
                composerImpl.updateRememberedValue(obj2);
            }
            TraceMetrics metrics = (TraceMetrics) obj2;
            WelnoMexColors colors = (WelnoMexColors) composerImpl.consume(ThemeKt.getLocalAppColors());
            Modifier sized = ComposeBridges.size(modifier, widthDp);
            // (i & 14) == 4 means the frame field holds 4 with bit 8 clear. With bit 8 set,
            // changedInstance(frame) decides.
            boolean sizeChanged = (i & 14) == 4 || ((i & 8) != 0 && composerImpl.changedInstance(frame));
            // The non-short-circuit | makes every changed and changedInstance call run on each
            // pass, so the composer reads its slots in the same order each time. The draw callback
            // is rebuilt only when one of these calls reports a change.
            boolean invalidate = composerImpl.changedInstance(tracePath) | sizeChanged | composerImpl.changed(metrics) | composerImpl.changedInstance(colors);
            Object obj3 = composerImpl.rememberedValue();
            if (invalidate || obj3 == emptyA) {
                obj3 = new LambdaDispatcher(frame, tracePath, metrics, colors, 4);
                composerImpl.updateRememberedValue(obj3);
            }
            ComposeBridges.canvas(composerImpl, sized, (Function1<DrawScope, Unit>) obj3);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActionLambda(frame, widthDp, modifier, changed));
        }
    }

    /**
     * Strokes only the leading fraction of the measured path. For example, fraction 0.5 of a 200
     * px path covers 0 to 100 px, and a fraction of zero or less draws nothing. The path is reset
     * first because getSegment appends to it. The fourth stroke argument is baseAlpha times alpha,
     * so 0.8 and 0.5 give 0.4.
     */
    public static final void drawScaledLine(DrawScope drawScope, PathMeasure pathMeasure, float fraction, Path path, Color color, float baseAlpha, float strokeWidth, float alpha) {
        if (fraction <= 0.0f) {
            return;
        }
        path.reset();
        pathMeasure.getSegment(0.0f, pathMeasure.getLength() * fraction, path, true);
        ComposeBridges.drawPathStroke(drawScope, path, ComposeBridges.colorValue(color), baseAlpha * alpha, strokeWidth);
    }
}
