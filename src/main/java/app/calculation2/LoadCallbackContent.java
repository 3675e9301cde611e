/*
 * Two-argument callback that calls RibbonComponentsKt.presetRibbon with its captured
 * LayoutPresetRibbon and Function1. Both kind branches make the identical call, so the kind makes
 * no difference to the result.
 */
package app.calculation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoadCallbackContent implements Function2 {
    public final int $kind;
    public final LayoutPresetRibbon $repo;
    public final Function1 $onSelect;

    /**
     * changed is not kept, so the flag value does not depend on it.
     */
    public LoadCallbackContent(LayoutPresetRibbon repo, Function1 onSelect, int changed, int kind) {
        this.$kind = kind;
        this.$repo = repo;
        this.$onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                // The second argument is cast to Integer only; its value never reaches the call,
                // which always gets H(1).
                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                RibbonComponentsKt.presetRibbon(this.$repo, this.$onSelect, composer, b1.u_2.H(1));
                return Unit.INSTANCE;
            default:
                b1.n_2 composer2 = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                RibbonComponentsKt.presetRibbon(this.$repo, this.$onSelect, composer2, b1.u_2.H(1));
                return Unit.INSTANCE;
        }
    }
}
