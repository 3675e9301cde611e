/*
 * Holds either one catalog row's action list or one order row as a Function2 over a Composer and
 * changed bits. Kind 0 turns a CatalogRow into its actions through a stored Function1 and
 * remembers a lambda built from the row and a handler. Any other kind draws an OrderItemRow. Both
 * kinds skip their body when shouldExecute returns false. SelectableItemLambda creates kind 0 for
 * each catalog item card.
 */
package app.actions;

import app.catalog.CatalogRow;
import app.orders.ui.OrderDetailComposablesKt;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.orders.data.OrderListItem;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OrderListLambda implements Function2 {
    public final int kind;
    /**
     * For kind 0, value is the Function1 that yields the action list, other the CatalogRow and
     * action a Function2 handler. For other kinds they are an OrderListItem, a CurrencyMeta and a
     * Function0.
     */
    public final Object value;
    public final Object other;
    public final Object action;

    public OrderListLambda(Object value, Object other, Object action, int kind) {
        this.kind = kind;
        this.value = value;
        this.other = other;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                Function2 function2 = (Function2) this.action;
                CatalogRow catalogRow = (CatalogRow) this.other;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    List list = (List) ((Function1) this.value).invoke(catalogRow);
                    Composer composerImpl = composer;
                    // Bitwise | makes both checks run on every pass, so the composer compares both
                    // keys each time instead of stopping at the first change.
                    boolean changed = composerImpl.changed(function2) | composerImpl.changedInstance(catalogRow);
                    Object rememberedValue = composerImpl.rememberedValue();
                    // The lambda is rebuilt on the first pass, when nothing is stored yet, or when
                    // the handler or row differ. Otherwise the stored instance is reused, so
                    // ActionsList receives the same object.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new KeyAndListLambda(0, function2, catalogRow);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    CatalogComposablesKt.ActionsList(list, (Function1) rememberedValue, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // The changed bits come from stability constants: the item's in the low bits
                    // and the currency's shifted left by 3 into the next parameter's slot.
                    OrderDetailComposablesKt.OrderItemRow((OrderListItem) this.value, (CurrencyMeta) this.other, (Function0) this.action, composer2, OrderListItem.$stable | (CurrencyMeta.$stable << 3));
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
