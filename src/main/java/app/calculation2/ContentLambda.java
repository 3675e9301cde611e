/*
 * Wraps a MaterialsSheet.MissingSizesMessage call as a two-argument function of composer and
 * changed value, using the modifier, size and flags captured at construction.
 */
package app.calculation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

    public final s1.p_2 modifier;
    public final float size;
    public final int flags;

    public ContentLambda(s1.p_2 modifier, float size, int flags) {
        this.modifier = modifier;
        this.size = size;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        b1.n_2 composer = (b1.n_2) composerArg;
        ((Number) changedArg).intValue();
        // The incoming changed value is read but ignored; the stored flags get bit 0 set first, so
        // flags 4 become 5 before b1.u_2.H.
        int updatedFlags = b1.u_2.H(this.flags | 1);
        MaterialsSheet.MissingSizesMessage(this.modifier, this.size, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
