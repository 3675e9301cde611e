/*
 * Defers one of two CalculationScreens calls with the view state, a ServiceCallLambda and an
 * action callback captured at construction; size picks which call is made.
 */
package app.calculation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {

    public final int size;
    public final CalculationViewState info;
    public final ServiceCallLambda state;
    public final Function1 onAction;
    public final int changed;

    public SectionLambda(CalculationViewState info, ServiceCallLambda state, Function1 onAction, int changed, int size) {
        this.size = size;
        this.info = info;
        this.state = state;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        b1.n_2 composer;
        // Sizes 0 and 1 both render the step bar. Every other value, negative ones included,
        // renders the step content.
        switch (this.size) {
            case 0 -> {
                composer = (b1.n_2) composerArg;
                ((Number) changedArg).intValue();
                // The flags are the stored changed with bit 0 set (2 becomes 3), passed through
                // b1.u_2.H. The changed argument of invoke is ignored in every branch.
                updatedFlags = b1.u_2.H(this.changed | 1);
                CalculationScreens.renderStepBar(this.info, this.state, this.onAction, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1 -> {
                composer = (b1.n_2) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = b1.u_2.H(this.changed | 1);
                CalculationScreens.renderStepBar(this.info, this.state, this.onAction, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default -> {
                composer = (b1.n_2) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = b1.u_2.H(this.changed | 1);
                CalculationScreens.renderStepContent(this.info, this.state, this.onAction, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
