/*
 * Lays out a full-width column holding a BarChartDrawer canvas strip and an optional row of text
 * labels. drawPanel reads WelnoMexColors from DoorIndicator.provider and builds a change mask from
 * its arguments and a defaults mask. It then hands the label row to drawItemRow, which colours
 * each label by comparing its position with count. Both functions run in restart groups and
 * register SectionLambda or PartActions to call them again.
 */
package app.ui3;

import app.sketch.PartActions;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class SectionLayouts {
    /**
     * Height of the chart canvas in drawPanel.
     */
    public static final float defaultSpacing;
    /**
     * Top padding above the label row in drawItemRow.
     */
    public static final float smallSpacing;

    static {
        defaultSpacing = 16;
        smallSpacing = 4;
    }

    /**
     * Bit 0x8 of defaults means items was omitted and becomes an empty list. Bit 0x10 means
     * isProfileVisible was omitted and becomes false.
     */
    public static final void drawPanel(int index, int count, Modifier mod, List items, boolean isProfileVisible, Composer composer, int changed, int defaults) {
        Composer composerImpl = composer.startRestartGroup(-1629352667);
        // Collect which arguments changed since the last composition
        int i = (composerImpl.changed(index) ? 4 : 2) | changed;
        // Slot bits the caller already filled are kept. The composer is asked about count only
        // when those bits are zero, and the answer adds 32 or 16.
        if ((changed & 0x30) == 0) {
            i |= composerImpl.changed(count) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            i |= composerImpl.changed(mod) ? 256 : 128;
        }

        int i2;
        // An omitted items argument gets 0xc00, which masks the same as unchanged.
        if ((defaults & 0x8) != 0) {
            i2 = i | 0xc00;
        } else {
            i2 = i | (composerImpl.changed(items) ? 0x800 : 0x400);
        }

        if ((defaults & 0x10) != 0) {
            i2 |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            i2 |= composerImpl.changed(isProfileVisible) ? 16384 : 8192;
        }

        List items2 = items;
        boolean isProfileVisible2 = isProfileVisible;
        // 9363 keeps the low bit plus the lower bit of each of the five slots. Equality with 9362
        // means nothing reported a change.
        if (composerImpl.shouldExecute((i2 & 9363) != 9362, i2 & 1)) {
            // items2 and isProfileVisible2 keep the caller's values when the body is skipped, and
            // the restart callback receives whichever values were used.
            if ((defaults & 0x8) != 0) {
                items2 = Collections.emptyList();
            }
            if ((defaults & 0x10) != 0) {
                isProfileVisible2 = false;
            }

            WelnoMexColors colors = (WelnoMexColors) composerImpl.consume(DoorIndicator.provider);
            Modifier column = SizeKt.fillMaxWidth(mod, 1.0f);
            Modifier drawMod = ComposeBridges.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), defaultSpacing);
            List labels = items2;
            boolean highlight = isProfileVisible2;
            // Example: items unchanged gives 0x400 in i2, and (0x400 >> 9) & 14 = 2, the unchanged
            // value of drawItemRow's first slot. If count changed, its 32 is kept by & 0x70 and
            // lines up with drawItemRow's count slot.
            int countBits = i2 & 0x70;
            int itemsBits = (i2 >> 9) & 14;
            ComposeBridges.column(composerImpl, column, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (scope, c, f) -> {
                // The stored drawer is rebuilt when colors, isProfileVisible, index or count
                // changed, or when nothing is stored yet. Otherwise the previous one is reused.
                boolean dirty = c.changedInstance(colors) | c.changed(highlight) | c.changed(index) | c.changed(count);
                Object rem = c.rememberedValue();
                if (dirty || rem == Composer.Companion.getEmpty()) {
                    rem = new BarChartDrawer(colors, highlight, index, count);
                    c.updateRememberedValue(rem);
                }
                CanvasKt.Canvas(drawMod, (Function1) rem, c, 6);
                // An empty list draws no label row.
                if (!labels.isEmpty()) {
                    // The two distinct group keys keep the with-labels and without-labels layouts
                    // apart in the composer.
                    c.startReplaceGroup(416419022);
                    drawItemRow(labels, count, c, itemsBits | countBits);
                    c.endReplaceGroup();
                } else {
                    c.startReplaceGroup(24117587);
                    c.endReplaceGroup();
                }
                return Unit.INSTANCE;
            });
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The replay passes items2, isProfileVisible2 and the original defaults mask.
            scope.updateScope((Function2) new SectionLambda(index, count, mod, items2, isProfileVisible2, changed, defaults));
        }
    }

    /**
     * A label stays in colors.ink while its position is at most count. Example: with count 2,
     * positions 0, 1 and 2 are inked, and later ones use colors.graphite.
     */
    public static final void drawItemRow(List items, int count, Composer composer, int changed) {
        Composer composerImpl = composer.startRestartGroup(-2101943026);
        int i = changed;
        if ((changed & 0x6) == 0) {
            // With the items slot empty, bit 0x8 of changed selects changedInstance instead of
            // changed.
            i = (((changed & 0x8) == 0 ? composerImpl.changed(items) : composerImpl.changedInstance(items)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            i |= composerImpl.changed(count) ? 32 : 16;
        }

        // 19 keeps the low bit and the lower bits of the items and count slots. 18 means both are
        // unchanged.
        if (composerImpl.shouldExecute((i & 19) != 18, i & 1)) {
            WelnoMexColors colors = (WelnoMexColors) composerImpl.consume(DoorIndicator.provider);
            Modifier pad = ComposeBridges.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, smallSpacing, 0.0f, 0.0f);
            ComposeBridges.row(composerImpl, pad, Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), (scope, c, f) -> {
                int idx = 0;
                // Each element is cast to String, so a non-String item throws ClassCastException
                // during composition.
                for (Object itemObj : (List<?>) items) {
                    String label = (String) itemObj;
                    TextStyle textStyle = TextStyles.overlineSmall;
                    // Every label gets weight 1, so the row's width is split equally among the
                    // labels.
                    Modifier weighted = ComposeBridges.weight((RowScope) scope, Modifier.Companion, 1.0f);
                    long color = ComposeBridges.colorValue(idx <= count ? colors.ink : colors.graphite);
                    DatePickerComposables.StyledText(label, textStyle, weighted, color, 1, ComposeBridges.textAlignOf(3), false, c, 24576, 64);
                    idx++;
                }
                return Unit.INSTANCE;
            });
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // PartActions gets items, count, the original changed flags and 1.
            scope.updateScope(new PartActions(items, count, changed, 1));
        }
    }
}
