/*
 * Stores the arguments of one NavItemKt.renderLabel call so that it can be made again with a
 * composer.
 */
package app.calculation2;

import app.network2.Availability;

public final class SizedInvoker implements za.p_2 {
    public final CategoryTile f$0;
    public final s1.p_2 f$1;
    public final long f$2;
    public final int f$3;
    public final Availability f$4;
    public final boolean f$5;
    public final int f$6;
    public final int f$7;

    /**
     * Parameters land in fields out of order (j in f$2, count in f$3, modifier in f$1), but invoke
     * passes them back in this constructor's order.
     */
    public SizedInvoker(CategoryTile categoryTile, long j, boolean z, Availability availability, int count, s1.p_2 modifier, int changed, int defaults) {
        this.f$0 = categoryTile;
        this.f$2 = j;
        this.f$5 = z;
        this.f$4 = availability;
        this.f$3 = count;
        this.f$1 = modifier;
        this.f$6 = changed;
        this.f$7 = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.n_2 composer = (b1.n_2) obj;
        ((Integer) obj2).getClass();
        // f$7 is passed on untouched; only f$6 gains its low bit.
        NavItemKt.renderLabel(this.f$0, this.f$2, this.f$5, this.f$4, this.f$3, this.f$1, composer, b1.u_2.H(this.f$6 | 1), this.f$7);
        return ka.z_2.a;
    }
}
