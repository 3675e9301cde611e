package app.actions;

import app.catalog.CatalogRow;
import app.chart.CatalogEditScreen;
import app.orders.ui.OrderDetailComposablesKt;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.orders.data.OrderListItem;

import java.util.List;

/**
 * Kind 0 expects value to be a za.l_2 taking a row, other a CatalogRow and action a za.p_2. Any
 * other kind expects an OrderListItem, a CurrencyMeta and a za.a_2. The casts fail only when
 * invoke runs.
 */
public final class OrderListLambda implements za.p_2 {
    public final int kind;
    public final Object value;
    public final Object other;
    public final ka.e_2 action;

    public OrderListLambda(Object value, Object other, ka.e_2 action, int kind) {
        this.kind = kind;
        this.value = value;
        this.other = other;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                b1.n_2 composer = (b1.n_2) obj;
                int intValue = ((Number) obj2).intValue();
                za.p_2 function2 = (za.p_2) this.action;
                CatalogRow catalogRow = (CatalogRow) this.other;
                if (((b1.m0_2) composer).Q(intValue & 1, (intValue & 3) != 2)) {
                    // value is invoked again on every pass where Q returns true; its result is not
                    // kept here.
                    List list = (List) ((za.l_2) this.value).invoke(catalogRow);
                    b1.m0_2 composerImpl = (b1.m0_2) composer;
                    // Bitwise | makes sure both g and i are called on every pass. With || the call
                    // to i would be skipped whenever g returned true.
                    boolean changed = composerImpl.g(function2) | composerImpl.i(catalogRow);
                    Object rememberedValue = composerImpl.N();
                    // A new KeyAndListLambda is built and handed to j0 only when a check reported
                    // true or N returned b1.m_2.a. Otherwise the stored instance is reused.
                    if (changed || rememberedValue == b1.m_2.a) {
                        rememberedValue = new KeyAndListLambda(0, function2, catalogRow);
                        composerImpl.j0(rememberedValue);
                    }
                    CatalogEditScreen.ActionsList(list, (za.l_2) rememberedValue, composer, 0);
                } else {
                    ((b1.m0_2) composer).T();
                }
                return ka.z_2.a;
            default:
                b1.n_2 composer2 = (b1.n_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (((b1.m0_2) composer2).Q(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The last argument packs per-parameter values. OrderListItem.$stable fills
                    // the low bits and CurrencyMeta.$stable is shifted left by 3. If both were 1,
                    // the result would be 1 | 8 = 9.
                    OrderDetailComposablesKt.OrderItemRow((OrderListItem) this.value, (CurrencyMeta) this.other, (za.a_2) this.action, composer2, OrderListItem.$stable | (CurrencyMeta.$stable << 3));
                } else {
                    ((b1.m0_2) composer2).T();
                }
                return ka.z_2.a;
        }
    }
}
