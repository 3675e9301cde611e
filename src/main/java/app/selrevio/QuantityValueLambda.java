/*
 * Calls QuantityControlsKt.quantityValue again for the quantity $q when invoked, passing $$changed
 * with bit 0 set through H. Here the flags come before the composer in the argument list.
 */
package app.selrevio;

public final class QuantityValueLambda implements za.p_2 {
    public final int $q;
    public final int $$changed;

    public QuantityValueLambda(int i, int i2) {
        this.$q = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.n_2 composer = (b1.n_2) obj;
        int intValue = b1.u_2.H(this.$$changed | 1);
        QuantityControlsKt.quantityValue(this.$q, intValue, composer);
        return ka.z_2.a;
    }
}
