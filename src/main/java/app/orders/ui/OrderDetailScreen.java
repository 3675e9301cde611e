/*
 * Holds the shared inputs of several order-detail composables (detail, currency, actions state and
 * view model) and chooses by kind which one to run on invoke. Kinds 0, 1 and 2 call
 * OrderRecalculation, kind 3 calls OrderDetailContent, and any other value calls showNegotiation.
 * Every branch passes the same four inputs, the composer, and a value built from flags | 1.
 */
package app.orders.ui;

import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.orders.data.OrderDetail;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderDetailScreen implements Function2 {
    public final OrderDetail detail;
    public final CurrencyMeta currency;
    public final OrderActionsUiState status;
    public final OrderDetailViewModel handler;
    /**
     * Stored unchanged. Each branch sets bit 0 only when it makes the call, so flags 0 is passed
     * on as 1.
     */
    public final int flags;
    public final int kind;

    public OrderDetailScreen(OrderDetail detail, CurrencyMeta currency, OrderActionsUiState status, OrderDetailViewModel handler, int flags, int kind) {
        this.kind = kind;
        this.detail = detail;
        this.currency = currency;
        this.status = status;
        this.handler = handler;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // Any value outside 0 to 3 falls to showNegotiation, so an unexpected kind still draws
        // that screen instead of throwing. The composer argument must be of the cast type in every
        // branch.
        switch (this.kind) {
            case 0: {
                b1.n_2 composer2 = (b1.n_2) composer;
                ((Integer) i).intValue();
                int k = b1.u_2.H(flags | 1);
                OrderDetailComposablesKt.OrderRecalculation(detail, currency, status, handler, composer2, k);
                break;
            }
            case 1: {
                b1.n_2 composer2 = (b1.n_2) composer;
                ((Integer) i).intValue();
                int k = b1.u_2.H(flags | 1);
                OrderDetailComposablesKt.OrderRecalculation(detail, currency, status, handler, composer2, k);
                break;
            }
            case 2: {
                b1.n_2 composer2 = (b1.n_2) composer;
                ((Integer) i).intValue();
                int k = b1.u_2.H(flags | 1);
                OrderDetailComposablesKt.OrderRecalculation(detail, currency, status, handler, composer2, k);
                break;
            }
            case 3: {
                b1.n_2 composer2 = (b1.n_2) composer;
                ((Integer) i).intValue();
                int k = b1.u_2.H(flags | 1);
                OrderDetailComposablesKt.OrderDetailContent(detail, currency, status, handler, composer2, k);
                break;
            }
            default: {
                b1.n_2 composer2 = (b1.n_2) composer;
                ((Integer) i).intValue();
                int k = b1.u_2.H(flags | 1);
                OrderDetailComposablesKt.showNegotiation(detail, currency, status, handler, composer2, k);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
