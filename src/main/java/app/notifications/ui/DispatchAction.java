/*
 * Zero-argument click handler that forwards one captured value to one captured callback, with the
 * index choosing the value's type and what is taken from it: the whole notification, an order's
 * phone, an order's id, a calculation's id, or a layout preset.
 */
package app.notifications.ui;

import com.welnomex.mobile.feature.calculations.data.CalculationListItem;
import com.welnomex.mobile.feature.notifications.data.NotificationItem;
import com.welnomex.mobile.feature.orders.data.OrderListItem;

import app.order.ActionGuard;
import app.sliding.LayoutPreset;
import app.phone.PhoneNumbers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchAction implements Function0 {
    public final Object first;
    public final Object second;
    public final int index;

    public DispatchAction(int index, Object obj, Object obj2) {
        this.index = index;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // Each case casts first and second to the types its creator must have supplied; a mismatch
        // throws ClassCastException when the handler is invoked, not at construction.
        switch (this.index) {
            case 0:
                ((Function1) this.first).invoke((NotificationItem) this.second);
                return Unit.INSTANCE;
            case 1:
                // Case 1 calls ActionGuard instead of a Function1 and builds a tel: URI from the
                // order's phone.
                ActionGuard actionGuard = (ActionGuard) this.first;
                String normalizePhoneNumber = PhoneNumbers.normalizePhoneNumber(
                        ((OrderListItem) this.second).getPhone());
                // When normalizePhoneNumber returns null, null itself is passed on instead of a
                // bare prefix; a normalized value such as 5551234 becomes tel:5551234.
                actionGuard.invokeSafely(normalizePhoneNumber != null
                        ? "tel:".concat(normalizePhoneNumber) : null);
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.first).invoke(((OrderListItem) this.second).getId());
                return Unit.INSTANCE;
            case 3:
                ((Function1) this.first).invoke(((CalculationListItem) this.second).getId());
                return Unit.INSTANCE;
            // Any other index passes a layout preset.
            default:
                ((Function1) this.first).invoke((LayoutPreset) this.second);
                return Unit.INSTANCE;
        }
    }
}
