/*
 * Holds composable drawing helpers for the intro screen and its size constants, which are scaled
 * by screen density before use. drawLabel draws text whose graphics layer is driven by a
 * remembered FadeSlideLayerBlock built from the animation amount and the gap in pixels. drawLogo
 * fills its modifier with the theme paper colour and places SummaryBoxContent for an IntroFrame at
 * the top start. Both open a restart group, skip their body when the composer reports unchanged
 * inputs, and on exit register a recomposition block built from their arguments.
 */
package app.intro;

import app.calculation.sketch.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;

import androidx.compose.foundation.layout.SizeKt;

import app.ui3.ComposeBridges;
import app.ui3.TextStyles;
import app.ui3.ThemeKt;
import app.ui3.WelnoMexColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class IntroComposables {
    public static final float logoSize;
    public static final float paddingLarge;
    public static final float paddingMedium;
    public static final float paddingSmall;
    public static final float gap;

    static {
        logoSize = 112;
        paddingLarge = 24;
        paddingMedium = 28;
        paddingSmall = 6;
        gap = 8;
    }

    public static final void drawLabel(String text, float amount, long color, boolean reversed, Composer composer, int flags) {
        Composer composerImpl = composer.startRestartGroup(121868057);
        // The changed mask takes two bits per parameter, where the larger value means changed:
        // text adds 4 or 2 (unless the caller already set that slot), amount 32 or 16, and color
        // 256 or 128.
        int changed = ((flags & 6) == 0 ? flags | (composerImpl.changed(text) ? 4 : 2) : flags)
                | (composerImpl.changed(amount) ? 32 : 16)
                | (composerImpl.changed(color) ? 256 : 128);
        // 1170 is 2 + 16 + 128 + 1024. A changed text (4), amount (32) or color (256) therefore
        // changes the masked value and the body runs.
        if (composerImpl.shouldExecute((changed & 1171) != 1170, changed & 1)) {
            // Converts the gap to pixels; for example, 8 at density 2.5 gives 20.
            float gapPx = ((Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity())).getDensity() * IntroComposables.gap;
            // reversed picks the headline style with no top offset; body text gets the
            // paddingSmall top offset.
            TextStyle style = reversed ? TextStyles.headlineLarge : TextStyles.bodyMedium;
            float topPadding = reversed ? 0 : IntroComposables.paddingSmall;
            Modifier slideModifier = ComposeBridges.padding(Modifier.Companion, 0f, topPadding, 0f, 0f);
            // (changed & 112) == 32 means amount is marked changed. That, or a changed pixel gap,
            // builds a new FadeSlideLayerBlock; otherwise the remembered one is reused.
            boolean amountChanged = (changed & 112) == 32;
            boolean needsRecompositionOnChange = composerImpl.changed(gapPx) | amountChanged;
            Object o = composerImpl.rememberedValue();
            if (needsRecompositionOnChange || o == Composer.Companion.getEmpty()) {
                o = new FadeSlideLayerBlock(amount, gapPx);
                composerImpl.updateRememberedValue(o);
            }
            ComposeBridges.text(composerImpl, text, style, GraphicsLayerModifierKt.graphicsLayer(slideModifier, (Function1) o), color);
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LabelContent(text, amount, color, reversed, flags));
        }
    }

    public static final void drawLogo(IntroFrame frame, Modifier modifier, Composer composer, int flags) {
        Composer composerImpl = composer.startRestartGroup(-640775372);
        // frame adds 4 or 2 and modifier adds 256 or 128. The body is skipped only when the 147
        // mask reads 146, that is 2 + 16 + 128 with bit 1 clear.
        int changed = (composerImpl.changedInstance(frame) ? 4 : 2) | flags | (composerImpl.changed(modifier) ? 256 : 128);
        if (composerImpl.shouldExecute((changed & 147) != 146, changed & 1)) {
            WelnoMexColors colors = (WelnoMexColors) composerImpl.consume(ThemeKt.getLocalAppColors());
            // Padding in pixels is computed outside the box and captured, with the colours and
            // frame, by the content lambda.
            float paddingPx = ((Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity())).getDensity() * IntroComposables.paddingLarge;
            Modifier background = ComposeBridges.background(modifier.then(SizeKt.fillMaxSize(Modifier.Companion, 1f)),
                    ComposeBridges.colorValue(colors.paper), RectangleShapeKt.getRectangleShape());
            ComposeBridges.box(composerImpl, background, Alignment.Companion.getTopStart(), (c, f) -> {
                SummaryBoxContentKt.SummaryBoxContent(paddingPx, colors, frame, c, 0);
                return Unit.INSTANCE;
            });
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableLambda(frame, modifier, flags, 29));
        }
    }
}
