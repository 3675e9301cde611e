/*
 * Makes a call again for one GearLeafProfileOption on invoke. Variants 0 and 1 draw
 * SelreVioContent.ColorSelectionNotes, and every other variant draws ColorSwatch, each with
 * $$changed passed through H after bit 0 is set.
 */
package app.selrevio;

import app.sliding.GearLeafProfileOption;

public final class ItemLambda implements za.p_2 {
    public final int variant;
    public final GearLeafProfileOption $item;
    public final int $$changed;

    public ItemLambda(GearLeafProfileOption gLeafProfileOption, int i, int i2) {
        this.variant = i2;
        this.$item = gLeafProfileOption;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.n_2 composer = (b1.n_2) obj;
        int flags;
        switch (this.variant) {
            case 0:
                flags = b1.u_2.H(this.$$changed | 1);
                SelreVioContent.ColorSelectionNotes(this.$item, composer, flags);
                break;
            case 1:
                flags = b1.u_2.H(this.$$changed | 1);
                SelreVioContent.ColorSelectionNotes(this.$item, composer, flags);
                break;
            // Any variant other than 0 or 1, such as 2 or -1, lands here and draws the swatch
            // instead of the notes.
            default:
                flags = b1.u_2.H(this.$$changed | 1);
                SelreVioContent.ColorSwatch(this.$item, composer, flags);
                break;
        }
        return ka.z_2.a;
    }
}
