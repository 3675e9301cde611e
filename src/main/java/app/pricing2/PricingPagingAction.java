/*
 * Re-invokes one surcharge editor section from CatalogScreens with the captured UI state and view
 * model. Index 0 shows the bending section, and any other index shows the surcharge section. The
 * stored flags are passed with bit 0 set, so the incoming int only has to be a Number.
 */
package app.pricing2;

import app.flow.Composer;
import app.flow.Updater;
import app.order.ui.CatalogScreens;
import ka.Unit;
import za.Function2;

/** Recomposes the bending section or the surcharge section. */
public final class PricingPagingAction implements Function2 {
    /**
     * Flags from the creating composition, reused on each invoke.
     */
    public final int changed;
    public final int index;
    public final SurchargesUiState $uiState;
    public final SurchargeEditViewModel $viewModel;

    /**
     * Argument order is state, view model, flags, index.
     */
    public PricingPagingAction(SurchargesUiState surchargesUiState, SurchargeEditViewModel surchargeEditViewModel, int i, int i2) {
        this.index = i2;
        this.$uiState = surchargesUiState;
        this.$viewModel = surchargeEditViewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
            case 0:
                // For example, stored flags 4 give 4 | 1 = 5 for updateChangedFlags.
                int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
                SurchargesUiState surchargesUiState = this.$uiState;
                SurchargeEditViewModel surchargeEditViewModel = this.$viewModel;
                CatalogScreens.showBendingSection(surchargesUiState, surchargeEditViewModel, composer, updateChangedFlags);
                break;
            // Every index except 0 reaches SurchargeSection.
            default:
                int updateChangedFlags2 = Updater.updateChangedFlags(this.changed | 1);
                SurchargesUiState surchargesUiState2 = this.$uiState;
                SurchargeEditViewModel surchargeEditViewModel2 = this.$viewModel;
                CatalogScreens.SurchargeSection(surchargesUiState2, surchargeEditViewModel2, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
