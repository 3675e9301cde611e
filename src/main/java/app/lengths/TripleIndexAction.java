/*
 * Calls one of two order-list functions with a stored ProductionUiState, ProductionViewModel and
 * za.l_2. classId 1 calls OrderListHeader, while 0 and every other value call OrderListSection.
 * All three stored values are passed in the same order to either function.
 */
package app.lengths;

import app.formula.OrderScreensKt;

public final class TripleIndexAction implements za.p_2 {
    public final int $classId;
    public final ProductionUiState $resource;
    public final ProductionViewModel $viewModel;
    public final za.l_2 $onBack;
    /**
     * Flag bits; each branch passes $$changed | 1 to b1.u_2.H, so 4 becomes 5.
     */
    public final int $$changed;

    public TripleIndexAction(ProductionUiState resource, ProductionViewModel viewModel, za.l_2 onBack, int changed, int classId) {
        this.$classId = classId;
        this.$resource = resource;
        this.$viewModel = viewModel;
        this.$onBack = onBack;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$classId;
        // The cast is done once before the switch, so a non-b1.n_2 argument fails before any
        // branch runs.
        b1.n_2 $composer = (b1.n_2) obj;
        ((Integer) obj2).intValue();
        switch (classId) {
            case 0:
                {
                    int changed = b1.u_2.H(this.$$changed | 1);
                    OrderScreensKt.OrderListSection(this.$resource, this.$viewModel, this.$onBack, $composer, changed);
                    break;
                }
            case 1:
                {
                    int changed = b1.u_2.H(this.$$changed | 1);
                    OrderScreensKt.OrderListHeader(this.$resource, this.$viewModel, this.$onBack, $composer, changed);
                    break;
                }
            // Any classId other than 1 gets the same OrderListSection call as case 0.
            default:
                {
                    int changed = b1.u_2.H(this.$$changed | 1);
                    OrderScreensKt.OrderListSection(this.$resource, this.$viewModel, this.$onBack, $composer, changed);
                    break;
                }
        }
        return ka.z_2.a;
    }
}
