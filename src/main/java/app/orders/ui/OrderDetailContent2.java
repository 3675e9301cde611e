/*
 * Captures an order detail, an expanded flag and a click callback, so that drawArchivedNotice can
 * be called again later through Function2 with whatever composer is supplied.
 */
package app.orders.ui;

import com.welnomex.mobile.feature.orders.data.OrderDetail;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OrderDetailContent2 implements Function2 {
    public final OrderDetail detail;
    public final boolean expanded;
    public final Function0 onClick;
    /**
     * Stored as the caller gave it. The low bit is set only when the call is made, so the field
     * itself never changes.
     */
    public final int changedBits;
    public final int kind;

    public OrderDetailContent2(OrderDetail detail, boolean expanded, Function0 onClick, int changedBits, int kind) {
        this.kind = kind;
        this.detail = detail;
        this.expanded = expanded;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        int kind = this.kind;
        b1.n_2 composer2 = (b1.n_2) composer;
        ((Integer) i).intValue();
        // Kind 0 and every other kind make the same drawArchivedNotice call. For example,
        // changedBits 6 is passed on as 6 | 1 = 7 in both branches.
        switch (kind) {
            case 0: {
                int k = b1.u_2.H(changedBits | 1);
                OrderDetailComposablesKt.drawArchivedNotice(detail, expanded, onClick, composer2, k);
                break;
            }
            default: {
                int k = b1.u_2.H(changedBits | 1);
                OrderDetailComposablesKt.drawArchivedNotice(detail, expanded, onClick, composer2, k);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
