/*
 * Composes the markup value view for a captured nullable Integer and order detail, then returns
 * z_2.a. It runs when invoked with a composer and an Integer. The stored changed mask is OR-ed
 * with 1 and passed through u_2.H before the call.
 */
package app.orders.ui;

import app.flow.n_2;
import app.flow.u_2;
import com.welnomex.mobile.feature.orders.data.OrderDetail;
import ka.z_2;
import za.p_2;

/** Composes {@link OrderDetailComposablesKt#renderMarkupValue} with the captured
 *  nullable value and order. */
public final class IntegerDetailDispatcher implements p_2 {
    public final int step;
    public final Integer orderIdValue;
    public final OrderDetail detail;
    public final int changed;

    public IntegerDetailDispatcher(Integer orderIdValue, OrderDetail detail,
                                   int changed, int step) {
        this.step = step;
        this.orderIdValue = orderIdValue;
        this.detail = detail;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        int step = this.step;
        n_2 composer2 = (n_2) composer;
        ((Integer) num).intValue();
        // Both branches make the same call, so step does not change the result. For a changed of
        // 4, the mask handed to u_2.H is 5.
        switch (step) {
            case 0: {
                int changed = u_2.H(this.changed | 1);
                Integer orderIdValue = this.orderIdValue;
                OrderDetail detail = this.detail;
                OrderDetailComposablesKt.renderMarkupValue(orderIdValue, detail, composer2, changed);
                break;
            }
            default: {
                int changed = u_2.H(this.changed | 1);
                Integer orderIdValue = this.orderIdValue;
                OrderDetail detail = this.detail;
                OrderDetailComposablesKt.renderMarkupValue(orderIdValue, detail, composer2, changed);
                break;
            }
        }
        return z_2.a;
    }
}
