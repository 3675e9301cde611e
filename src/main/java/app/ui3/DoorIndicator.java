package app.ui3;

import app.flow.Composer;

import app.flow.ComposerImpl;

import app.flow.CompositionLocal;

import app.flow.ScopeUpdateScope;

import app.flow.Updater;

import app.composable.ComposableLambda;

import app.composable.ComposableLambdaKt;

import account.ComposableContent;

import app.backhandler.UpdateLambda;

import app.colors.ColorSpec;

import app.colors.ColorSpecs;

import app.navigation3.RouteSerializerFactory;

import app.mapping.ColorValue;

import app.render2.DoorColors;

public abstract class DoorIndicator {
    public static final ColorSpec defaultSpec = ColorSpecs.spec(0);
    public static final CompositionLocal provider;
    public static final DoorColors styles;

    static {
        // The CompositionLocal's default comes from this factory, used when no palette has been
        // provided.
        RouteSerializerFactory routeSerializerFactory = new RouteSerializerFactory(17);
        provider = new CompositionLocal(routeSerializerFactory);
        ColorValue color = TextStyles.hint;
        ColorValue color2 = TextStyles.titleLarge;
        ColorValue color3 = TextStyles.titleMedium;
        ColorValue color4 = TextStyles.headlineMedium;
        // hint, titleLarge, titleMedium and headlineMedium each fill two adjacent slots.
        styles = new DoorColors(color, color, color2, color2, TextStyles.titleSmall, color3, color3, TextStyles.headlineLarge, TextStyles.bodyMedium, color4, color4, TextStyles.headlineSmall, TextStyles.labelMedium, TextStyles.headlineMini, TextStyles.captionLarge);
    }

    public static final void DoorIndicator(final boolean isLight, final ComposableLambda content, Composer composerParam, int changed) {
        int changedRef;
        ComposerImpl composer = (ComposerImpl) composerParam;
        composer.startRestartGroup(-1026290861);
        // If the caller has not already reported isLight (bits 6 clear), compare it here: 4 means
        // changed, 2 means unchanged.
        if ((changed & 6) == 0) {
            changedRef = changed | (composer.changed(isLight) ? 4 : 2);
        } else {
            changedRef = changed;
        }
        // The same for content in the 48 bits: 32 means changed, 16 means unchanged.
        if ((changed & 48) == 0) {
            changedRef |= composer.changed(content) ? 32 : 16;
        }
        // Skipping is possible only when the masked bits equal 18, that is, both parameters
        // reported unchanged (2 | 16).
        if (composer.shouldExecute(changedRef & 1, (changedRef & 19) != 18)) {
            WelnoMexColors.Companion.getClass();
            WelnoMexColors palette;
            if (isLight) {
                palette = WelnoMexColors.light;
            } else {
                palette = WelnoMexColors.dark;
            }
            // The palette is chosen on each execution, so toggling isLight swaps it for everything
            // inside content.
            Updater.provideLocal(provider.provides(palette), ComposableLambdaKt.composableLambda(-915120493, new ComposableContent(palette, isLight, content), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures the caller's original changed, not changedRef.
            endRestartGroup.block = new UpdateLambda(isLight, content, changed, 2);
        }
    }
}
