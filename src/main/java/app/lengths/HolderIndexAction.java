/*
 * Calls OrderComposables.showCustomLengths with a stored StockLengthsUiState. Both classId
 * branches make the same call.
 */
package app.lengths;

import app.formula.OrderComposables;

public final class HolderIndexAction implements za.p_2 {
    public final int $classId;
    public final StockLengthsUiState $state;
    /**
     * Stored flags; bit 0 is set with | 1 on each call, so 0 goes to b1.u_2.H as 1.
     */
    public final int $$changed;

    public HolderIndexAction(StockLengthsUiState state, int changed, int classId) {
        this.$classId = classId;
        this.$state = state;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$classId;
        // The cast comes before the switch, so a wrong first argument fails before either branch
        // runs.
        b1.n_2 $composer = (b1.n_2) obj;
        ((Integer) obj2).intValue();
        switch (classId) {
            case 0:
                {
                    int changed = b1.u_2.H(this.$$changed | 1);
                    OrderComposables.showCustomLengths(this.$state, $composer, changed);
                    break;
                }
            default:
                {
                    int changed = b1.u_2.H(this.$$changed | 1);
                    OrderComposables.showCustomLengths(this.$state, $composer, changed);
                    break;
                }
        }
        return ka.z_2.a;
    }
}
