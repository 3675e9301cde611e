/*
 * Composes one section of the order detail screen from a captured order, actions UI state and view
 * model, selected by flags. invoke casts the first argument to n_2 and checks that the second is
 * an Integer. It passes this.changed | 1 through u_2.H, hands everything to the chosen
 * OrderDetailComposablesKt function, and returns z_2.a. The fields are final, so one instance
 * always composes the same section with the same inputs.
 */
package app.orders.ui;

import app.flow.n_2;
import app.flow.u_2;
import com.welnomex.mobile.feature.orders.data.OrderDetail;
import ka.z_2;
import za.p_2;

/** Composes one of the order-detail sections for the captured order, state and view model;
 *  {@code flags} picks which. */
public final class OrderActionHandler2 implements p_2 {
    public final int flags;
    public final OrderDetail detail;
    public final OrderActionsUiState request;
    /**
     * The view model is passed unchanged to whichever section is drawn.
     */
    public final OrderDetailViewModel viewModel;
    public final int changed;

    public OrderActionHandler2(OrderDetail detail, OrderActionsUiState request,
                               OrderDetailViewModel viewModel, int changed, int flags) {
        this.flags = flags;
        this.detail = detail;
        this.request = request;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        int flags = this.flags;
        n_2 composer2 = (n_2) composer;
        ((Integer) num).intValue();
        // Flags 0 composes OrderDetailContent, 1 renderOrderStateContent, and 2 and 3 both
        // drawOrderFooter. Every other value, negatives included, composes renderOrderActions.
        switch (flags) {
            case 0: {
                // OR-ing with 1 sets the lowest bit whatever the stored mask holds: a changed of 6
                // becomes 7, while 7 stays 7.
                int changed = u_2.H(this.changed | 1);
                OrderDetail detail = this.detail;
                OrderActionsUiState request = this.request;
                OrderDetailViewModel viewModel = this.viewModel;
                OrderDetailComposablesKt.OrderDetailContent(detail, request, viewModel, composer2, changed);
                break;
            }
            case 1: {
                int changed = u_2.H(this.changed | 1);
                OrderDetail detail = this.detail;
                OrderActionsUiState request = this.request;
                OrderDetailViewModel viewModel = this.viewModel;
                OrderDetailComposablesKt.renderOrderStateContent(detail, request, viewModel, composer2, changed);
                break;
            }
            case 2: {
                int changed = u_2.H(this.changed | 1);
                OrderDetail detail = this.detail;
                OrderActionsUiState request = this.request;
                OrderDetailViewModel viewModel = this.viewModel;
                OrderDetailComposablesKt.drawOrderFooter(detail, request, viewModel, composer2, changed);
                break;
            }
            // Case 3 repeats case 2 exactly, so flags 2 and 3 give the same output.
            case 3: {
                int changed = u_2.H(this.changed | 1);
                OrderDetail detail = this.detail;
                OrderActionsUiState request = this.request;
                OrderDetailViewModel viewModel = this.viewModel;
                OrderDetailComposablesKt.drawOrderFooter(detail, request, viewModel, composer2, changed);
                break;
            }
            default: {
                int changed = u_2.H(this.changed | 1);
                OrderDetail detail = this.detail;
                OrderActionsUiState request = this.request;
                OrderDetailViewModel viewModel = this.viewModel;
                OrderDetailComposablesKt.renderOrderActions(detail, request, viewModel, composer2, changed);
                break;
            }
        }
        return z_2.a;
    }
}
