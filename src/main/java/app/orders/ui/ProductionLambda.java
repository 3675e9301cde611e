/*
 * Stores the arguments for one of two composables and replays the call with the Composer it is
 * given. The eight-argument constructor takes its mode from the caller and fills the fields for
 * OrderPositionComposablesKt.renderPositionList. The seven-argument constructor fixes mode 2 and
 * fills them for OrderScreensKt.OrderSummaryCard. The fields are typed loosely as Object and
 * Function so both layouts fit, and invoke casts them back by mode.
 */
package app.orders.ui;

import androidx.compose.runtime.Composer;

import app.formula.OrderScreensKt;
import app.transfer.OrderPrices;

import app.flow.u_2;

import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.production.data.ProductionOrder;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductionLambda implements Function2<Composer, Integer, Unit> {
    public final boolean flag;
    public final int index;
    public final CurrencyMeta meta;
    /**
     * Holds the List of positions in modes 0 and 1, or the ProductionOrder in mode 2.
     */
    public final Object order;
    /**
     * A Function1 in the list modes and a Function0 in the summary mode.
     */
    public final Function callback;
    public final boolean showTotals;
    /**
     * Holds the OrderPrices in the list modes and the second Function0 in the summary mode.
     */
    public final Object listener;
    public final int mode;

    /**
     * mode is expected to be 0 or 1 here, so that the stored List, Function1 and OrderPrices match
     * the casts in the list branches of invoke.
     */
    public ProductionLambda(List list, CurrencyMeta currencyMeta, Function1 function1, OrderPrices orderPrices, boolean z, boolean z2, int i, int i2) {
        this.mode = i2;
        this.order = list;
        this.meta = currencyMeta;
        this.callback = function1;
        this.listener = orderPrices;
        this.flag = z;
        this.showTotals = z2;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.mode) {
            case 0:
                // Cases 0 and 1 make the same renderPositionList call.
                OrderPositionComposablesKt.renderPositionList((List) this.order, (CurrencyMeta) this.meta, (Function1) this.callback, (OrderPrices) this.listener, this.flag, this.showTotals, composer, u_2.H(this.index | 1));
                break;
            case 1:
                OrderPositionComposablesKt.renderPositionList((List) this.order, (CurrencyMeta) this.meta, (Function1) this.callback, (OrderPrices) this.listener, this.flag, this.showTotals, composer, u_2.H(this.index | 1));
                break;
            default:
                OrderScreensKt.OrderSummaryCard((ProductionOrder) this.order, this.flag, (CurrencyMeta) this.meta, this.showTotals, (Function0) this.callback, (Function0) this.listener, composer, u_2.H(this.index | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * mode is fixed at 2, so objects built here always take the OrderSummaryCard branch.
     */
    public ProductionLambda(ProductionOrder productionOrder, boolean z, CurrencyMeta currencyMeta, boolean z2, Function0<Unit> function0, Function0<Unit> function02, int i) {
        this.mode = 2;
        this.order = productionOrder;
        this.flag = z;
        this.meta = currencyMeta;
        this.showTotals = z2;
        this.callback = function0;
        this.listener = function02;
        this.index = i;
    }
}
