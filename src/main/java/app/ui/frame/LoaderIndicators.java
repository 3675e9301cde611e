package app.ui.frame;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.ui3.ComposeBridges;
import app.ui3.DatePickerComposables;
import app.ui3.DoorIndicator;
import app.ui3.TextStyles;
import app.ui3.WelnoMexColors;

import kotlin.Unit;

/** Composables for the line loading indicator and the window loading indicator with its caption. */
public abstract class LoaderIndicators {
    /**
     * These sizes are passed to the indicator: 112 for the window loader and 48 for the line
     * loader; compactSize fits inside a button.
     */
    public static final float windowSize = 112;
    public static final float lineSize = 48;
    public static final float caretSize = 18;
    public static final float compactSize = 24;

    public static final void drawLineIndicator(Modifier modifier, Composer composer, int changed) {
        Composer composer2 = composer.startRestartGroup(-2100511787);
        // ORing 6 sets bits 1 and 2. So flags2 & 3 is 3 when bit 0 of changed is set and 2
        // otherwise.
        int flags2 = changed | 6;
        if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
            Modifier modifier3 = Modifier.Companion;
            Modifier padded = ComposeBridges.paddingHV(SizeKt.fillMaxWidth(modifier3, 1.0f), 0.0f, 16);
            ComposeBridges.box(composer2, padded, Alignment.Companion.getCenter(), (c, i) -> {
                LineIndicatorKt.LineIndicator(LineType.LINE, lineSize, null, null, false, c, 54, 28);
                return Unit.INSTANCE;
            });
            // When the body ran, the restart lambda receives Modifier instead of the caller's
            // modifier. When it was skipped, the caller's modifier is kept.
            modifier = modifier3;
        } else {
            composer2.skipToGroupEnd();
        }
        Modifier modifierLocal = modifier;
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        // The restart gets the original changed, not flags2.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, i) -> {
                drawLineIndicator(modifierLocal, c, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            });
        }
    }

    public static final void drawLoadingWindow(Modifier modifier, Composer composer, int changed) {
        Modifier modifier2;
        Composer composer2 = composer.startRestartGroup(-434257416);
        int flags2 = changed | 6;
        // Same check as in drawLineIndicator: both arguments come only from bit 0 of changed.
        if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
            Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            TextStyle style = TextStyles.headlineSmall;
            // The caption takes the graphite colour of the current palette.
            long color = ComposeBridges.colorValue(((WelnoMexColors) composer2.consume(DoorIndicator.provider)).graphite);
            ComposeBridges.column(composer2, fill, Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterHorizontally(), (scope, c, i) -> {
                LineIndicatorKt.LineIndicator(LineType.WINDOW, windowSize, null, null, false, c, 54, 28);
                DatePickerComposables.StyledText("Загрузка…", style, ComposeBridges.padding(Modifier.Companion, 0.0f, 14, 0.0f, 0.0f), color, 0, null, false, c, 390, 112);
                return Unit.INSTANCE;
            });
            modifier2 = Modifier.Companion;
        } else {
            composer2.skipToGroupEnd();
            // The caller's modifier goes to the restart lambda only on the skipped path.
            modifier2 = modifier;
        }
        Modifier modifierLocal = modifier2;
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, i) -> {
                drawLoadingWindow(modifierLocal, c, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            });
        }
    }
}
