/*
 * Holds a UiState, a CalculationDetailsViewModel and change flags, and on each call passes them to
 * either ComposeHelpers.DeletionDialog or ComposeHelpers.DeleteConfirmation, with the same
 * arguments in the same order.
 */
package app.calculation;

import app.shared.ComposeHelpers;

public final class ItemAction implements za.p_2 {
    public final int $$changed;
    public final CalculationDetailsViewModel $pricing;
    public final UiState $source;
    public final int $variant;

    public ItemAction(UiState source, CalculationDetailsViewModel pricing, int changed, int variant) {
        this.$variant = variant;
        this.$source = source;
        this.$pricing = pricing;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.$variant;
        b1.n_2 composer = (b1.n_2) p1;
        ((Integer) p2).intValue();
        // Variants 0 and 1 call DeletionDialog; 2 and any other value, including negatives, call
        // DeleteConfirmation.
        switch (i) {
            case 0:
                // The flags reach b1.u_2.H with bit 0 set, so changed 0 is passed as 1.
                ComposeHelpers.DeletionDialog(this.$source, this.$pricing, composer, b1.u_2.H(this.$$changed | 1));
                break;
            case 1:
                ComposeHelpers.DeletionDialog(this.$source, this.$pricing, composer, b1.u_2.H(this.$$changed | 1));
                break;
            case 2:
                ComposeHelpers.DeleteConfirmation(this.$source, this.$pricing, composer, b1.u_2.H(this.$$changed | 1));
                break;
            default:
                ComposeHelpers.DeleteConfirmation(this.$source, this.$pricing, composer, b1.u_2.H(this.$$changed | 1));
                break;
        }
        return ka.z_2.a;
    }
}
