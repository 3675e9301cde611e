/*
 * Restartable composable body that turns the received Color into a long and draws a glyph for it.
 * It skips the drawing when shouldExecute refuses the derived flags.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import app.ui3.ComposeBridges;
import app.ui3.SwatchGlyphs;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Cached composable body that draws a glyph for the packed value it receives.
 */
public final class CardContentLambda implements Function3<Object, Object, Object, Object> {
    public static final CardContentLambda INSTANCE = new CardContentLambda();

    @Override
    public final Object invoke(Object displayState, Object composer, Object i) {
        long entityId = ComposeBridges.colorValue((Color) displayState);
        Composer composer2 = (Composer) composer;
        int iUpdateChangedFlags = ((Number) i).intValue();
        // When bits 1 and 2 (mask 6) are unset, the argument's state is settled by
        // composer.changed, which ORs in 4 if it differs and 2 if not. For example, flags 0 with
        // an unchanged colour become 2.
        if ((iUpdateChangedFlags & 6) == 0) {
            iUpdateChangedFlags |= composer2.changed(entityId) ? 4 : 2;
        }
        // For example, flags 2 give 2 & 0x13 = 2, which is not 18, so dirty is true. Flags 18 give
        // false, which leaves the decision to shouldExecute with the low bit.
        boolean dirty = (iUpdateChangedFlags & 0x13) != 18;
        int safeOp = iUpdateChangedFlags & 1;
        Composer composerImplStartRestartGroup = composer2;
        if (composerImplStartRestartGroup.shouldExecute(dirty, safeOp)) {
            // Only bits 1 to 3 (mask 0xe) are forwarded, which carries the argument's change state
            // into the glyph call.
            SwatchGlyphs.drawGlyphF(entityId, null, composer2, iUpdateChangedFlags & 0xe);
        } else {
            composerImplStartRestartGroup.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
