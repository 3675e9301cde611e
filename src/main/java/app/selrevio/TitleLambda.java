/*
 * Calls SystemPickerKt.showBrandSection again with the captured title, items, subtitle, enabled
 * flag and selection callback. The first invoke argument is used as the composer and the second is
 * ignored. Both variants make the same call, so variant does not change the result.
 */
package app.selrevio;

import java.util.List;

public final class TitleLambda implements za.p_2 {
    public final int variant;
    public final String $title;
    public final List $items;
    public final String $subtitle;
    public final boolean $enabled;
    public final za.l_2 $onSelected;

    public TitleLambda(String str, List list, String str2, boolean z, za.l_2 function1, int i, int i2) {
        this.variant = i2;
        this.$title = str;
        this.$items = list;
        this.$subtitle = str2;
        this.$enabled = z;
        this.$onSelected = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.n_2 composer = (b1.n_2) obj;
        int flags;
        switch (this.variant) {
            case 0:
                // The flags always start from the constant 1, not from stored changed flags.
                flags = b1.u_2.H(1);
                SystemPickerKt.showBrandSection(this.$title, this.$items, this.$subtitle, this.$enabled, this.$onSelected, composer, flags);
                break;
            default:
                flags = b1.u_2.H(1);
                SystemPickerKt.showBrandSection(this.$title, this.$items, this.$subtitle, this.$enabled, this.$onSelected, composer, flags);
                break;
        }
        return ka.z_2.a;
    }
}
