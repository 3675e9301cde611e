/*
 * Composable callback that forwards one stored item, two booleans and one callback object to one
 * of four composables, chosen by $r8$classId. Values are captured once in a constructor and
 * replayed on each invoke. Before every call the stored $changed mask is ORed with 1 and passed
 * through updateChangedFlags. The item and callback are kept as Object and cast only when invoke
 * picks a branch, so a type mismatch surfaces as a ClassCastException at draw time.
 */
package app.support2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;


import app.calculation2.CategoryTile;
import app.calculation2.CommonScreensKt;
import app.billing.ui.PaymentsContentKt;
import app.orders.ui.OrderPaymentsState;
import app.orders.ui.OrderPaymentViewModel;
import app.orders.ui.PaymentScreensKt;

import com.welnomex.mobile.feature.billing.data.PaymentPlan;
import com.welnomex.mobile.feature.support.data.SupportTicketView;

import kotlin.Unit;

import app.network2.Availability;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatcher implements Function2 {
    public final int $r8$classId;
    public final Object $callback;
    public final int $changed;
    public final boolean $isEditable;
    public final boolean $isEnabled;
    public final Object $item;

    /**
     * Argument order is item, isEnabled, isEditable, callback, changed mask, then the branch id;
     * the id must match the types its case casts the item and callback to.
     */
    public ComposeDispatcher(Object obj, boolean z, boolean z2, Object obj2, int i, int i2) {
        this.$r8$classId = i2;
        this.$item = obj;
        this.$isEnabled = z;
        this.$isEditable = z2;
        this.$callback = obj2;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int i = this.$r8$classId;
        Object obj3 = this.$callback;
        boolean z = this.$isEditable;
        boolean z2 = this.$isEnabled;
        Object obj4 = this.$item;
        // Every branch passes isEnabled before isEditable. Branch 1 places the view model ahead of
        // the booleans, while the others put the callback after them. Any id other than 0 to 2
        // lands on renderExpandedItem.
        switch (i) {
            case 0:
                app.support2.SupportScreens.TicketHeader((SupportTicketView) obj4, z2, z, (Function0) obj3, composer, changedInstance);
                return Unit.INSTANCE;
            case 1:
                PaymentScreensKt.showPaymentActions((OrderPaymentsState) obj4, (OrderPaymentViewModel) obj3, z2, z, composer, changedInstance);
                return Unit.INSTANCE;
            case 2:
                PaymentsContentKt.planItem((PaymentPlan) obj4, z2, z, (Function0) obj3, composer, changedInstance);
                return Unit.INSTANCE;
            default:
                CommonScreensKt.renderExpandedItem((CategoryTile) obj4, z2, z, (Availability) obj3, composer, changedInstance);
                return Unit.INSTANCE;
        }
    }

    /**
     * Typed shortcut that fixes branch 1, so payment state and view model always reach
     * showPaymentActions.
     */
    public ComposeDispatcher(OrderPaymentsState orderPaymentState, OrderPaymentViewModel orderPaymentViewModel, boolean z, boolean z2, int i) {
        this.$r8$classId = 1;
        this.$item = orderPaymentState;
        this.$callback = orderPaymentViewModel;
        this.$isEnabled = z;
        this.$isEditable = z2;
        this.$changed = i;
    }
}
