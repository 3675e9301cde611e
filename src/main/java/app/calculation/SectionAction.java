/*
 * Binds a text, an int and an s1.p_2 value, and each call passes them to one of three functions
 * picked by $variant: CatalogEditScreen.StatusMessage, ToneChipKt.PlainText or
 * FormulaScreenKt.PlainText.
 */
package app.calculation;

import app.chart.CatalogEditScreen;
import app.formula.FormulaScreenKt;
import app.ui3.ToneChipKt;

public final class SectionAction implements za.p_2 {
    public final s1.p_2 $handler;
    public final int $msg;
    public final String $text;
    public final int $variant;

    /**
     * This constructor always selects variant 0, where $msg becomes StatusMessage's first
     * argument.
     */
    public SectionAction(String text, int msg, s1.p_2 handler, int unused) {
        this.$variant = 0;
        this.$text = text;
        this.$msg = msg;
        this.$handler = handler;
    }

    public SectionAction(String text, s1.p_2 handler, int msg, int variant) {
        this.$variant = variant;
        this.$text = text;
        this.$handler = handler;
        this.$msg = msg;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.$variant;
        b1.n_2 composer = (b1.n_2) p1;
        ((Integer) p2).getClass();
        switch (i) {
            case 0:
                // Variant 0 uses the fixed flag value 385, while the other branches derive flags
                // from $msg with bit 0 set, e.g. 4 becomes 5.
                CatalogEditScreen.StatusMessage(this.$msg, b1.u_2.H(385), composer, this.$text, this.$handler);
                break;
            case 1:
                ToneChipKt.PlainText(this.$text, this.$handler, composer, b1.u_2.H(this.$msg | 1));
                break;
            default:
                FormulaScreenKt.PlainText(this.$text, this.$handler, composer, b1.u_2.H(this.$msg | 1));
                break;
        }
        return ka.z_2.a;
    }
}
