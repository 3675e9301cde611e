/*
 * Stores five arguments and a changed value for one of eleven screen composables and runs that
 * composable when invoked with a composer. kind selects the target: kinds 0 to 9 have their own
 * branch, and every other kind reaches the default inventory branch. Three constructors fix kind
 * to 5, 6 or 10 and take typed arguments. The general constructor accepts any objects, so the
 * casts in invoke are the only type check. Every branch passes changed, with bit 0 set, through
 * b1.u_2.H as the final argument.
 */
package app.legal2;

import access.AccessInfo;

import app.calculation2.WasteSectionsKt;

import app.order.ui.CatalogScreens;

import app.order.ApiClient;

import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.orders.data.InternalExpense;
import com.welnomex.mobile.feature.orders.data.OrderDetail;

import app.ui.compose.RowComponentsKt;
import app.ui.compose.TileLook;

import app.documents.quotation.OrderDocumentsModels;

import java.util.List;

import app.navigation3.MainScreenKt;
import app.navigation3.NavEntry;

import app.orders.ui.ActionDispatcher;
import app.orders.ui.InternalExpenseEditor;
import app.orders.ui.InternalExpensesUiState;
import app.orders.ui.InternalView;
import app.orders.ui.MoneyBlockInput;
import app.orders.ui.OrderActionsUiState;
import app.orders.ui.OrderCardActions;
import app.orders.ui.OrderContent;
import app.orders.ui.OrderDetailComposablesKt;
import app.orders.ui.OrderDetailViewModel;
import orders.ServicesSectionState;

import app.pricing2.ActionInvoker;

import app.remnants.InventoryUiState;
import app.remnants.MovementsViewModel;

import app.session.DeletionAcceptance;
import app.session.DeletionEvent;

import app.mapping3.p1_2;
import app.mapping3.s1_2;
import app.mapping3.v1_2;
import app.mapping3.y_2;

import app.render2.c1_2;
import app.render2.h0_2;
import app.render2.x_2;

public final class ScreenDispatchLambda implements za.p_2 {
    /**
     * Values 0 to 9 map to separate branches; 10 and any other value use the default branch.
     */
    public final int kind;
    public final int changed;
    /**
     * The five argument slots have no fixed type. Each branch casts them as its target needs, and
     * a mismatch throws ClassCastException when invoked.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Fixes kind 5 for TabBar. Parameters are assigned by name, not position: the third parameter,
     * a za.l_2, lands in arg3 and the fourth in arg2, matching the casts in that branch.
     */
    public ScreenDispatchLambda(NavEntry arg0, List arg1, za.l_2 arg3, za.a_2 arg2, s1.p_2 arg4, int changed) {
        this.kind = 5;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.changed = changed;
    }

    /**
     * Fixes kind 6 for ListItemRow. Here the third parameter goes to arg3, the fourth to arg4 and
     * the fifth to arg2, the order in which that branch reads them.
     */
    public ScreenDispatchLambda(String arg0, String arg1, TileLook arg3, s1.p_2 arg4, za.a_2 arg2, int changed) {
        this.kind = 6;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.changed = changed;
    }

