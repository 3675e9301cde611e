/*
 * Click action for one customer list item: it normalizes the item's phone with PhoneNumbers and
 * hands the ActionGuard an "sms:" URI for kind 0 or a "tel:" URI for any other kind. When
 * normalization gives null, null is passed on, so invokeSafely decides how to handle a missing
 * number.
 */
package app.customers;

import app.order.ActionGuard;
import app.phone.PhoneNumbers;
import com.welnomex.mobile.feature.customers.data.CustomerListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallOrSmsAction implements Function0 {

    public final int kind;
    public final CustomerListItem item;
    public final ActionGuard launcher;

    public CallOrSmsAction(ActionGuard launcher, CustomerListItem item, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Example: if the normalizer returns N, kind 0 sends "sms:N" and kind 1 sends "tel:N".
        switch (kind) {
            case 0 -> {
                String phone = item.getPhone();
                ActionGuard guard = this.launcher;
                // getClass() throws NullPointerException when the launcher is null, so the failure
                // happens before the phone is normalized.
                guard.getClass();
                String normalized = PhoneNumbers.normalizePhoneNumber(phone);
                guard.invokeSafely(normalized != null ? "sms:".concat(normalized) : null);
            }
            default -> {
                String phone = PhoneNumbers.normalizePhoneNumber(item.getPhone());
                String tel = phone != null ? "tel:".concat(phone) : null;
                this.launcher.invokeSafely(tel);
            }
        }
        // Function0 must return a value, so Unit stands in for "no result".
        return Unit.INSTANCE;
    }
}
