/*
 * Draws a fixed glyph, two lines forming a ">" shape, as a composable. It remembers an
 * IndicatorDrawer for that glyph and the color and hands it to a Canvas that is SPACING wide. The
 * restart group skips the body when the flags allow it and re-enters through SpinnerContent.
 */
package app.ui3;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class NextButton {
    public static final float SPACING;

    static {
        SPACING = 16;
    }

    public static final void NextButton(long color, Modifier modifier, float size, Composer composerParam, int changed) {
        Composer composer = composerParam;
        composer = composer.startRestartGroup(-1797424920);
        // Bit 32 or 16 records whether color changed, and 0xd80 (3456) is always added to the
        // caller's bits.
        int changedRef = changed | (composer.changed(color) ? 32 : 16) | 0xd80;
        Modifier resultModifier;
        // With 1024 and 128 always set, the body is skipped only when bits 16 and 2 are set and
        // bit 1 is clear. For an unchanged color and changed = 2, 2|16|3456 = 3474, and 3474 &
        // 0x493 = 1170.
        if (composer.shouldExecute((changedRef & 0x493) != 1170, changedRef & 1)) {
            TabGlyph glyph = new TabGlyph("\u0414\u0430\u043b\u044c\u0448\u0435", java.util.List.of(new GlyphLine(0.0F, 0.0F, 1.0F, 0.5F), new GlyphLine(1.0F, 0.5F, 0.0F, 1.0F)), java.util.Collections.emptyList(), 10.0F, false, java.util.Collections.emptyList(), java.util.Collections.emptyList());
            Modifier.Companion companion = Modifier.Companion;
            // The size argument is replaced by SPACING (16), so an executed call always draws 16
            // wide; a skipped call keeps the caller's size for the restart.
            size = SPACING;
            Modifier sized = ComposeBridges.width(companion, size);
            // The draw lambda is rebuilt only when the glyph or the color changed.
            boolean dirty = composer.changed(glyph) | ((changedRef & 112) == 32);
            Object value = composer.rememberedValue();
            // The empty sentinel covers the first composition, when nothing has been remembered
            // yet.
            if (dirty || value == Composer.Companion.getEmpty()) {
                value = new IndicatorDrawer(glyph, color, size);
                composer.updateRememberedValue(value);
            }
            CanvasKt.Canvas(sized, (Function1) value, composer, 0);
            // After execution the restart receives Modifier.Companion instead of the caller's
            // modifier, and after a skip it keeps the caller's.
            resultModifier = companion;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart gets the caller's original changed value, not changedRef.
            endRestartGroup.updateScope(new SpinnerContent(color, resultModifier, size, changed));
        }
    }
}
