/*
 * Stores the arguments for CatalogScreens.showSuggestionResult and makes that call when invoked
 * with a b1.n_2 and an Integer. The ready state, UI state, currency and view model are passed on
 * unchanged. Both branches of the classId switch are identical, so classId has no effect on the
 * result.
 */
package app.lengths;

import app.order.ui.CatalogScreens;

import com.welnomex.mobile.core.money.CurrencyMeta;

public final class CurrencyMaterialAction implements za.p_2 {
    public final int $classId;
    public final ReadyState2 $state;
    public final StockLengthsUiState $result;
    public final CurrencyMeta $currency;
    public final StockLengthViewModel $viewModel;
    /**
     * Flag bits from the caller; invoke sets bit 0 with | 1 before passing them to b1.u_2.H, so 2
     * becomes 3.
     */
    public final int $$changed;

    public CurrencyMaterialAction(ReadyState2 state, StockLengthsUiState result, CurrencyMeta currency, StockLengthViewModel viewModel, int changed, int classId) {
        this.$classId = classId;
        this.$state = state;
        this.$result = result;
        this.$currency = currency;
        this.$viewModel = viewModel;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$classId) {
            case 0:
                {
                    // The first argument must be a b1.n_2. The Integer is only unboxed, so null
                    // throws NullPointerException.
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    int changed = b1.u_2.H(this.$$changed | 1);
                    CatalogScreens.showSuggestionResult(this.$state, this.$result, this.$currency, this.$viewModel, $composer, changed);
                    break;
                }
            default:
                {
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    int changed = b1.u_2.H(this.$$changed | 1);
                    CatalogScreens.showSuggestionResult(this.$state, this.$result, this.$currency, this.$viewModel, $composer, changed);
                    break;
                }
        }
        return ka.z_2.a;
    }
}
