/*
 * Two-argument callback that re-invokes a CalculationScreens function with the captured form
 * state, MaterialsActions and PassportSheetCallbacks. Kinds 0 and 1 both call renderProfileScreen,
 * kind 2 calls renderProfileContent, and any other kind calls SummaryHeader. The stored changed
 * flags are passed on with bit 0 forced on.
 */
package app.calculation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FormFieldContent implements Function2 {
    public final int $kind;
    public final PassportSheetState $formState;
    public final MaterialsActions $field;
    public final PassportSheetCallbacks $callbacks;
    /**
     * Kept from construction. Each call sends H($$changed | 1): changed = 6 gives H(7), and
     * changed = 7 stays H(7).
     */
    public final int $$changed;

    public FormFieldContent(PassportSheetState formState, MaterialsActions field, PassportSheetCallbacks callbacks, int changed, int kind) {
        this.$kind = kind;
        this.$formState = formState;
        this.$field = field;
        this.$callbacks = callbacks;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) obj2).intValue();
                CalculationScreens.renderProfileScreen(this.$formState, this.$field, this.$callbacks, composer, b1.u_2.H(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                b1.n_2 composer2 = (b1.n_2) obj;
                ((Integer) obj2).intValue();
                CalculationScreens.renderProfileScreen(this.$formState, this.$field, this.$callbacks, composer2, b1.u_2.H(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                b1.n_2 composer3 = (b1.n_2) obj;
                ((Integer) obj2).intValue();
                CalculationScreens.renderProfileContent(this.$formState, this.$field, this.$callbacks, composer3, b1.u_2.H(this.$$changed | 1));
                return Unit.INSTANCE;
            // Reached for any kind other than 0, 1 and 2.
            default:
                b1.n_2 composer4 = (b1.n_2) obj;
                ((Integer) obj2).intValue();
                CalculationScreens.SummaryHeader(this.$formState, this.$field, this.$callbacks, composer4, b1.u_2.H(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
