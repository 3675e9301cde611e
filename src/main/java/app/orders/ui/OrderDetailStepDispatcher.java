/*
 * Composes the order services section for a captured order, actions UI state, card rights and
 * action holder, and returns z_2.a. Both values of step make the same call, so step does not
 * affect what is composed.
 */
package app.orders.ui;

import app.mapping.ActionHolder;
import app.flow.n_2;
import app.flow.u_2;
import com.welnomex.mobile.feature.orders.data.OrderDetail;
import ka.z_2;
import za.p_2;

/** Composes {@link OrderDetailComposablesKt#OrderServicesSection} with the captured order,
 *  state, rights and action holder. */
public final class OrderDetailStepDispatcher implements p_2 {
    public final int step;
    public final OrderDetail detail;
    public final OrderActionsUiState request;
    public final OrderCardRights controller;
    public final ActionHolder holder;
    public final int changed;

    public OrderDetailStepDispatcher(OrderDetail detail, OrderActionsUiState request,
                                     OrderCardRights controller, ActionHolder holder,
                                     int changed, int step) {
        this.step = step;
        this.detail = detail;
        this.request = request;
        this.controller = controller;
        this.holder = holder;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        // Each branch casts the composer to n_2 and the second argument to Integer. A null or
        // wrongly typed argument therefore fails before anything is composed.
        switch (this.step) {
            case 0: {
                n_2 composer2 = (n_2) composer;
                ((Integer) num).intValue();
                // The stored mask is OR-ed with 1 before going through u_2.H; for a changed of 8
                // the value passed in is 9.
                int changed = u_2.H(this.changed | 1);
                OrderDetailComposablesKt.OrderServicesSection(detail, request, controller, holder, composer2, changed);
                break;
            }
            default: {
                n_2 composer2 = (n_2) composer;
                ((Integer) num).intValue();
                int changed = u_2.H(this.changed | 1);
                OrderDetailComposablesKt.OrderServicesSection(detail, request, controller, holder, composer2, changed);
                break;
            }
        }
        return z_2.a;
    }
}
