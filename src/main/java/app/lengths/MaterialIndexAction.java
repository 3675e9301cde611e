/*
 * Makes one of two calls with a stored UI state and view model. The call is chosen by classId: 0
 * calls CommonUtils.showScreenInputs, and 1 or any other value calls
 * OrderComposables.showStockLengthContent.
 */
package app.lengths;

import app.formula.CommonUtils;
import app.formula.OrderComposables;

public final class MaterialIndexAction implements za.p_2 {
    public final int $classId;
    public final StockLengthsUiState $uiState;
    public final StockLengthViewModel $viewModel;
    /**
     * Flag bits; every branch ORs in 1 before b1.u_2.H, so bit 0 is always set, for example 8
     * becomes 9.
     */
    public final int $$changed;

    public MaterialIndexAction(StockLengthsUiState uiState, StockLengthViewModel viewModel, int changed, int classId) {
        this.$classId = classId;
        this.$uiState = uiState;
        this.$viewModel = viewModel;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$classId;
        b1.n_2 $composer = (b1.n_2) obj;
        ((Integer) obj2).intValue();
        switch (classId) {
            case 0:
                {
                    int changed = b1.u_2.H(this.$$changed | 1);
                    CommonUtils.showScreenInputs(this.$uiState, this.$viewModel, $composer, changed);
                    break;
                }
            case 1:
                {
                    int changed = b1.u_2.H(this.$$changed | 1);
                    OrderComposables.showStockLengthContent(this.$uiState, this.$viewModel, $composer, changed);
                    break;
                }
            // Any classId other than 0 or 1, including negatives, ends up in the same call as case
            // 1.
            default:
                {
                    int changed = b1.u_2.H(this.$$changed | 1);
                    OrderComposables.showStockLengthContent(this.$uiState, this.$viewModel, $composer, changed);
                    break;
                }
        }
        return ka.z_2.a;
    }
}
