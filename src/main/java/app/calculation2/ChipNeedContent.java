/*
 * Two-argument callback that forwards its captured CuttingMode, Availability and Function1 to a
 * CuttingModeComponents renderer chosen by $kind. The first argument is passed as the composer and
 * the flag value is fixed. The constructor's changed argument is not kept, so every call passes
 * H(65) whatever value was given.
 */
package app.calculation2;

import app.network2.Availability;
import app.sliding.CuttingMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChipNeedContent implements Function2 {
    public final int $kind;
    public final CuttingMode $chipNeed;
    public final Availability $context;
    public final Function1 $onResult;

    public ChipNeedContent(CuttingMode chipNeed, Availability context, Function1 onResult, int changed, int kind) {
        this.$kind = kind;
        this.$chipNeed = chipNeed;
        this.$context = context;
        this.$onResult = onResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                // The second argument is only cast to Integer and its value is discarded; a
                // non-Integer argument makes the cast throw ClassCastException.
                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                // Kind 0 renders the cutting-mode section.
                CuttingModeComponents.renderCuttingModeSection(this.$chipNeed, this.$context, this.$onResult, composer, b1.u_2.H(65));
                return Unit.INSTANCE;
            // Any kind other than 0 renders the rows instead, with the same captured arguments.
            default:
                b1.n_2 composer2 = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                CuttingModeComponents.renderRows(this.$chipNeed, this.$context, this.$onResult, composer2, b1.u_2.H(65));
                return Unit.INSTANCE;
        }
    }
}
