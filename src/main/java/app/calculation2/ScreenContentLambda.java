/*
 * Two-argument callback that re-renders one of two CalculationScreens views from the captured
 * CalcWizardUiState. Kinds 0 and 1 call renderConstructorPanel, and every other kind calls
 * SecondaryPosition. Each call passes the stored changed flags through H with bit 0 set.
 */
package app.calculation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int $kind;
    public final CalcWizardUiState $state;
    /**
     * With changed = 0 the call receives H(1); with changed = 4 it receives H(5).
     */
    public final int $$changed;

    public ScreenContentLambda(CalcWizardUiState state, int changed, int kind) {
        this.$kind = kind;
        this.$state = state;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                // The second argument's value is read and discarded; only the first is used.
                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) obj2).intValue();
                CalculationScreens.renderConstructorPanel(this.$state, composer, b1.u_2.H(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                b1.n_2 composer2 = (b1.n_2) obj;
                ((Integer) obj2).intValue();
                CalculationScreens.renderConstructorPanel(this.$state, composer2, b1.u_2.H(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                b1.n_2 composer3 = (b1.n_2) obj;
                ((Integer) obj2).intValue();
                CalculationScreens.SecondaryPosition(this.$state, composer3, b1.u_2.H(this.$$changed | 1));
                return Unit.INSTANCE;
            // Also reached by negative kinds and any kind above 2.
            default:
                b1.n_2 composer4 = (b1.n_2) obj;
                ((Integer) obj2).intValue();
                CalculationScreens.SecondaryPosition(this.$state, composer4, b1.u_2.H(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
