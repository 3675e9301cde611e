/*
 * Draws a full-width column with an optional helper hint above a row. The row holds a fixed-width
 * caption showing the field's composition, next to a button that takes the remaining width.
 * TextRow opens a restart group, builds a dirty mask, runs or skips the body, then registers a
 * RowInvoker that repeats the call.
 */
package app.calculation2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import app.sketch.WorkFieldSummary;
import app.ui3.ComponentsKt2;
import app.ui3.ComposeBridges;
import app.ui3.ComposeCalls;
import app.ui3.DoorIndicator;
import app.ui3.TextStyles;
import app.ui3.WelnoMexColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class WeightedRow {
    /**
     * Width of the caption column; Spacing is the end padding between caption and button.
     */
    public static final float ColumnWidth;
    public static final float Spacing;

    static {
        ColumnWidth = 112;
        Spacing = 12;
    }

    public static final void TextRow(WorkFieldSummary field, String label, boolean enabled, boolean selected, String hint, Function0 onAction, Modifier modifier, Composer composer, int changed) {
        Composer composerT = composer.startRestartGroup(2114607916);
        // Each argument gets a three-bit slot, holding 4, 32, 256 and so on when it changed and 2,
        // 16, 128 and so on when it did not; the modifier slot always gets 0x180000.
        int dirty = changed | (composerT.changed(field) ? 4 : 2) | (composerT.changed(label) ? 32 : 16) | (composerT.changed(enabled) ? 256 : 128)
                | (composerT.changed(selected) ? 2048 : 1024) | (composerT.changed(hint) ? 16384 : 8192)
                | (composerT.changedInstance(onAction) ? 131072 : 65536) | 0x180000;
        Modifier usedModifier;
        // The body is skipped only when bit 0 is clear and every slot keeps its unchanged bit.
        // With changed = 0 and nothing changed, dirty & 0x92493 is 0x92492; if label changed, its
        // slot gives 32 instead of 16 and the body runs.
        if (composerT.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            Modifier companion = Modifier.Companion;
            // Outer column: optional hint above the caption/button row.
            Modifier columnModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            ComposeBridges.column(composerT, columnModifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (column, c, f) -> {
            if (hint != null) {
                // Distinct keys for the hint and no-hint groups keep their slots apart when hint
                // switches between null and text.
                c.startReplaceGroup(-653483055);
                ComponentsKt2.helperText(hint, null, c, 0, 2);
                c.endReplaceGroup();
            } else {
                c.startReplaceGroup(-653483056);
                c.endReplaceGroup();
            }
            // Inner row: fixed-width caption followed by the weighted button.
            Modifier rowModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            ComposeBridges.row(c, rowModifier, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), (row, rc, rf) -> {
            String composition = field.getComposition();
            TextStyle captionStyle = TextStyles.captionMedium;
            long labelColor = ComposeBridges.colorValue(((WelnoMexColors) rc.consume(DoorIndicator.provider)).getTextSecondary());
            ComposeBridges.styledTextArgs(composition, captionStyle, ComposeBridges.padding(ComposeBridges.width(companion, ColumnWidth), 0.0F, 0.0F, Spacing, 0.0F), labelColor, 2, null, false,
                    rc, 24960, 96);
            // With the weight fixed at 1.0 this guard passes; a weight of zero or less would throw
            // here.
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight; must be greater than zero");
            }
            Modifier weightModifier = ComposeCalls.weight(1.0F, true);
            int shifted = dirty << 3;
            // Moves slots into labelledButton's argument order: label to slot 0, onAction to slot
            // 1, enabled to slot 3 and selected to slot 4, while slot 2, the weight modifier, gets
            // no bits.
            ComponentsKt2.labelledButton(label, onAction, weightModifier, enabled, selected, null, rc,
                    dirty >> 3 & 0xe | dirty >> 12 & 0x70 | shifted & 0x1c00 | shifted & 0xe000, 32);
            return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
            });
            usedModifier = companion;
        } else {
            composerT.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = composerT.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RowInvoker(field, label, enabled, selected, hint, onAction, usedModifier, changed));
        }
    }
}
