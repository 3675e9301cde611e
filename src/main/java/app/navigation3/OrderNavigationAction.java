package app.navigation3;

import com.welnomex.mobile.app.OrderCostRoute;
import com.welnomex.mobile.app.OrderDetailRoute;
import com.welnomex.mobile.app.OrderStatusHistoryRoute;

/**
 * Navigates from an order detail route to its cost or status history route.
 */
public final class OrderNavigationAction implements za.a_2 {
    public final int kind;
    public final b5.a0_2 navigator;
    public final OrderDetailRoute route;

    /**
     * what picks the target: 0 opens the cost route, and any other value opens the status history
     * route.
     */
    public OrderNavigationAction(b5.a0_2 navigator, OrderDetailRoute route, int what) {
        this.kind = what;
        this.navigator = navigator;
        this.route = route;
    }

    @Override
    public final Object invoke() {
        OrderDetailRoute route2;
        switch (kind) {
            case 0:
                route2 = this.route;
                // Only the order id is carried over. The target route object is built fresh on
                // every invoke.
                b5.a0_2.b(this.navigator, new OrderCostRoute(route2.getOrderId()));
                break;
            default:
                route2 = this.route;
                b5.a0_2.b(this.navigator, new OrderStatusHistoryRoute(route2.getOrderId()));
                break;
        }
        return ka.z_2.a;
    }
}
