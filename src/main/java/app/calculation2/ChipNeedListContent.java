/*
 * Two-argument callback in which every kind value (0, 1 or any other) makes the same call:
 * CuttingModeComponents.validateSelection with the captured CuttingMode and Availability, the
 * first argument as composer and H(65) as flags. The constructor's changed argument is not kept,
 * so the flag value never varies between instances.
 */
package app.calculation2;

import app.network2.Availability;
import app.sliding.CuttingMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChipNeedListContent implements Function2 {
    public final int $kind;
    public final CuttingMode $chipNeed;
    public final Availability $context;

    public ChipNeedListContent(CuttingMode chipNeed, Availability context, int changed, int kind) {
        this.$kind = kind;
        this.$chipNeed = chipNeed;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                // The second argument is cast to Integer only and otherwise ignored; the same
                // holds in the two branches below.
                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                CuttingModeComponents.validateSelection(this.$chipNeed, this.$context, composer, b1.u_2.H(65));
                return Unit.INSTANCE;
            case 1:
                b1.n_2 composer2 = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                CuttingModeComponents.validateSelection(this.$chipNeed, this.$context, composer2, b1.u_2.H(65));
                return Unit.INSTANCE;
            // Covers every kind other than 0 and 1, including negative values, with an identical
            // call.
            default:
                b1.n_2 composer3 = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                CuttingModeComponents.validateSelection(this.$chipNeed, this.$context, composer3, b1.u_2.H(65));
                return Unit.INSTANCE;
        }
    }
}
