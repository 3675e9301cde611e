/*
 * Composable pieces that draw the leaf-profile part of a GearSheetInputs sheet. showSection is the
 * entry point. When the sheet has a leaf profile, it shows a selection list of every GearFamily
 * with its label. It then draws a padded column of legend rows through showItem, an optional
 * article line through showDetail and an optional hint through showHint, while showLabel titles
 * each legend row. Every function follows the same restart pattern: it derives its own flags from
 * whether its argument changed, draws or skips, and registers a lambda that calls it again with
 * the caller's flags.
 */
package app.selrevio;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import app.calculation2.RibbonComponentsKt;
import app.settings.ActionLambda;
import app.sliding.DoorLeafLegendRow;
import app.sliding.GearFamily;
import app.ui3.WelnoMexColors;
import app.ui3.ComposeBridges;
import app.ui3.DatePickerComposables;
import app.ui3.DoorIndicator;
import app.ui3.TextStyles;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;

public abstract class PriceSections {
    /**
     * This gap is set to 4 in the static block. It is used between a legend row's label and its
     * parts, and between the article caption and the article text.
     */
    public static final float spacing;

    public static final void showLabel(String str, Composer composer, int i) {
        Composer composerImpl = composer.startRestartGroup(-1604246828);
        // The value 4 marks str as changed and 2 marks it unchanged, ORed onto the caller's flags.
        // For example, i = 0 with an unchanged label gives 2, so (2 & 3) != 2 is false and drawing
        // may be skipped.
        int i2 = (composerImpl.changed(str) ? 4 : 2) | i;
        if (composerImpl.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            // The label is drawn in the graphite colour from the colours supplied through
            // DoorIndicator.provider. Only bits 1 to 3 of the flags (i2 & 14) are passed on to
            // StyledText.
            DatePickerComposables.StyledText(str, TextStyles.headlineSmall, null, ComposeBridges.colorValue(((WelnoMexColors) composerImpl.consume(DoorIndicator.provider)).graphite), 1, null, false, composerImpl, i2 & 14, 100);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda gets the caller's i, not the derived i2, with 19 as its variant
            // number.
            scope.updateScope(new ActionLambda(str, i, 19));
        }
    }

