/*
 * Restart lambda that calls CustomerScreensKt.CalculationsSection again for the captured
 * CustomerDetail. Both kinds take the same path: the stored flags get bit 0 set, go through
 * b1.u_2.H and are passed on. The Integer argument is only unboxed.
 */
package app.customers;

import api.result.CustomerScreensKt;
import app.flow.Composer;
import com.welnomex.mobile.feature.customers.data.CustomerDetail;
import ka.Unit;
import za.Function2;

public final class CustomerDetailContent implements Function2 {

    public final int kind;
    public final CustomerDetail detail;
    public final int changedFlags;

    public CustomerDetailContent(CustomerDetail detail, int changedFlags, int kind) {
        this.kind = kind;
        this.detail = detail;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        switch (kind) {
            case 0 -> {
                // OR-ing 1 sets bit 0 of the saved flags. Example: 4 becomes 5 before H is
                // applied.
                int changed = b1.u_2.H(changedFlags | 1);
                CustomerScreensKt.CalculationsSection(detail, composer, changed);
            }
            default -> {
                int changed = b1.u_2.H(changedFlags | 1);
                CustomerScreensKt.CalculationsSection(detail, composer, changed);
            }
        }
        return Unit.INSTANCE;
    }
}
