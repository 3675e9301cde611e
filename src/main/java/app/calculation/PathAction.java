/*
 * Binds a Headers2 value, the QuotationUnlockViewModel, a text and change flags, and each call
 * passes them with the given composer to ComposeHelpers.BlockingNotice.
 */
package app.calculation;

import app.shared.ComposeHelpers;

public final class PathAction implements za.p_2 {
    public final QuotationUnlockViewModel $calcOwner;
    public final int $$changed;
    public final Headers2 $prefs;
    public final String $text;
    public final int $variant;

    public PathAction(Headers2 prefs, QuotationUnlockViewModel calcOwner, String text, int changed, int variant) {
        this.$variant = variant;
        this.$prefs = prefs;
        this.$calcOwner = calcOwner;
        this.$text = text;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.$variant;
        b1.n_2 composer = (b1.n_2) p1;
        ((Integer) p2).intValue();
        // The two branches are the same call, so every variant value shows the same
        // BlockingNotice.
        switch (i) {
            case 0:
                // changed 10 reaches b1.u_2.H as 11 after bit 0 is set.
                ComposeHelpers.BlockingNotice(this.$prefs, this.$calcOwner, this.$text, composer, b1.u_2.H(this.$$changed | 1));
                break;
            default:
                ComposeHelpers.BlockingNotice(this.$prefs, this.$calcOwner, this.$text, composer, b1.u_2.H(this.$$changed | 1));
                break;
        }
        return ka.z_2.a;
    }
}
