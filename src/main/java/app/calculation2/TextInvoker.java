/*
 * Holds a glazing choice, a string and a changed mask so that CalculationScreens.VariantNote can
 * be called again with a composer. Both switch branches are identical, so classId has no effect.
 */
package app.calculation2;

import app.sliding.GlazingChoice;

public final class TextInvoker implements za.p_2 {
    public final int $r8$classId;
    public final int f$0;
    public final GlazingChoice f$1;
    public final String f$2;

    public TextInvoker(GlazingChoice glazingChoice, String str, int changed, int classId) {
        this.$r8$classId = classId;
        this.f$1 = glazingChoice;
        this.f$2 = str;
        // Passed on as f$0 | 1, so 0 becomes 1 and 2 becomes 3.
        this.f$0 = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                ((Integer) obj2).intValue();
                CalculationScreens.VariantNote(this.f$1, this.f$2, (b1.n_2) obj, b1.u_2.H(this.f$0 | 1));
                return ka.z_2.a;
            default:
                ((Integer) obj2).intValue();
                CalculationScreens.VariantNote(this.f$1, this.f$2, (b1.n_2) obj, b1.u_2.H(this.f$0 | 1));
                return ka.z_2.a;
        }
    }
}
