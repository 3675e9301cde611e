package app.ui3;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import account.ComposableContent;

import app.navigation3.RouteSerializerFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The theme root in explicit-composer form: provides the palette and the Material theme built from it. */
public abstract class DoorIndicator {
    /** The corner shape of every Material shape slot: square corners. */
    public static final RoundedCornerShape defaultSpec = RoundedCornerShapeKt.RoundedCornerShape(0);
    /** The palette of the current theme; with no theme around, the dark palette. */
    public static final ProvidableCompositionLocal<WelnoMexColors> provider;
    /** The same local under the names other screens read it by. */
    public static final ProvidableCompositionLocal<WelnoMexColors> colors;
    public static final ProvidableCompositionLocal<WelnoMexColors> localColors;
    public static final Typography styles;

    static {
        // The CompositionLocal's default comes from this factory, used when no palette has been
        // provided.
        RouteSerializerFactory routeSerializerFactory = new RouteSerializerFactory(17);
        provider = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), routeSerializerFactory);
        colors = provider;
        localColors = provider;
        TextStyle color = TextStyles.hint;
        TextStyle color2 = TextStyles.titleLarge;
        TextStyle color3 = TextStyles.titleMedium;
        TextStyle color4 = TextStyles.headlineMedium;
        // hint, titleLarge, titleMedium and headlineMedium each fill two adjacent slots.
        styles = new Typography(color, color, color2, color2, TextStyles.titleSmall, color3, color3, TextStyles.headlineLarge, TextStyles.bodyMedium, color4, color4, TextStyles.headlineSmall, TextStyles.labelMedium, TextStyles.headlineMini, TextStyles.captionLarge);
    }

    public static final void DoorIndicator(final boolean darkTheme, final Function2<? super Composer, ? super Integer, Unit> content, Composer composerParam, int changed) {
        int changedRef;
        Composer composer = composerParam.startRestartGroup(-1026290861);
        // If the caller has not already reported darkTheme (bits 6 clear), compare it here: 4 means
        // changed, 2 means unchanged.
        if ((changed & 6) == 0) {
            changedRef = changed | (composer.changed(darkTheme) ? 4 : 2);
        } else {
            changedRef = changed;
        }
        // The same for content in the 48 bits: 32 means changed, 16 means unchanged.
        if ((changed & 48) == 0) {
            changedRef |= composer.changedInstance(content) ? 32 : 16;
        }
        // Skipping is possible only when the masked bits equal 18, that is, both parameters
        // reported unchanged (2 | 16).
        if (composer.shouldExecute((changedRef & 19) != 18, changedRef & 1)) {
            WelnoMexColors palette;
            if (darkTheme) {
                palette = WelnoMexColors.dark;
            } else {
                palette = WelnoMexColors.light;
            }
            // The palette is chosen on each execution, so toggling darkTheme swaps it for everything
            // inside content.
            CompositionLocalKt.CompositionLocalProvider(provider.provides(palette), (Function2) ComposableLambdaKt.rememberComposableLambda(-915120493, true, new ComposableContent(palette, darkTheme, content), composer, 54), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures the caller's original changed, not changedRef.
            endRestartGroup.updateScope((c, i) -> {
                DoorIndicator(darkTheme, content, c, changed | 1);
                return Unit.INSTANCE;
            });
        }
    }
}
