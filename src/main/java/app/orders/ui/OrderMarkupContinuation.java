/*
 * Holds the resume state for OrderSheetController.showMarkupResult: a label, three saved values
 * and the last result.
 */
package app.orders.ui;

import app.orders.markup.OrderSheetController;
import com.welnomex.mobile.feature.orders.data.OrderMarkupResponse;
import jb.d_2;
import app.coroutines.c_2;

/** Continuation of {@link OrderSheetController#showMarkupResult}. */
public final class OrderMarkupContinuation extends c_2 {
    public int label;
    public d_2 savedValue;
    public OrderMarkupResponse savedResponse;
    public boolean savedFlag;
    public Object result;
    public final OrderSheetController repository;

    public OrderMarkupContinuation(OrderSheetController repository, c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters showMarkupResult with this object last and
        // false, null, null for the other arguments.
        this.label |= Integer.MIN_VALUE;
        return OrderSheetController.showMarkupResult(this.repository, false, null, null, this);
    }
}
