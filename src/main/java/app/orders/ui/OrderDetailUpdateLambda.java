/*
 * Re-invokes one of two order-detail sections with the same OrderDetail, OrderCardRights and
 * OrderCardActions: mode 0 calls OrderInfoSection and any other mode calls materialSection. The
 * Composer comes from the caller. The int handed on is derived from the stored index, not from
 * num.
 */
package app.orders.ui;

import androidx.compose.runtime.Composer;

import app.flow.u_2;

import com.welnomex.mobile.feature.orders.data.OrderDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderDetailUpdateLambda implements Function2<Composer, Integer, Unit> {
    public final OrderDetail detail;
    public final int index;
    public final int mode;
    public final OrderCardRights group;
    public final OrderCardActions owner;

    public OrderDetailUpdateLambda(OrderDetail orderDetail, OrderCardRights orderCardRights, OrderCardActions orderCardActions, int i, int i2) {
        this.mode = i2;
        this.detail = orderDetail;
        this.group = orderCardRights;
        this.owner = orderCardActions;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.mode) {
            case 0:
                // With index 2 the value passed to u_2.H is 3, because the low bit is ORed in.
                OrderDetailComposablesKt.OrderInfoSection(this.detail, this.group, this.owner, composer, u_2.H(this.index | 1));
                break;
            default:
                OrderDetailComposablesKt.materialSection(this.detail, this.group, this.owner, composer, u_2.H(this.index | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
