/*
 * Calls one of two row functions with a stored pair of strings and an s1.p_2. classId 0 calls
 * FormulaScreenKt.LabeledValueRow, and any other value calls QuantityControlsKt.QuantityRow. Both
 * receive $tab, $text and $modifier in the same positions.
 */
package app.lengths;

import app.selrevio.QuantityControlsKt;
import app.formula.FormulaScreenKt;

public final class StringPairAction implements za.p_2 {
    public final int $classId;
    public final String $tab;
    public final String $text;
    public final s1.p_2 $modifier;
    /**
     * Flag bits; invoke ORs in 1 before b1.u_2.H, so 0 becomes 1 and 2 becomes 3.
     */
    public final int $$changed;

    public StringPairAction(String tab, String text, s1.p_2 modifier, int changed, int classId) {
        this.$classId = classId;
        this.$tab = tab;
        this.$text = text;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$classId;
        b1.n_2 $composer = (b1.n_2) obj;
        ((Integer) obj2).getClass();
        switch (classId) {
            case 0:
                {
                    int changed = b1.u_2.H(this.$$changed | 1);
                    FormulaScreenKt.LabeledValueRow(this.$tab, this.$text, this.$modifier, $composer, changed);
                    break;
                }
            // Every classId except 0, including negatives, calls QuantityRow.
            default:
                {
                    int changed = b1.u_2.H(this.$$changed | 1);
                    QuantityControlsKt.QuantityRow(this.$tab, this.$text, this.$modifier, $composer, changed);
                    break;
                }
        }
        return ka.z_2.a;
    }
}
