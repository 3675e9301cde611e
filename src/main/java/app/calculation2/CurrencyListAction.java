/*
 * Stores the arguments of one CalculationScreens.GlazingList call and repeats that call when
 * invoked with a b1.n_2 and an Integer. The constructor copies its seven arguments into final
 * fields, and invoke passes them back in the same order, so each instance always makes the same
 * call. Both switch branches are identical, so the classId value does not change the outcome.
 */
package app.calculation2;

import com.welnomex.mobile.core.money.CurrencyMeta;

import java.util.List;

public final class CurrencyListAction implements za.p_2 {
    public final int $classId;
    public final List $options;
    public final String $label;
    public final CurrencyMeta $currency;
    public final String $title;
    public final za.l_2 $showDimensions;
    /**
     * Flag bits given at construction; invoke sets bit 0 with | 1 before passing them to b1.u_2.H,
     * so 0 becomes 1 and 6 becomes 7.
     */
    public final int $$changed;

    public CurrencyListAction(List options, String label, CurrencyMeta currency, String title, za.l_2 showDimensions, int changed, int classId) {
        this.$classId = classId;
        this.$options = options;
        this.$label = label;
        this.$currency = currency;
        this.$title = title;
        this.$showDimensions = showDimensions;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$classId) {
            case 0:
                {
                    // The Integer argument is only cast and unboxed, and its value is thrown away;
                    // a non-Integer throws ClassCastException and null throws
                    // NullPointerException.
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    int changed = b1.u_2.H(this.$$changed | 1);
                    CalculationScreens.GlazingList(this.$options, this.$label, this.$currency, this.$title, this.$showDimensions, $composer, changed);
                    break;
                }
            default:
                {
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).intValue();
                    int changed = b1.u_2.H(this.$$changed | 1);
                    CalculationScreens.GlazingList(this.$options, this.$label, this.$currency, this.$title, this.$showDimensions, $composer, changed);
                    break;
                }
        }
        return ka.z_2.a;
    }
}
