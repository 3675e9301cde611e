/*
 * Keeps a glazing choice, its currency and an ActionDispatcher2 so that
 * CalculationScreens.ChoiceSection can be called again with a composer. Both branches of invoke
 * make the same call, so the stored id changes nothing.
 */
package app.calculation2;

import app.sliding.GlazingChoice;
import com.welnomex.mobile.core.money.CurrencyMeta;

public final class ContentInvoker implements za.p_2 {
    public final int $r8$classId;
    public final ActionDispatcher2 f$0;
    public final CurrencyMeta f$1;
    public final GlazingChoice f$2;
    public final int f$3;

    public ContentInvoker(GlazingChoice glazingChoice, CurrencyMeta currencyMeta, ActionDispatcher2 actionDispatcher2, int changed, int classId) {
        this.$r8$classId = classId;
        this.f$2 = glazingChoice;
        this.f$1 = currencyMeta;
        this.f$0 = actionDispatcher2;
        // Sent on as f$3 | 1, so for example 6 becomes 7.
        this.f$3 = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                CalculationScreens.ChoiceSection(this.f$2, this.f$1, this.f$0, composer, b1.u_2.H(this.f$3 | 1));
                return ka.z_2.a;
            default:
                b1.n_2 composer2 = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                CalculationScreens.ChoiceSection(this.f$2, this.f$1, this.f$0, composer2, b1.u_2.H(this.f$3 | 1));
                return ka.z_2.a;
        }
    }
}