    /**
     * The caller supplies kind and must pass arguments in the order and types the chosen branch
     * casts. For example, kind 2 expects InternalExpense, InternalView, CurrencyMeta,
     * InternalExpensesUiState and InternalExpenseEditor.
     */
    public ScreenDispatchLambda(
            Object arg0,
            Object arg1,
            Object arg2,
            Object arg3,
            Object arg4,
            int changed,
            int kind
    ) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.changed = changed;
    }

    /**
     * Fixes kind 10, which has no case of its own and is served by the default branch.
     * MovementsViewModel goes to arg4 and the two callbacks to arg2 and arg3.
     */
    public ScreenDispatchLambda(InventoryUiState arg0, AccessInfo arg1, MovementsViewModel arg4, za.a_2 arg2, za.a_2 arg3, int changed) {
        this.kind = 10;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        // Each branch only unboxes or class-checks the flags argument and never reads it. A null
        // or non-Integer value throws before the target is called.
        switch (this.kind) {
            case 0: {
                DeletionEvent arg0 = (DeletionEvent) this.arg0;
                DeletionAcceptance arg1 = (DeletionAcceptance) this.arg1;
                za.a_2 arg2 = (za.a_2) this.arg2;
                za.a_2 arg3 = (za.a_2) this.arg3;
                LoginViewModel arg4 = (LoginViewModel) this.arg4;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).getClass();
                // Login screen with the deletion event and acceptance, two callbacks and
                // LoginViewModel, in slot order.
                AuthScreens.loginScreen(arg0, arg1, arg2, arg3, arg4, composer, b1.u_2.H(this.changed | 1));
                break;
            }
            case 1: {
                OrderContent arg0 = (OrderContent) this.arg0;
                OrderActionsUiState arg1 = (OrderActionsUiState) this.arg1;
                OrderDetailViewModel arg2 = (OrderDetailViewModel) this.arg2;
                OrderDocumentsModels arg3 = (OrderDocumentsModels) this.arg3;
                OrderCardActions arg4 = (OrderCardActions) this.arg4;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).intValue();
                OrderDetailComposablesKt.drawOrderDetailScreen(arg0, arg1, arg2, arg3, arg4, composer, b1.u_2.H(this.changed | 1));
                break;
            }
            case 2: {
                InternalExpense arg0 = (InternalExpense) this.arg0;
                InternalView arg1 = (InternalView) this.arg1;
                CurrencyMeta arg2 = (CurrencyMeta) this.arg2;
                InternalExpensesUiState arg3 = (InternalExpensesUiState) this.arg3;
                InternalExpenseEditor arg4 = (InternalExpenseEditor) this.arg4;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).intValue();
                OrderDetailComposablesKt.InternalExpenseSection(arg0, arg1, arg2, arg3, arg4, composer, b1.u_2.H(this.changed | 1));
                break;
            }
            case 3: {
                List arg0 = (List) this.arg0;
                CurrencyMeta arg1 = (CurrencyMeta) this.arg1;
                ServicesSectionState arg2 = (ServicesSectionState) this.arg2;
                za.p_2 arg3 = (za.p_2) this.arg3;
                za.p_2 arg4 = (za.p_2) this.arg4;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).intValue();
                // The two za.p_2 values from arg3 and arg4 are handed to ServiceList as they are,
                // without being called here.
                OrderDetailComposablesKt.ServiceList(arg0, arg1, arg2, arg3, arg4, composer, b1.u_2.H(this.changed | 1));
                break;
            }
            case 4: {
                OrderDetail arg0 = (OrderDetail) this.arg0;
                CurrencyMeta arg1 = (CurrencyMeta) this.arg1;
                OrderActionsUiState arg2 = (OrderActionsUiState) this.arg2;
                OrderDetailViewModel arg3 = (OrderDetailViewModel) this.arg3;
                MoneyBlockInput arg4 = (MoneyBlockInput) this.arg4;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).intValue();
                OrderDetailComposablesKt.showPayment(arg0, arg1, arg2, arg3, arg4, composer, b1.u_2.H(this.changed | 1));
                break;
            }
            case 5: {
                NavEntry arg0 = (NavEntry) this.arg0;
                List arg1 = (List) this.arg1;
                za.l_2 arg3 = (za.l_2) this.arg3;
                za.a_2 arg2 = (za.a_2) this.arg2;
                s1.p_2 arg4 = (s1.p_2) this.arg4;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).getClass();
                // Arguments go to TabBar in slot order arg0, arg1, arg3, arg2, arg4, so the za.l_2
                // comes before the za.a_2 in the call.
                MainScreenKt.TabBar(arg0, arg1, arg3, arg2, arg4, composer, b1.u_2.H(this.changed | 1));
                break;
            }
            case 6: {
                String arg0 = (String) this.arg0;
                String arg1 = (String) this.arg1;
                TileLook arg3 = (TileLook) this.arg3;
                s1.p_2 arg4 = (s1.p_2) this.arg4;
                za.a_2 arg2 = (za.a_2) this.arg2;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).getClass();
                // ListItemRow receives the tile look before the modifier, and the callback last.
                RowComponentsKt.ListItemRow(arg0, arg1, arg3, arg4, arg2, composer, b1.u_2.H(this.changed | 1));
                break;
            }
            case 7: {
                s1_2 arg0 = (s1_2) this.arg0;
                p1_2 arg1 = (p1_2) this.arg1;
                y_2 arg4 = (y_2) this.arg4;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).intValue();
                int nextFlags = b1.u_2.H(this.changed | 1);
                // arg2 and arg3 are passed on uncast, so this branch accepts any objects in those
                // slots. arg0, arg1 and arg4 must be s1_2, p1_2 and y_2.
                v1_2.a(arg0, arg1, this.arg2, this.arg3, arg4, composer, nextFlags);
                break;
            }
            case 8: {
                ApiClient arg0 = (ApiClient) this.arg0;
                String arg1 = (String) this.arg1;
                CurrencyMeta arg2 = (CurrencyMeta) this.arg2;
                ActionDispatcher arg3 = (ActionDispatcher) this.arg3;
                ActionInvoker arg4 = (ActionInvoker) this.arg4;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).getClass();
                WasteSectionsKt.showPanelList(arg0, arg1, arg2, arg3, arg4, composer, b1.u_2.H(this.changed | 1));
                break;
            }
            case 9: {
                x0.g_2 arg0 = (x0.g_2) this.arg0;
                x_2 arg1 = (x_2) this.arg1;
                h0_2 arg2 = (h0_2) this.arg2;
                c1_2 arg3 = (c1_2) this.arg3;
                m1.d_2 arg4 = (m1.d_2) this.arg4;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).getClass();
                x0.t_2.a(arg0, arg1, arg2, arg3, arg4, composer, b1.u_2.H(this.changed | 1));
                break;
            }
            // Reached for kind 10 and for any kind not listed above. arg4 is read before arg2 and
            // arg3 and is passed third to renderInventoryContent.
            default: {
                InventoryUiState arg0 = (InventoryUiState) this.arg0;
                AccessInfo arg1 = (AccessInfo) this.arg1;
                MovementsViewModel arg4 = (MovementsViewModel) this.arg4;
                za.a_2 arg2 = (za.a_2) this.arg2;
                za.a_2 arg3 = (za.a_2) this.arg3;
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).intValue();
                CatalogScreens.renderInventoryContent(arg0, arg1, arg4, arg2, arg3, composer, b1.u_2.H(this.changed | 1));
                break;
            }
        }
        // All branches break to this single return of ka.z_2.a.
        return ka.z_2.a;
    }
}
