/*
 * Captures a ProfileSheetRow, an enabled flag and changed flags, and on invoke draws them again
 * through ExtrasSheetContent.drawStatus, with the first argument as the composer. All three
 * variant branches make the same call, so variant does not change the output. Bit 0 of $$changed
 * is set before the flags reach H.
 */
package app.selrevio;

import app.sliding.ProfileSheetRow;

public final class FlagLambda implements za.p_2 {
    public final int variant;
    public final ProfileSheetRow $this_drawStatus;
    public final boolean $enabled;
    public final int $$changed;

    /**
     * The argument order differs from the field order: i is the changed flags and i2 is the
     * variant.
     */
    public FlagLambda(ProfileSheetRow profileSheetRow, boolean z, int i, int i2) {
        this.variant = i2;
        this.$this_drawStatus = profileSheetRow;
        this.$enabled = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.n_2 composer = (b1.n_2) obj;
        int flags;
        switch (this.variant) {
            case 0:
                flags = b1.u_2.H(this.$$changed | 1);
                ExtrasSheetContent.drawStatus(this.$this_drawStatus, this.$enabled, composer, flags);
                break;
            case 1:
                flags = b1.u_2.H(this.$$changed | 1);
                ExtrasSheetContent.drawStatus(this.$this_drawStatus, this.$enabled, composer, flags);
                break;
            default:
                flags = b1.u_2.H(this.$$changed | 1);
                ExtrasSheetContent.drawStatus(this.$this_drawStatus, this.$enabled, composer, flags);
                break;
        }
        return ka.z_2.a;
    }
}
