/*
 * Holds the arguments for one of five composable calls and replays the chosen one with the
 * Composer passed to invoke. Each constructor fixes variant and fills the five Object fields, plus
 * enabled and flags, in its own layout, so a field such as list may hold a List, a Long, a
 * Modifier or a String. invoke casts the fields back for that variant: 0 DashboardBody, 1
 * renderPositionCard, 2 renderServiceEditor, 3 DialogUi.drawSaveDialog, 4 showSystemPickerDialog.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;

import app.selrevio.SystemPickerKt;
import app.orders.ui.OrderComposablesKt;
import app.orders.ui.OrderPositionComposablesKt;
import app.ui.DashboardRouteKt;
import app.ui3.DialogUi;
import app.ui3.DialogUi;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.dashboard.data.DashboardSummary;
import com.welnomex.mobile.feature.orders.data.OrderPosition;
import com.welnomex.mobile.feature.orders.data.OrderService;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;


public final class ScreenLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Holds a List in variants 0 and 4, a Long in 1, a String in 2 and a Modifier in 3.
     */
    public final Object list;
    /**
     * Holds a Function1 in variants 0, 2 and 4, a Long in 1 and a String in 3.
     */
    public final Object onClick;
    /**
     * Holds the CurrencyMeta in variants 0, 1 and 2, a Function0 in 3 and a String in 4.
     */
    public final Object meta;
    public final boolean enabled;
    /**
     * Holds a Function3 in variant 0, a String in 3 and a Function0 in variants 1, 2 and 4.
     */
    public final Object content;
    /**
     * In variant 4 this goes to showSystemPickerDialog as an ordinary argument rather than as the
     * changed value.
     */
    public final int flags;
    public final int variant;
    /**
     * Holds the DashboardSummary, OrderPosition, OrderService, first Function0 or first String for
     * variants 0 to 4 respectively.
     */
    public final Object primary;

    public ScreenLambda(DashboardSummary dashboardSummary, CurrencyMeta currencyMeta, List list, Function1 function1, Function3 function3, boolean z, int i) {
        this.variant = 0;
        this.primary = dashboardSummary;
        this.meta = currencyMeta;
        this.list = list;
        this.onClick = function1;
        this.content = function3;
        this.enabled = z;
        this.flags = i;
    }

    /**
     * Variant 4 constructor. Its first int becomes flags.
     */
    public ScreenLambda(List list, String str, String str2, boolean z, Function1 function1, Function0 function0, int i, int i2) {
        this.variant = 4;
        this.list = list;
        this.primary = str;
        this.meta = str2;
        this.enabled = z;
        this.onClick = function1;
        this.content = function0;
        this.flags = i;
    }

    public ScreenLambda(boolean z, Function0 function0, Function0 function02, Modifier modifier2, String str, String str2, int i) {
        this.variant = 3;
        this.enabled = z;
        this.primary = function0;
        this.meta = function02;
        this.list = modifier2;
        this.onClick = str;
        this.content = str2;
        this.flags = i;
    }

    public ScreenLambda(OrderService orderService, CurrencyMeta currencyMeta, boolean z, String str, Function1 function1, Function0 function0, int i) {
        this.variant = 2;
        this.primary = orderService;
        this.meta = currencyMeta;
        this.enabled = z;
        this.list = str;
        this.onClick = function1;
        this.content = function0;
        this.flags = i;
    }

    /**
     * The two Long values land in list and onClick, and renderPositionCard receives them in that
     * order.
     */
    public ScreenLambda(OrderPosition orderPosition, Long l, Long l2, CurrencyMeta currencyMeta, Function0 function0, boolean z, int i) {
        this.variant = 1;
        this.primary = orderPosition;
        this.list = l;
        this.onClick = l2;
        this.meta = currencyMeta;
        this.content = function0;
        this.enabled = z;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // Every branch except variant 4 passes flags with its low bit set. For example, flags 4
        // goes out as 5.
        // Variant 5 (ProgressWidgetsKt.showChip, foundation's context menu item) is a library case: src/lib-halves.
        switch (this.variant) {
            // Any variant outside 0 to 4 matches no case, so nothing is drawn and Unit is
            // returned. The constructors only ever set 0 to 4.
            case 0:
                DashboardRouteKt.DashboardBody((DashboardSummary) this.primary, (CurrencyMeta) this.meta, (List) this.list, (Function1) this.onClick, (Function3) this.content, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 1:
                OrderPositionComposablesKt.renderPositionCard((OrderPosition) this.primary, (Long) this.list, (Long) this.onClick, (CurrencyMeta) this.meta, (Function0) this.content, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 2:
                OrderComposablesKt.renderServiceEditor((OrderService) this.primary, (CurrencyMeta) this.meta, this.enabled, (String) this.list, (Function1) this.onClick, (Function0) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 3:
                // drawSaveDialog is called on the DialogUi.INSTANCE singleton, with a trailing 0
                // after the changed flags.
                DialogUi.INSTANCE.drawSaveDialog(this.enabled, (Function0) this.primary, (Function0) this.meta, (Modifier) this.list, (String) this.onClick, (String) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
                break;
            case 4:
                // Here the changed value is the constant updateChangedFlags(1), whatever flags
                // holds.
                SystemPickerKt.showSystemPickerDialog((List) this.list, (String) this.primary, (String) this.meta, this.enabled, (Function1) this.onClick, (Function0) this.content, this.flags, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
