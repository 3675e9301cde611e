package app.intro;

import app.calculation.sketch.ComposableLambda;

import app.flow.Composer;
import app.flow.ComposerDefaults;
import app.flow.ComposerImpl;
import app.flow.ScopeUpdateScope;

import app.foundation.Backgrounds;

import app.functions.Function1;

import app.graphics.LayerModifiers;

import app.lambdas.ComposableLambdas;

import app.layout.LayoutModifiers;
import app.layout.SizeModifiers;

import app.modifier.ModifierCompanion;
import app.modifier.UiModifier;

import app.platform.PlatformLocals;

import app.text.TextAppearance;

import app.theme.TextComposables;
import app.theme.TextStyles;
import app.theme.ThemeColors;
import app.theme.ThemeLocals;

import app.units.ScreenDensity;

/**
 * Intro composables. The dimensions below are converted with screen density before use.
 */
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
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(121868057);
        // Text's slot is checked only when the caller left bits 6 clear. Amount and color are
        // always checked, taking 32/16 and 256/128.
        int changed = ((flags & 6) == 0 ? flags | (composerImpl.changed(text) ? 4 : 2) : flags)
                | (composerImpl.changed(amount) ? 32 : 16)
                | (composerImpl.changed(color) ? 256 : 128);
        // The body is skipped only when bit 0 is clear and the masked bits read 1170.
        if (composerImpl.shouldExecute(changed & 1, (changed & 1171) != 1170)) {
            float gapPx = ((ScreenDensity) composerImpl.consume(PlatformLocals.density)).toPixels(IntroComposables.gap);
            // Reversed labels use the primary style with no top padding. Others use the secondary
            // style with paddingSmall on top.
            TextAppearance style = reversed ? TextStyles.primaryLabel : TextStyles.secondaryLabel;
            float topPadding = reversed ? 0 : IntroComposables.paddingSmall;
            UiModifier slideModifier = LayoutModifiers.padding(ModifierCompanion.base, 0f, topPadding, 0f, 0f, 13);
            // The layer block is rebuilt when gapPx or amount changes, and on first composition
            // when nothing is remembered yet.
            boolean amountChanged = (changed & 112) == 32;
            boolean needsRecompositionOnChange = composerImpl.changed(gapPx) | amountChanged;
            Object o = composerImpl.rememberedValue();
            if (needsRecompositionOnChange || o == ComposerDefaults.EMPTY) {
                o = new FadeSlideLayerBlock(amount, gapPx);
                composerImpl.updateRememberedValue(o);
            }
            // Text's bits (mask 14) pass through, and color's bits 128 to 512 shift three places
            // into 1024 to 4096.
            TextComposables.styledText(text, style, LayerModifiers.graphicsLayer(slideModifier, (Function1) o), color, 0, null, false, composerImpl, changed & 14 | changed << 3 & 7168, 112);
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Recomposition replays this call through LabelContent with the caller's original
            // flags.
            scope.block = new LabelContent(text, amount, color, reversed, flags);
        }
    }

    public static final void drawLogo(IntroFrame frame, UiModifier modifier, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-640775372);
        int changed = (composerImpl.changedInstance(frame) ? 4 : 2) | flags | (composerImpl.changed(modifier) ? 256 : 128);
        if (composerImpl.shouldExecute(changed & 1, (changed & 147) != 146)) {
            ThemeColors colors = (ThemeColors) composerImpl.consume(ThemeLocals.colors);
            // paddingLarge is turned into pixels here and handed, with colors and frame, to the
            // box content.
            float paddingPx = ((ScreenDensity) composerImpl.consume(PlatformLocals.density)).toPixels(IntroComposables.paddingLarge);
            LayoutModifiers.box(Backgrounds.background(modifier.then(SizeModifiers.fillMax), colors.background, LayerModifiers.rectangleShape), null,
                    ComposableLambdas.rememberLambda(-1457145718, new SummaryBoxContent(paddingPx, colors, frame), composerImpl), composerImpl,
                    3072, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableLambda(frame, modifier, flags, 29);
        }
    }
}
