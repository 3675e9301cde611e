/*
 * Composes one order-detail section that needs only the captured order, chosen by step, when
 * invoked with a composer and an Integer. Each branch passes this.changed | 1 through u_2.H. It
 * then calls a single function in OrderDetailComposablesKt or OrderPaymentUiKt with the order, the
 * composer cast to n_2 and that value, and returns z_2.a.
 */
package app.orders.ui;

import app.flow.n_2;
import app.flow.u_2;
import com.welnomex.mobile.feature.orders.data.OrderDetail;
import ka.z_2;
import za.p_2;

/** Composes one of the order-detail sections for the captured order; {@code step} picks which. */
public final class OrderDetailDispatcher implements p_2 {
    public final int step;
    public final OrderDetail detail;
    /**
     * This is the caller's mask; invoke always ORs 1 into it before use, so 0 becomes 1 and 2
     * becomes 3.
     */
    public final int changed;

    public OrderDetailDispatcher(OrderDetail detail, int changed, int step) {
        this.step = step;
        this.detail = detail;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        int step = this.step;
        n_2 composer2 = (n_2) composer;
        ((Integer) num).intValue();
        // Steps map in pairs: 0 and 1 render the order date, and 2 the detail header. Steps 3 and
        // 4 call showOrderHeader, 5 and 6 the overpayment notice, and 7 or any other value the
        // payment section.
        switch (step) {
            case 0: {
                int changed = u_2.H(this.changed | 1);
                OrderDetail detail = this.detail;
                OrderDetailComposablesKt.renderOrderDate(detail, composer2, changed);
                break;
            }
            case 1: {
                int changed = u_2.H(this.changed | 1);
                OrderDetail detail = this.detail;
                OrderDetailComposablesKt.renderOrderDate(detail, composer2, changed);
                break;
            }
            case 2: {
                int changed = u_2.H(this.changed | 1);
                OrderDetail detail = this.detail;
                OrderDetailComposablesKt.OrderDetailHeader(detail, composer2, changed);
                break;
            }
            case 3: {
                int changed = u_2.H(this.changed | 1);
                OrderDetail detail = this.detail;
                OrderDetailComposablesKt.showOrderHeader(detail, composer2, changed);
                break;
            }
            case 4: {
                int changed = u_2.H(this.changed | 1);
                OrderDetail detail = this.detail;
                OrderDetailComposablesKt.showOrderHeader(detail, composer2, changed);
                break;
            }
            case 5: {
                int changed = u_2.H(this.changed | 1);
                OrderDetail detail = this.detail;
                OrderDetailComposablesKt.OverpaymentNotice(detail, composer2, changed);
                break;
            }
            case 6: {
                int changed = u_2.H(this.changed | 1);
                OrderDetail detail = this.detail;
                OrderDetailComposablesKt.OverpaymentNotice(detail, composer2, changed);
                break;
            }
            case 7: {
                int changed = u_2.H(this.changed | 1);
                OrderDetail detail = this.detail;
                // Only this pair of branches calls into OrderPaymentUiKt; the rest call
                // OrderDetailComposablesKt.
                OrderPaymentUiKt.OrderPaymentSection(detail, composer2, changed);
                break;
            }
            default: {
                int changed = u_2.H(this.changed | 1);
                OrderDetail detail = this.detail;
                OrderPaymentUiKt.OrderPaymentSection(detail, composer2, changed);
                break;
            }
        }
        return z_2.a;
    }
}
