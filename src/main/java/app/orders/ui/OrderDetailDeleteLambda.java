/*
 * Re-invokes OrderDetailComposablesKt.showOrderDetail with a stored OrderDetail and
 * OrderCardActions, passing along the Composer it receives. Each of the three mode branches makes
 * the same call, so mode does not change what is drawn.
 */
package app.orders.ui;

import androidx.compose.runtime.Composer;

import app.flow.u_2;

import com.welnomex.mobile.feature.orders.data.OrderDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderDetailDeleteLambda implements Function2<Composer, Integer, Unit> {
    public final OrderDetail detail;
    public final int index;
    public final int mode;
    public final OrderCardActions owner;

    /**
     * The last int becomes mode and the one before it becomes index, the reverse of their field
     * order.
     */
    public OrderDetailDeleteLambda(OrderDetail orderDetail, OrderCardActions orderCardActions, int i, int i2) {
        this.mode = i2;
        this.detail = orderDetail;
        this.owner = orderCardActions;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.mode) {
            case 0:
                // index | 1 forces the lowest bit on before u_2.H. Index 0 becomes 1 and index 4
                // becomes 5.
                OrderDetailComposablesKt.showOrderDetail(this.detail, this.owner, composer, u_2.H(this.index | 1));
                break;
            case 1:
                OrderDetailComposablesKt.showOrderDetail(this.detail, this.owner, composer, u_2.H(this.index | 1));
                break;
            default:
                OrderDetailComposablesKt.showOrderDetail(this.detail, this.owner, composer, u_2.H(this.index | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
