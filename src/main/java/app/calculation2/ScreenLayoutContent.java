/*
 * Two-argument callback that calls CalculationScreens.renderEditorToolbar. It passes the captured
 * wizard state, wizard view model, configurator view model, sketch state and action, plus the
 * stored flags with bit 0 set. Both kind branches make the identical call.
 */
package app.calculation2;

import app.sketch.ProductConfiguratorViewModel;
import app.sketch.SketchEditorUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenLayoutContent implements Function2 {
    public final int $kind;
    public final CalcWizardUiState $state;
    public final CalculationWizardViewModel $onEdit;
    /**
     * Typed as ProductConfiguratorViewModel whatever its name, and passed as renderEditorToolbar's
     * third argument.
     */
    public final ProductConfiguratorViewModel $rowsHint;
    public final SketchEditorUiState $sample;
    public final Function0 $onAction;
    /**
     * Passed on as H($$changed | 1); changed = 8 gives H(9).
     */
    public final int $$changed;

    public ScreenLayoutContent(CalcWizardUiState state, CalculationWizardViewModel onEdit, ProductConfiguratorViewModel rowsHint, SketchEditorUiState sample, Function0 onAction, int changed, int kind) {
        this.$kind = kind;
        this.$state = state;
        this.$onEdit = onEdit;
        this.$rowsHint = rowsHint;
        this.$sample = sample;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                // The second argument's int value is read but not used.
                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) obj2).intValue();
                CalculationScreens.renderEditorToolbar(this.$state, this.$onEdit, this.$rowsHint, this.$sample, this.$onAction, composer, b1.u_2.H(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                b1.n_2 composer2 = (b1.n_2) obj;
                ((Integer) obj2).intValue();
                CalculationScreens.renderEditorToolbar(this.$state, this.$onEdit, this.$rowsHint, this.$sample, this.$onAction, composer2, b1.u_2.H(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
