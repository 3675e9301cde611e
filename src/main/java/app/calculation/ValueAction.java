/*
 * Binds a Headers2 value, the QuotationUnlockViewModel and change flags, and each call passes them
 * with the composer to ComposeHelpers.DismissAction.
 */
package app.calculation;

import app.shared.ComposeHelpers;

public final class ValueAction implements za.p_2 {
    public final QuotationUnlockViewModel $calcOwner;
    public final int $$changed;
    public final Headers2 $prefs;
    public final int $variant;

    public ValueAction(Headers2 prefs, QuotationUnlockViewModel calcOwner, int changed, int variant) {
        this.$variant = variant;
        this.$prefs = prefs;
        this.$calcOwner = calcOwner;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.$variant;
        b1.n_2 composer = (b1.n_2) p1;
        ((Integer) p2).intValue();
        // Both branches make the same DismissAction call, so every variant value behaves alike;
        // changed 0 is passed on as 1.
        switch (i) {
            case 0:
                ComposeHelpers.DismissAction(this.$prefs, this.$calcOwner, composer, b1.u_2.H(this.$$changed | 1));
                break;
            default:
                ComposeHelpers.DismissAction(this.$prefs, this.$calcOwner, composer, b1.u_2.H(this.$$changed | 1));
                break;
        }
        return ka.z_2.a;
    }
}
