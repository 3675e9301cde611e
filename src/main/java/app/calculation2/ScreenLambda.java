/*
 * Defers a MaterialsSheet.DimensionsLabel call as a function of composer and changed value, with
 * the row index, column index and label captured at construction.
 */
package app.calculation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {

    public final int variant;
    public final int rowIndex;
    public final int columnIndex;
    public final String label;
    public final int changed;

    public ScreenLambda(int rowIndex, int columnIndex, int changed, int variant, String label) {
        this.variant = variant;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variant 0 and every other variant lead to the same DimensionsLabel call with the same
        // arguments.
        switch (this.variant) {
            case 0: {
                b1.n_2 composer = (b1.n_2) composerArg;
                ((Number) changedArg).intValue();
                // Bit 0 is ORed into the stored changed before b1.u_2.H, so a stored 6 becomes 7.
                // The changed argument of invoke is read but not used.
                int updatedFlags = b1.u_2.H(this.changed | 1);
                MaterialsSheet.DimensionsLabel(this.rowIndex, this.columnIndex, this.label, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                b1.n_2 composer = (b1.n_2) composerArg;
                ((Number) changedArg).intValue();
                int updatedFlags = b1.u_2.H(this.changed | 1);
                MaterialsSheet.DimensionsLabel(this.rowIndex, this.columnIndex, this.label, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
