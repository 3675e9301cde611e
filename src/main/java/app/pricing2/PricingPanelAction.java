/*
 * Re-invokes one section of the formula screen with the captured FormulaUiState and
 * PricingRulesViewModel, chosen by index. Index 0 gives the conditions section, 1 and 2 give the
 * save buttons, 3 gives the formula editor, and any other value gives the coefficient fields. Each
 * branch hands over the stored changed flags with bit 0 set. The incoming int is cast to Number
 * but does not affect the choice.
 */
package app.pricing2;

import app.formula.FormulaScreenKt;
import app.flow.Updater;
import app.flow.Composer;
import ka.Unit;
import za.Function2;

/** Recomposes the sections of the formula screen. */
public final class PricingPanelAction implements Function2 {
    public final int changed;
    /**
     * The mapping is not one-to-one: 1 and 2 both give SaveButtons, and every value outside 0–3
     * gives CoefficientFields.
     */
    public final int index;
    public final FormulaUiState $uiState;
    public final PricingRulesViewModel $viewModel;

    /**
     * Argument order is state, view model, flags, index.
     */
    public PricingPanelAction(FormulaUiState formulaUiState, PricingRulesViewModel pricingRulesViewModel, int i, int i2) {
        this.index = i2;
        this.$uiState = formulaUiState;
        this.$viewModel = pricingRulesViewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
            case 0:
                // For example, stored flags 2 become 3 before updateChangedFlags.
                int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
                FormulaUiState formulaUiState = this.$uiState;
                PricingRulesViewModel pricingRulesViewModel = this.$viewModel;
                FormulaScreenKt.ConditionsSection(formulaUiState, pricingRulesViewModel, composer, updateChangedFlags);
                break;
            case 1:
                int updateChangedFlags2 = Updater.updateChangedFlags(this.changed | 1);
                FormulaUiState formulaUiState2 = this.$uiState;
                PricingRulesViewModel pricingRulesViewModel2 = this.$viewModel;
                FormulaScreenKt.SaveButtons(formulaUiState2, pricingRulesViewModel2, composer, updateChangedFlags2);
                break;
            // Same call as case 1.
            case 2:
                int updateChangedFlags3 = Updater.updateChangedFlags(this.changed | 1);
                FormulaUiState formulaUiState3 = this.$uiState;
                PricingRulesViewModel pricingRulesViewModel3 = this.$viewModel;
                FormulaScreenKt.SaveButtons(formulaUiState3, pricingRulesViewModel3, composer, updateChangedFlags3);
                break;
            case 3:
                int updateChangedFlags4 = Updater.updateChangedFlags(this.changed | 1);
                FormulaUiState formulaUiState4 = this.$uiState;
                PricingRulesViewModel pricingRulesViewModel4 = this.$viewModel;
                FormulaScreenKt.FormulaEditor(formulaUiState4, pricingRulesViewModel4, composer, updateChangedFlags4);
                break;
            // Reached for 4 and for any value outside 0–3, including negative ones.
            default:
                int updateChangedFlags5 = Updater.updateChangedFlags(this.changed | 1);
                FormulaUiState formulaUiState5 = this.$uiState;
                PricingRulesViewModel pricingRulesViewModel5 = this.$viewModel;
                FormulaScreenKt.CoefficientFields(formulaUiState5, pricingRulesViewModel5, composer, updateChangedFlags5);
                break;
        }
        return Unit.INSTANCE;
    }
}
