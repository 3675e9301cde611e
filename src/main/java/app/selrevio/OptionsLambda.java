/*
 * Wraps one call to SystemPickerKt.showSystemContent with the captured items, labels, subtitle,
 * enabled state and selection callback. The five-argument constructor gives variant 0, which acts
 * as composable content: it reads the second invoke argument as flags, draws only when Q accepts
 * them, and otherwise calls T. Other variants ignore that argument and always draw, passing H(1)
 * as the flags.
 */
package app.selrevio;

import java.util.List;

public final class OptionsLambda implements za.p_2 {
    public final int variant;
    public final List $items;
    public final List $labels;
    public final String $subtitle;
    public final boolean $enabled;
    public final za.l_2 $onSelected;

    public OptionsLambda(List list, List list2, String str, boolean z, za.l_2 function1) {
        this.variant = 0;
        this.$items = list;
        this.$labels = list2;
        this.$subtitle = str;
        this.$enabled = z;
        this.$onSelected = function1;
    }

    public OptionsLambda(List list, List list2, String str, boolean z, za.l_2 function1, int i, int i2) {
        this.variant = i2;
        this.$items = list;
        this.$labels = list2;
        this.$subtitle = str;
        this.$enabled = z;
        this.$onSelected = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.n_2 composer = (b1.n_2) obj;
        int intValue;
        switch (this.variant) {
            case 0:
                // Bit 0 and the low two bits of the passed flags go to Q. For intValue 2, Q
                // receives 0 and false; for 3 it receives 1 and true.
                intValue = (Integer) obj2;
                if (((b1.m0_2) composer).Q(intValue & 1, (intValue & 3) != 2)) {
                    SystemPickerKt.showSystemContent(this.$items, this.$labels, this.$subtitle, this.$enabled, this.$onSelected, composer, 0);
                } else {
                    ((b1.m0_2) composer).T();
                }
                break;
            case 1:
                intValue = b1.u_2.H(1);
                SystemPickerKt.showSystemContent(this.$items, this.$labels, this.$subtitle, this.$enabled, this.$onSelected, composer, intValue);
                break;
            default:
                intValue = b1.u_2.H(1);
                SystemPickerKt.showSystemContent(this.$items, this.$labels, this.$subtitle, this.$enabled, this.$onSelected, composer, intValue);
                break;
        }
        return ka.z_2.a;
    }
}
