/*
 * Serves two composable roles chosen by constructor. The three-argument form (index 0) emits one
 * filled button per PeriodType entry. The four-argument form (index 1) re-invokes StatusChipRow
 * with the same period, selected flag and change callback. In the button branch, each button's
 * click handler is an EnumActionInvoker over its own period and the callback, reused across
 * recompositions while its keys are unchanged.
 */
package app.pricing2;

import app.flow.Composer;
import app.flow.ComposerEmpty2;
import app.flow.ComposerImpl;
import app.flow.Updater;
import app.formula.ComposeUiHelpers;
import app.net.PeriodType;
import app.ui.screens.EnumActionInvoker;
import app.ui3.ActionButtonsKt;
import ka.Unit;
import za.Function0;
import za.Function1;
import za.Function2;

/** Content of the period chips row, or recomposition of the status chip row. */
public final class PricingRuleAction implements Function2 {
    public final int index;
    public final PeriodType $ratingPeriod;
    public final Function1 $onChanged;
    /**
     * Combined with the stored period to decide each button's final FilledButton argument.
     */
    public final boolean $selected;

    /**
     * Builds the button-row role, so index is 0.
     */
    public PricingRuleAction(PeriodType periodType, boolean z, Function1 function1) {
        this.index = 0;
        this.$ratingPeriod = periodType;
        this.$selected = z;
        this.$onChanged = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (index) {
            case 0:
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Emits the buttons only when shouldExecute agrees. Flags 3 pass (1, true) and
                // flags 2 pass (0, false). Otherwise the group is skipped.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // One button per entry, in getEntries order, each labelled with its period's
                    // label.
                    for (PeriodType periodType : PeriodType.getEntries()) {
                        String text = periodType.label;
                        PeriodType periodType2 = this.$ratingPeriod;
                        // Only the button for the stored period gets true, and only when selected
                        // is false. With selected true, every button gets false.
                        boolean z = periodType == periodType2 && !this.$selected;
                        Function1 function1 = this.$onChanged;
                        // The handler is keyed on the callback and on this period's ordinal. A new
                        // callback rebuilds every button's handler, while a stable one lets the
                        // remembered handlers be reused.
                        boolean changed = composerImpl.changed(function1) | composerImpl.changed(periodType.ordinal());
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (changed || rememberedValue == ComposerEmpty2.Empty) {
                            rememberedValue = new EnumActionInvoker(1, periodType, function1);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        ActionButtonsKt.FilledButton(0, composer, text, null, (Function0) rememberedValue, z);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Constant flags 1. This branch ignores the incoming int.
                int updateChangedFlags = Updater.updateChangedFlags(1);
                PeriodType periodType4 = this.$ratingPeriod;
                boolean z2 = this.$selected;
                Function1<? super PeriodType, Unit> function12 = this.$onChanged;
                ComposeUiHelpers.StatusChipRow(periodType4, z2, function12, composer, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the status-chip-row role, so index is 1.
     */
    public PricingRuleAction(PeriodType periodType, boolean z, Function1 function1, int i) {
        this.index = 1;
        this.$ratingPeriod = periodType;
        this.$selected = z;
        this.$onChanged = function1;
    }
}
