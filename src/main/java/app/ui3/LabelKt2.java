/*
 * Draws a full-width label in the overline style using the theme ink colour, with the
 * restart-group steps used across this package. labelSize returns a size that depends only on
 * whether the text is null.
 */
package app.ui3;

import app.settings.TextLambda;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

public abstract class LabelKt2 {
    /**
     * Second of the four padding values passed to ComposeBridges.padding in drawLabel.
     */
    public static final float textSize = 20;
    public static final float textPadding = 8;

    /**
     * unused carries the change bits and modifierFlags the defaults bits. A 2 in modifierFlags
     * replaces modifier with Modifier.
     */
    public static final void drawLabel(int unused, int modifierFlags, Composer composer, String text, Modifier modifier) {
        Composer composerImpl = composer.startRestartGroup(723917720);
        int mask = unused;
        // The text uses slot 0 (2 or 4) and the modifier slot 1 (16 or 32). A defaulted modifier
        // sets 48 and skips its comparison.
        if ((unused & 6) == 0) {
            mask |= composerImpl.changed(text) ? 4 : 2;
        }
        int modifierDefault = modifierFlags & 2;
        Modifier resolvedModifier = modifier;
        if (modifierDefault != 0) {
            mask |= 48;
        } else if ((unused & 48) == 0) {
            mask |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if (composerImpl.shouldExecute((mask & 19) != 18, mask & 1)) {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            // A null text draws nothing.
            if (text != null) {
                TextStyle style = TextStyles.overline;
                long color = ComposeBridges.colorValue(((WelnoMexColors) composerImpl.consume(DoorIndicator.provider)).ink);
                Modifier padded = ComposeBridges.padding(SizeKt.fillMaxWidth(resolvedModifier, 1.0F), 0.0F, textSize, 0.0F, 0.0F);
                // mask & 14 passes on only the text slot's bits.
                DatePickerComposables.StyledText(text, style, padded, color, 0, null, false, composerImpl, mask & 14, 112);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        Modifier restartModifier = resolvedModifier;
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart takes the original unused flags, not mask, together with the resolved
            // modifier.
            endRestartGroup.updateScope(new TextLambda(text, restartModifier, unused, modifierFlags, 3));
        }
    }

    public static float labelSize(String text) {
        float emptySize = 20;
        // Returns 20 for null text and textPadding (8) for any other text, including an empty
        // string.
        if (text == null) {
            return emptySize;
        }
        return textPadding;
    }
}
