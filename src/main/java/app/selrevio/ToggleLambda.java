/*
 * Draws one selection indicator again for the captured $selected state. Variant 0 draws
 * QuantityControlsKt.toggleIndicator, and any other variant draws drawSelectionIndicator. Each
 * call passes $$changed with bit 0 set through H.
 */
package app.selrevio;

public final class ToggleLambda implements za.p_2 {
    public final int variant;
    public final boolean $selected;
    public final int $$changed;

    /**
     * The first int is the changed flags and the last is the variant. For example, (5, true, 1)
     * draws drawSelectionIndicator with flags from 5 | 1.
     */
    public ToggleLambda(int i, boolean z, int i2) {
        this.variant = i2;
        this.$selected = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.n_2 composer = (b1.n_2) obj;
        int flags;
        switch (this.variant) {
            case 0:
                flags = b1.u_2.H(this.$$changed | 1);
                QuantityControlsKt.toggleIndicator(this.$selected, composer, flags);
                break;
            case 1:
                flags = b1.u_2.H(this.$$changed | 1);
                QuantityControlsKt.drawSelectionIndicator(this.$selected, composer, flags);
                break;
            default:
                flags = b1.u_2.H(this.$$changed | 1);
                QuantityControlsKt.drawSelectionIndicator(this.$selected, composer, flags);
                break;
        }
        return ka.z_2.a;
    }
}
