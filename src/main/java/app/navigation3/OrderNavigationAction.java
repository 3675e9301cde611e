/*
 * Navigates the stored NavController to a route built from the stored order detail route's order
 * id. Kind 0 goes to OrderCostRoute and any other kind goes to OrderStatusHistoryRoute. The order
 * id is read at invoke time, not at construction.
 */
package app.navigation3;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import com.welnomex.mobile.app.OrderCostRoute;
import com.welnomex.mobile.app.OrderDetailRoute;
import com.welnomex.mobile.app.OrderStatusHistoryRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Navigates from an order detail route to its cost or status history route.
 */
public final class OrderNavigationAction implements Function0<Unit> {
    public final int kind;
    public final NavController navigator;
    public final OrderDetailRoute route;

    public OrderNavigationAction(NavController navigator, OrderDetailRoute route, int what) {
        this.kind = what;
        this.navigator = navigator;
        this.route = route;
    }

    @Override
    public final Unit invoke() {
        OrderDetailRoute route2;
        switch (kind) {
            case 0:
                route2 = this.route;
                // Null options and extras make the NavController navigate with its default
                // behaviour, with no pop-up or launch settings.
                this.navigator.navigate((Object) new OrderCostRoute(route2.getOrderId()), (NavOptions) null, (Navigator.Extras) null);
                break;
            default:
                route2 = this.route;
                this.navigator.navigate((Object) new OrderStatusHistoryRoute(route2.getOrderId()), (NavOptions) null, (Navigator.Extras) null);
                break;
        }
        return Unit.INSTANCE;
    }
}
