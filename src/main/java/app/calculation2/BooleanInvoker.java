/*
 * Holds two flags and one object so a screen function can be run again with a composer. Ids 0 and
 * 1 call NavItemKt.renderSoonBadge with the object as its s1.p_2 argument, and any other id calls
 * PaymentScreens.showPaymentHistory with it as the PaymentViewModel.
 */
package app.calculation2;

import app.orders.ui.PaymentScreens;
import app.orders.ui.PaymentViewModel;

public final class BooleanInvoker implements za.p_2 {
    public final int $r8$classId;
    public final Object f$0;
    public final boolean f$1;
    public final boolean f$2;

    public BooleanInvoker(PaymentViewModel paymentViewModel, boolean first, boolean second, int changed) {
        // The id is fixed at 2, which has no case in invoke, so this constructor always leads to
        // the payment history branch; its changed argument is not stored.
        this.$r8$classId = 2;
        this.f$0 = paymentViewModel;
        this.f$1 = first;
        this.f$2 = second;
    }

    public BooleanInvoker(boolean first, boolean second, s1.p_2 modifier, int changed, int classId) {
        this.$r8$classId = classId;
        this.f$1 = first;
        this.f$2 = second;
        this.f$0 = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                ((Integer) obj2).getClass();
                NavItemKt.renderSoonBadge(this.f$1, this.f$2, (s1.p_2) this.f$0, (b1.n_2) obj, b1.u_2.H(1));
                return ka.z_2.a;
            case 1:
                ((Integer) obj2).getClass();
                NavItemKt.renderSoonBadge(this.f$1, this.f$2, (s1.p_2) this.f$0, (b1.n_2) obj, b1.u_2.H(1));
                return ka.z_2.a;
            default:
                ((Integer) obj2).getClass();
                PaymentScreens.showPaymentHistory((PaymentViewModel) this.f$0, this.f$1, this.f$2, (b1.n_2) obj, b1.u_2.H(9));
                return ka.z_2.a;
        }
    }
}
