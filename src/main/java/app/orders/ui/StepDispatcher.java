/*
 * Composes one payment-flow screen from PaymentScreens for a captured OrderPaymentsState and
 * OrderPaymentViewModel, chosen by step. invoke casts the composer to n_2 and requires the second
 * argument to be an Integer. It passes this.changed | 1 through u_2.H and returns z_2.a after the
 * call.
 */
package app.orders.ui;

import app.flow.n_2;
import app.flow.u_2;
import ka.z_2;
import za.p_2;

/** Composes one of the payment-flow screens; {@code step} picks which. */
public final class StepDispatcher implements p_2 {
    public final int step;
    /**
     * Holds the OrderPaymentsState passed as screen; every PaymentScreens call receives it as its
     * first argument.
     */
    public final OrderPaymentsState repository;
    public final OrderPaymentViewModel viewModel;
    /**
     * This is the caller's mask; it is used only after 1 is OR-ed into it.
     */
    public final int changed;

    public StepDispatcher(OrderPaymentsState screen, OrderPaymentViewModel viewModel,
                          int changed, int step) {
        this.step = step;
        this.repository = screen;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        int step = this.step;
        n_2 composer2 = (n_2) composer;
        ((Integer) num).intValue();
        // Steps pair up: 0 and 1 show the new payment form, 2 and 3 the reverse section, and 4 and
        // 5 the rate section. Any other value, such as 6 or -1, shows the payment list.
        switch (step) {
            case 0: {
                // For a stored changed of 0 the value passed to u_2.H is 1; for 3 it stays 3,
                // since that bit is already set.
                int changed = u_2.H(this.changed | 1);
                OrderPaymentsState screen = this.repository;
                PaymentScreens.showNewPaymentForm(screen, this.viewModel, composer2, changed);
                break;
            }
            case 1: {
                int changed = u_2.H(this.changed | 1);
                OrderPaymentsState screen = this.repository;
                PaymentScreens.showNewPaymentForm(screen, this.viewModel, composer2, changed);
                break;
            }
            case 2: {
                int changed = u_2.H(this.changed | 1);
                OrderPaymentsState screen = this.repository;
                PaymentScreens.showReverseSection(screen, this.viewModel, composer2, changed);
                break;
            }
            case 3: {
                int changed = u_2.H(this.changed | 1);
                OrderPaymentsState screen = this.repository;
                PaymentScreens.showReverseSection(screen, this.viewModel, composer2, changed);
                break;
            }
            case 4: {
                int changed = u_2.H(this.changed | 1);
                OrderPaymentsState screen = this.repository;
                PaymentScreens.showRateSection(screen, this.viewModel, composer2, changed);
                break;
            }
            case 5: {
                int changed = u_2.H(this.changed | 1);
                OrderPaymentsState screen = this.repository;
                PaymentScreens.showRateSection(screen, this.viewModel, composer2, changed);
                break;
            }
            default: {
                int changed = u_2.H(this.changed | 1);
                OrderPaymentsState screen = this.repository;
                PaymentScreens.showPaymentList(screen, this.viewModel, composer2, changed);
                break;
            }
        }
        return z_2.a;
    }
}
