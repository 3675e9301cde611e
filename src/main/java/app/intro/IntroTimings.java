/*
 * Lays out the intro timeline as tweens over milliseconds and samples them all at once into an
 * IntroFrame. Each Tween gets two time points and an easing. frameAt asks every tween for its
 * value at one time, derives four node values from the outer trace, and inverts the construction
 * value. Stages overlap, from the grid starting at 0 ms to the lift and card ending at 3750 ms.
 */
package app.intro;

import java.util.ArrayList;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.EasingKt;

import app.common.Tween;

import kotlin.ranges.RangesKt;

public abstract class IntroTimings {
    public static final Tween gridTween = new Tween(0f, 400f, new CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f));
    public static final Tween axesTween;
    public static final Tween outerTraceTween;
    public static final Tween innerTraceTween;
    public static final Tween dimensionsTween;
    public static final Tween dimensionTicksTween;
    public static final Tween fillTween;
    public static final Tween constructionTween;
    public static final Tween symbolTween;
    public static final Tween wordmarkTween;
    public static final Tween taglineTween;
    public static final Tween liftTween;
    public static final Tween cardTween;

    static {
        CubicBezierEasing standard;
        // standard is the library's fast-out-slow-in curve, reused by the dimensions, fill,
        // wordmark and tagline stages.
        axesTween = new Tween(150f, 700f, standard = (CubicBezierEasing) EasingKt.getFastOutSlowInEasing());
        CubicBezierEasing traceEasing = new CubicBezierEasing(0.45f, 0.0f, 0.25f, 1.0f);
        outerTraceTween = new Tween(350f, 1600f, traceEasing);
        innerTraceTween = new Tween(650f, 1750f, traceEasing);
        dimensionsTween = new Tween(900f, 1700f, standard);
        dimensionTicksTween = new Tween(1550f, 1750f, new CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f));
        fillTween = new Tween(1700f, 2150f, standard);
        constructionTween = new Tween(2000f, 2400f, new CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f));
        // settleEasing is shared by the symbol and card stages.
        CubicBezierEasing settleEasing = new CubicBezierEasing(0.05f, 0.7f, 0.1f, 1.0f);
        symbolTween = new Tween(2100f, 2850f, settleEasing);
        wordmarkTween = new Tween(2600f, 3000f, standard);
        taglineTween = new Tween(2750f, 3150f, standard);
        liftTween = new Tween(3250f, 3750f, new CubicBezierEasing(0.3f, 0.0f, 0.0f, 1.0f));
        cardTween = new Tween(3300f, 3750f, settleEasing);
    }

    public static final IntroFrame frameAt(float overallMs) {
        float outer = outerTraceTween.valueAt(overallMs);
        float grid = gridTween.valueAt(overallMs);
        float axes = axesTween.valueAt(overallMs);
        ArrayList<Float> nodes = new ArrayList<>(4);
        for (int index = 0; index < 4; ++index) {
            float progress = 0f;
            // Node i starts once the outer trace passes i/4 and reaches 1 after a further 0.04.
            // With outer = 0.52, node 2 gets (0.52 - 0.5) / 0.04 = 0.5, nodes 0 and 1 clamp to 1,
            // and node 3 clamps to 0. A non-positive outer leaves every node at 0.
            if (!(outer <= 0f)) {
                progress = RangesKt.coerceIn((outer - ((float) index) / ((float) 4)) / 0.04f, 0f, 1f);
            }
            nodes.add(Float.valueOf(progress));
        }
        float innerTrace = innerTraceTween.valueAt(overallMs);
        float dimensions = dimensionsTween.valueAt(overallMs);
        float dimensionTicks = dimensionTicksTween.valueAt(overallMs);
        // Stored as 1 minus the tween value, so it moves the opposite way to the other stages.
        float construction = 1.0f - constructionTween.valueAt(overallMs);
        float fill = fillTween.valueAt(overallMs);
        float symbol = symbolTween.valueAt(overallMs);
        float wordmark = wordmarkTween.valueAt(overallMs);
        float tagline = taglineTween.valueAt(overallMs);
        float lift = liftTween.valueAt(overallMs);
        float card = cardTween.valueAt(overallMs);
        return new IntroFrame(grid, axes, outer, nodes, innerTrace, dimensions, dimensionTicks, construction, fill, symbol, wordmark, tagline, lift, card);
    }
}