    public static final void showHint(String str, Composer composer, int i) {
        Composer composerImpl = composer.startRestartGroup(-941971337);
        int i2 = (composerImpl.changed(str) ? 4 : 2) | i;
        if (composerImpl.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            TextStyle textStyle = TextStyles.headlineSmall;
            // The hint uses the error colour from the same provider, not the graphite colour used
            // for labels.
            long j = ComposeBridges.colorValue(((WelnoMexColors) composerImpl.consume(DoorIndicator.provider)).error);
            DatePickerComposables.StyledText(str, textStyle, ComposeBridges.padding(Modifier.Companion, 0.0F, 8, 0.0F, 0.0F), j, 0, null, false, composerImpl, i2 & 14, 112);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActionLambda(str, i, 18));
        }
    }

    public static final void showSection(GearSheetInputs section, Composer composer, int i) {
        Composer composerImpl = composer.startRestartGroup(1516250496);
        int i2;
        // Only when bits 1 and 2 of i are both clear is section passed to changed, so i = 6 skips
        // this and is used as is.
        if ((i & 6) == 0) {
            i2 = (composerImpl.changed(section) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if (composerImpl.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            GearLeafProfileInputs leafProfile = section.getLeafProfile();
            // A sheet without a leaf profile draws nothing here, but the restart scope is still
            // set up below.
            if (leafProfile != null) {
                List<GearFamily> entries = GearFamily.getEntries();
                // Options are built in GearFamily.getEntries order, one Pair of family and label
                // per entry, in a list sized up front to the entry count.
                ArrayList options = new ArrayList<>(entries.size());
                Iterator<GearFamily> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    GearFamily family = (GearFamily) iterator.next();
                    String label = family.getLabel();
                    options.add(new Pair(family, label));
                }
                // The list is given the profile's current family and its onPick callback.
                RibbonComponentsKt.selectionList(options, leafProfile.getFamily(), leafProfile.getOnPick(), composerImpl, 0);
                Modifier modifierPadding = ComposeBridges.padding(Modifier.Companion, 0.0F, 10, 0.0F, 0.0F);
                // The legend, article and hint are read once here, before the column lambda is
                // built, so the lambda draws the values the profile held at this point.
                List legend = leafProfile.getLegend();
                String article = leafProfile.getArticle();
                String hint = leafProfile.getHint();
                ComposeBridges.column(composerImpl, modifierPadding, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (scope, c, f) -> {
                    // size is read once, so rows added to legend during the loop are not drawn.
                    int size = legend.size();
                    int index = 0;
                    while (index < size) {
                        Object item = legend.get(index);
                        index++;
                        showItem((DoorLeafLegendRow) item, c, 0);
                    }
                    // A null article or hint draws nothing of its own.
                    if (article == null) {
                        // Each branch opens a replace group with its own key, so the present and
                        // absent cases stay distinct groups; the single endReplaceGroup below
                        // closes whichever group was opened.
                        c.startReplaceGroup(-1183750396);
                    } else {
                        c.startReplaceGroup(-1183750395);
                        showDetail(article, c, 0);
                    }
                    c.endReplaceGroup();
                    if (hint == null) {
                        c.startReplaceGroup(-1183709817);
                    } else {
                        c.startReplaceGroup(-1183709816);
                        showHint(hint, c, 0);
                    }
                    c.endReplaceGroup();
                    return Unit.INSTANCE;
                });
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope == null) {
            return;
        }
        // Variant 1 of SectionLambda calls showSection again with the same section and the
        // caller's i.
        scope.updateScope(new SectionLambda(section, i, 1));
    }

    public static final void showItem(DoorLeafLegendRow doorLeafLegendRow, Composer composer, int i) {
        Composer composerImpl = composer.startRestartGroup(-343611317);
        // changedInstance compares the row by identity, whereas the functions that take strings
        // compare with changed.
        int i2 = (composerImpl.changedInstance(doorLeafLegendRow) ? 4 : 2) | i;
        if (composerImpl.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            // The legend row: its label, then its articles, wrapping with the spacing between them.
            ComposeBridges.flowRow(composerImpl, ComposeBridges.padding(Modifier.Companion, 0.0F, 0.0F, 0.0F, 2), spacing, (scope, c, f) -> {
                showLabel(doorLeafLegendRow.getLabel(), c, 0);
                // Each part is cast to String and drawn in list order after the label.
                for (Object part : doorLeafLegendRow.getParts()) {
                    DatePickerComposables.StyledText((String) part, TextStyles.subtitleLarge, null, 0L, 0, null, false, c, 0, 124);
                }
                return Unit.INSTANCE;
            });
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Unlike the other functions here, the restart is an inline lambda that sets bit 0 of
            // i before calling showItem again.
            scope.updateScope((c, f) -> {
                showItem(doorLeafLegendRow, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public static final void showDetail(String str, Composer composer, int i) {
        Composer composerImpl = composer.startRestartGroup(363224340);
        int i2 = (composerImpl.changed(str) ? 4 : 2) | i;
        if (composerImpl.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            Modifier modifierPadding = ComposeBridges.padding(Modifier.Companion, 0.0F, 8, 0.0F, 0.0F);
            // The colours are read once, outside the row, so both texts share them: the caption is
            // drawn in graphite and the article text in ink.
            WelnoMexColors colors = (WelnoMexColors) composerImpl.consume(DoorIndicator.provider);
            ComposeBridges.row(composerImpl, modifierPadding, ComposeBridges.spacedBy(spacing), Alignment.Companion.getTop(), (scope, c, f) -> {
                TextStyle textStyle = TextStyles.headlineSmall;
                DatePickerComposables.StyledText("Полотно:", textStyle, null, ComposeBridges.colorValue(colors.graphite), 0, null, false, c, 6, 116);
                DatePickerComposables.StyledText(str, TextStyles.subtitleLarge, null, ComposeBridges.colorValue(colors.ink), 0, null, false, c, i2 & 14, 116);
                return Unit.INSTANCE;
            });
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActionLambda(str, i, 17));
        }
    }

    static {
        float f;
        f = 4;
        spacing = (float) f;
    }
}
