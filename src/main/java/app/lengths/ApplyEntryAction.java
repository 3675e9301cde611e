/*
 * Stores the arguments for CommonUtils.showQuantityPickerEntry and makes that call when invoked
 * with a b1.n_2 and an Integer. The material, editability, state and view model are held in final
 * fields and passed on unchanged. Both branches of the classId switch make the same call, so every
 * classId gives the same result.
 */
package app.lengths;

import app.formula.CommonUtils;
import app.units.Editability;

import com.welnomex.mobile.feature.production.data.CuttableMaterial;

public final class ApplyEntryAction implements za.p_2 {
    public final int $classId;
    public final CuttableMaterial $material;
    public final Editability $editability;
    public final StockLengthsUiState $state;
    public final StockLengthViewModel $viewModel;
    /**
     * Flag bits from the caller; each call sets bit 0 with | 1 before b1.u_2.H, so 4 becomes 5.
     */
    public final int $$changed;

    public ApplyEntryAction(CuttableMaterial material, Editability editability, StockLengthsUiState state, StockLengthViewModel viewModel, int changed, int classId) {
        $classId = classId;
        $material = material;
        $editability = editability;
        $state = state;
        $viewModel = viewModel;
        $$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$classId) {
            case 0:
                {
                    // The first argument must be a b1.n_2, or the cast throws ClassCastException;
                    // the Integer is unboxed only to check its type and is never read.
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    int changed = b1.u_2.H($$changed | 1);
                    CommonUtils.showQuantityPickerEntry($material, $editability, $state, $viewModel, $composer, changed);
                    break;
                }
            default:
                {
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    int changed = b1.u_2.H($$changed | 1);
                    CommonUtils.showQuantityPickerEntry($material, $editability, $state, $viewModel, $composer, changed);
                    break;
                }
        }
        return ka.z_2.a;
    }
}
