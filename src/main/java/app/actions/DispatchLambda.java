/*
 * Packs up to four objects, a changed-flags int and a kind number so that one (Composer, Integer)
 * function can redraw one of many screen pieces. A constructor stores the values in slots chosen
 * per kind. Later, invoke switches on kind, casts the four slots back to the types that kind
 * expects and calls the matching composable with the composer it is handed. Most kinds pass the
 * stored flags with bit 0 set through RecomposeScopeImplKt.updateChangedFlags. The flags forwarded
 * come from the stored field, not from invoke's Integer argument. All fields are final, so one
 * instance redraws the same piece each time it runs.
 */
package app.actions;

import app.billing.model.BillingBlocks;
import app.billing.ui.BillingUiState;
import app.billing.ui.ClaimFormUiState;
import app.billing.ui.PlanDetailsViewModel;
import app.calculation2.CalcWizardUiState;
import app.calculation2.CalculationScreens;
import app.calculation2.CalculationWizardViewModel;
import app.calculation2.CalculationsListUiState;
import app.calculation2.MaterialsCatalog;
import app.customers.CustomerDetailState;
import app.customers.CustomerDetailViewModel;
import app.documents.quotation.CommercialOfferScreensKt;
import app.documents.quotation.OrderDocumentsModels;
import app.documents.quotation.QuotationCardGates;
import app.formula.CommonUtils;
import app.formula.FileUtilsKt;
import app.formula.OrderComposables;
import app.formula.OrderScreensKt;
import app.formula.StockUiKt;
import app.lengths.ReadyState;
import app.lengths.StockLengthViewModel;
import app.lengths.StockLengthsUiState;
import app.mapping2.UserRole;
import app.navigation3.FrameChrome;
import app.navigation3.MainScreenKt;
import app.order.ActionGuard;
import app.order.ApiClient;
import app.order.ui.CatalogScreens;
import app.orders.ui.OrderActionsUiState;
import app.orders.ui.OrderDetailComposablesKt;
import app.orders.ui.OrderPaymentsState;
import app.orders.ui.PaymentDraft;
import app.orders.ui.PaymentTotals;
import app.pricing.BendingType;
import app.pricing2.SurchargeEditViewModel;
import app.pricing2.SurchargesUiState;
import app.reports.ReportState;
import app.layout.measure.SelectionHolder;
import app.settings.TenantSettingsScreens;
import app.settings.TenantSettingsUiState;
import app.settings.TenantSettingsViewModel;
import app.shared.ComposeHelpers;
import app.sketch.ActionChoice;
import app.sketch.BoardComposables;
import app.sketch.ProductConfiguratorViewModel;
import app.sketch.SketchEditorActions;
import app.sketch.SketchEditorUiState;
import app.support2.SupportReplyState;
import app.support2.SupportViewModel;
import app.support2.TicketContent;
import app.transfer.NegotiatedConfirm;
import app.ui.screens.DashboardUiState;
import app.ui.screens.DashboardViewModel;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.customers.data.CustomerDetail;
import com.welnomex.mobile.feature.documents.data.DocumentItem;
import com.welnomex.mobile.feature.orders.data.OrderDetail;
import com.welnomex.mobile.feature.production.data.ProductionOrder;
import com.welnomex.mobile.feature.production.data.StockLengthOption;
import java.util.LinkedHashMap;
import java.util.List;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import app.billing.ui.PaymentsContentKt;
import app.billing.ui.PlanSectionKt;
import app.calculation2.CalculationsListScreenKt;
import app.customers.CustomerRowContent;
import app.customers.CustomerScreensKt;
import app.documents.quotation.DocumentsScreen;
import app.documents.quotation.QuotationCardFlags;
import app.legal2.LoginViewModel2;
import app.legal2.RegisterUiState;
import app.legal2.RegisterViewModel;
import app.lengths.StockLengthScreensKt;
import app.orders.ui.OrderCardScreenKt;
import app.orders.ui.OrderDetailViewModel;
import app.orders.ui.OrderPaymentUiKt;
import app.orders.ui.OrderPaymentViewModel;
import app.orders.ui.OrdersScreensKt;
import app.orders.ui.OrdersViewModel;
import app.orders.ui.PaymentScreensKt;
import app.pricing2.SurchargesScreensKt;
import app.recovery.ForgotPasswordScreenKt;
import app.reports.FinanceScreensKt;
import app.session.SessionManager;
import app.sketch.CellDivisionModel;
import app.support2.SupportScreens;
import app.theme.ThemeHolder;
import app.ui.DashboardRouteKt;
import app.listing.ListRowStyle;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The slot a value lands in depends on the constructor, not on parameter position, so check the
 * matching case in invoke before adding a kind or a constructor.
 */
public final class DispatchLambda implements Function2 {

    // Selects which composable call this instance performs.
    public final int kind;

    /**
     * What this slot holds depends on kind. For example, it is the registration state for kind 0, a UserRole
     * for kind 2 and a modifier for kind 20.
     */
    public final Object first;

    /**
     * Also typed by kind: for example, the RegisterViewModel for kind 0, a ListRowStyle for kind 6
     * and the SurchargesUiState for kind 19.
     */
    public final Object second;

    /**
     * Also typed by kind: the List of kinds 0 and 6, the LoginViewModel2 of kind 8 and a Function3
     * for kind 9.
     */
    public final Object third;

    /**
     * Holds a callback for most kinds, but a BendingType for kind 19, an OrderDetailViewModel for kind 13
     * and a StockLengthViewModel for kinds 28 and above.
     */
    public final Object fourth;

    /**
     * Most kinds forward this with its low bit set; kind 2 does not forward it. Kind 7 (a library
     * case, in src/lib-halves) sets the low bit after the call to b1.u_2.H instead of before.
     */
    public final int flags;

    // The fifth argument is not stored; this kind always passes 1 as its changed flags.
    public DispatchLambda(UserRole first, Function1 fourth, Modifier second, UserRole third, int changed, int flags) {
        // Kind is fixed at 2, so this constructor only builds the RoleSelector case.
        this.kind = 2;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Each argument goes to the slot of the same name, so the caller must supply the types that
     * invoke casts to for the given kind, or invoke fails with a ClassCastException.
     */
    public DispatchLambda(Object first, Object second, Object third, Object fourth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Same slot mapping as the general constructor, but with function-typed parameters for fourth
     * and third; it suits kinds such as 9, 22 or 24, whose third and fourth slots both hold
     * functions.
     */
    public DispatchLambda(Object first, Object second, Function1 fourth, Function third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Builds kind 0. List is the second parameter but is stored in third; case 0 draws from first
     * and second.
     */
    public DispatchLambda(RegisterUiState first, List third, RegisterViewModel second, Function1 fourth, int flags) {
        this.kind = 0;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Builds kind 6. The list is the first parameter but is stored in third; case 6 draws a row
     * for each of its items.
     */
    public DispatchLambda(List third, ActionGuard first, ListRowStyle second, Function1 fourth, int flags) {
        this.kind = 6;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.flags = flags;
    }

    public DispatchLambda(SurchargesUiState second, SurchargeEditViewModel third, BendingType fourth, String first, int flags) {
        // Fixes kind 19; the String is the fourth parameter but lands in first, and invoke passes
        // it last to showBendingOption.
        this.kind = 19;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.flags = flags;
    }

    /**
     * Builds kind 8. The String is kept in first; case 8 does not forward it, only third, second and
     * fourth.
     */
    public DispatchLambda(Function0 second, Function1 fourth, String first, LoginViewModel2 third, int flags) {
        this.kind = 8;
        this.second = second;
        this.fourth = fourth;
        this.first = first;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Any kind without a case below falls to default, which expects a ReadyState in first;
        // every case unboxes changed first, so a null or non-Integer argument throws before
        // anything is drawn.
        switch (this.kind) {
            case 0: {
                // Each cast accepts null, so a null slot passes here, while a value of the wrong
                // type throws a ClassCastException.
                RegisterUiState appName = (RegisterUiState) this.first;
                List complianceUrls = (List) this.third;
                RegisterViewModel work = (RegisterViewModel) this.second;
                Function1 onAction = (Function1) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The registration screen's documents and consent switch.
                ScreenParts.INSTANCE.registrationExtras(appName, work, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 1: {
                TenantSettingsUiState session = (TenantSettingsUiState) this.first;
                TenantSettingsViewModel viewModel = (TenantSettingsViewModel) this.second;
                // Kind 1 needs a LinkedHashMap or a subclass in third; any other Map class fails
                // this cast even though the map is not one of the arguments below.
                LinkedHashMap values = (LinkedHashMap) this.third;
                Function0 onAction = (Function0) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Worked example: stored flags 4 become 4 | 1 = 5 before updateChangedFlags, while
                // flags that already have bit 0 set, such as 5, stay 5.
                TenantSettingsScreens.parametersSection(session, viewModel, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 2: {
                // Only the role in first and the callback in fourth are passed, but second and
                // third must still hold a Modifier and a UserRole, or null, to get past the casts.
                UserRole role = (UserRole) this.first;
                Function1 onAction = (Function1) this.fourth;
                Modifier modifier = (Modifier) this.second;
                UserRole session = (UserRole) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // RoleSelector takes no flags of its own: this.flags is not forwarded.
                TenantSettingsScreens.RoleSelector(role, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            case 3: {
                String name = (String) this.first;
                ActionChoice items = (ActionChoice) this.second;
                Modifier modifier = (Modifier) this.third;
                SketchEditorActions actions = (SketchEditorActions) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // List.of throws NullPointerException on a null element, so kind 3 needs a
                // non-null ActionChoice in second; every invocation builds a new CellDivisionModel
                // holding just that choice and an empty final list.
                BoardComposables.drawDividers(new CellDivisionModel(List.of(items), null, null, null, null, null, List.of()), actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 4: {
                TicketContent ticket = (TicketContent) this.first;
                SupportReplyState replyState = (SupportReplyState) this.second;
                SupportViewModel session = (SupportViewModel) this.third;
                Function0 onAction = (Function0) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Passes all four slots in stored order: ticket, reply state, view model, then
                // callback.
                SupportScreens.TicketScreen(ticket, replyState, session, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 5: {
                CustomerDetail detail = (CustomerDetail) this.first;
                CustomerDetailState state = (CustomerDetailState) this.second;
                CustomerDetailViewModel session = (CustomerDetailViewModel) this.third;
                Function1 onAction = (Function1) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The view model from third becomes the second argument, and null fills the third
                // place ahead of the callback.
                CustomerScreensKt.CustomerDetailContent(detail, session, null, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 6: {
                List items = (List) this.third;
                ActionGuard state = (ActionGuard) this.first;
                ListRowStyle display = (ListRowStyle) this.second;
                Function1 onAction = (Function1) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Builds a new CustomerRowContent for each item and calls it with changed flags 0,
                // so the stored flags never reach the rows; an empty list draws nothing, and a
                // null list throws a NullPointerException when the loop starts.
                for (Object item : items) new CustomerRowContent(state, display, onAction).invoke(item, composer, 0);
                break;
            }
            case 8: {
                Function0 message = (Function0) this.second;
                Function1 scheduleCheck = (Function1) this.fourth;
                String currentUrl = (String) this.first;
                LoginViewModel2 viewModel = (LoginViewModel2) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Arguments are reordered: the Function1 from fourth comes first, then the
                // Function0 from second, then the view model from third, with a trailing 0 after
                // the flags.
                ForgotPasswordScreenKt.ForgotPasswordScreen(scheduleCheck, message, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
                break;
            }
            case 9: {
                DashboardUiState state = (DashboardUiState) this.first;
                DashboardViewModel block = (DashboardViewModel) this.second;
                Function1 newToken = (Function1) this.fourth;
                Function3 isActive = (Function3) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Passes state, view model, the Function1 from fourth and the Function3 from
                // third, then null and a trailing 16 after the flags.
                DashboardRouteKt.DashboardContent(state, block, newToken, isActive, null, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 16);
                break;
            }
            case 10: {
                OrderPaymentsState state = (OrderPaymentsState) this.first;
                PaymentDraft editor = (PaymentDraft) this.second;
                OrderPaymentViewModel priceEditor = (OrderPaymentViewModel) this.third;
                Function0 totals = (Function0) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Only the state from first and the view model from third are passed; second must
                // still be a PaymentDraft and fourth a Function0 for the casts to succeed.
                PaymentScreensKt.showNewPaymentForm(state, priceEditor, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 11: {
                MutableState value = (MutableState) this.first;
                OrderDetail detail = (OrderDetail) this.second;
                OrderActionsUiState state = (OrderActionsUiState) this.third;
                OrderDetailViewModel onAction = (OrderDetailViewModel) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The MutableState from first moves to the last data position, after detail,
                // actions state and the view model held in fourth.
                OrderCardScreenKt.MarkupBlock(detail, state, onAction, value, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 12: {
                OrderDetail detail = (OrderDetail) this.first;
                CurrencyMeta totals = (CurrencyMeta) this.second;
                PaymentTotals currency = (PaymentTotals) this.third;
                Function0 onAction = (Function0) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // OrderPaymentSection receives only the OrderDetail; second and third must still
                // cast to CurrencyMeta and PaymentTotals.
                OrderPaymentUiKt.OrderPaymentSection(detail, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 13: {
                OrderDetail negotiate = (OrderDetail) this.first;
                CurrencyMeta currencyMeta = (CurrencyMeta) this.second;
                OrderActionsUiState actionsState = (OrderActionsUiState) this.third;
                OrderDetailViewModel dialogState = (OrderDetailViewModel) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Each invocation hands NegotiatedBlock a fresh MutableState holding false,
                // compared by structural equality, rather than a state kept in this object.
                OrderCardScreenKt.NegotiatedBlock(negotiate, currencyMeta, actionsState, dialogState, SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy()), composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 14: {
                SessionManager state = (SessionManager) this.first;
                ThemeHolder data = (ThemeHolder) this.second;
                Function1 showSnackbar = (Function1) this.fourth;
                Function0 logout = (Function0) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // AppShell takes the session and the theme holder plus a trailing 0; third and
                // fourth must still cast to Function0 and Function1.
                MainScreenKt.AppShell(state, data, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
                break;
            }
            case 15: {
                BillingUiState claimState = (BillingUiState) this.first;
                BillingBlocks billingState = (BillingBlocks) this.second;
                // Kind 15 keeps its refresh callback in third, while fourth holds a Modifier
                // rather than a callback.
                Function0 onRefresh = (Function0) this.third;
                Modifier onSubmit = (Modifier) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The fourth slot (a modifier) is not forwarded.
                PlanSectionKt.ClaimSection(claimState, billingState, onRefresh, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 16: {
                BillingUiState summary = (BillingUiState) this.first;
                BillingBlocks snackbar = (BillingBlocks) this.second;
                Function0 onRefresh = (Function0) this.third;
                Function0 onOpenPlans = (Function0) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Same layout as kind 15, except that fourth is a Function0; only first and second
                // reach PlanFeatures.
                PlanSectionKt.PlanFeatures(summary, snackbar, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 17: {
                BillingUiState summary = (BillingUiState) this.first;
                BillingBlocks viewModel = (BillingBlocks) this.second;
                Function1 showSnackbar = (Function1) this.third;
                Function1 scope = (Function1) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // All four slots are passed in order, with Function1 callbacks in both third and
                // fourth.
                PaymentsContentKt.paymentScreen(summary, viewModel, showSnackbar, scope, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 18: {
                DocumentItem onSuccess = (DocumentItem) this.first;
                CurrencyMeta entry = (CurrencyMeta) this.second;
                DocumentsScreen state = (DocumentsScreen) this.third;
                QuotationCardFlags auditEvent = (QuotationCardFlags) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Passes the four slots in order; here fourth holds QuotationCardFlags, not a
                // callback.
                CommercialOfferScreensKt.QuotationCard(onSuccess, entry, state, auditEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 19: {
                SurchargesUiState state = (SurchargesUiState) this.second;
                SurchargeEditViewModel churchType = (SurchargeEditViewModel) this.third;
                BendingType onAction = (BendingType) this.fourth;
                String onType = (String) this.first;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The view model goes second and the BendingType third, and the String kept in
                // first is passed after them.
                SurchargesScreensKt.showBendingOption(state, churchType, onAction, onType, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 22: {
                CalcWizardUiState state = (CalcWizardUiState) this.first;
                MaterialsCatalog categories = (MaterialsCatalog) this.second;
                Function1 onGlazingChange = (Function1) this.fourth;
                Function1 onProfileChange = (Function1) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The Function1 from fourth is ProfileSection's third argument and the one from
                // third is its fourth, so swapping them at construction swaps the glazing and
                // profile handlers.
                CalculationScreens.INSTANCE.ProfileSection(state, categories, onGlazingChange, onProfileChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 23: {
                CalcWizardUiState state = (CalcWizardUiState) this.first;
                CalculationWizardViewModel session = (CalculationWizardViewModel) this.second;
                ProductConfiguratorViewModel configurator = (ProductConfiguratorViewModel) this.third;
                SketchEditorUiState sketchState = (SketchEditorUiState) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // PositionPanel gets only the wizard state and its view model; third and fourth
                // must still cast to ProductConfiguratorViewModel and SketchEditorUiState.
                CalculationScreens.INSTANCE.PositionPanel(state, session, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 24: {
                CalculationsListUiState currencyMeta = (CalculationsListUiState) this.first;
                CurrencyMeta dismissError = (CurrencyMeta) this.second;
                Function1 onRetry = (Function1) this.fourth;
                Function0 onDismissError = (Function0) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // ColumnScopeInstance.INSTANCE is passed as the column scope, and the Function1
                // from fourth comes before the Function0 from third.
                CalculationsListScreenKt.CalculationsList(ColumnScopeInstance.INSTANCE, currencyMeta, dismissError, onRetry, onDismissError, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 25: {
                OrdersViewModel session = (OrdersViewModel) this.first;
                CurrencyMeta appearance = (CurrencyMeta) this.second;
                Function1 block = (Function1) this.fourth;
                Function0 newStatus = (Function0) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The Function1 from fourth comes first, then the view model from first and the
                // Function0 from third, with a trailing 0; second must still cast to CurrencyMeta.
                OrdersScreensKt.OrdersScreen(block, session, newStatus, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
                break;
            }
            case 26: {
                ReportState state = (ReportState) this.first;
                CurrencyMeta currency = (CurrencyMeta) this.second;
                Function0 onDismissError = (Function0) this.third;
                Function2 onRetry = (Function2) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Here fourth holds a Function2; all four slots are passed in their stored order.
                FinanceScreensKt.ProfitReportContent(state, currency, onDismissError, onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 27: {
                ProductionOrder order = (ProductionOrder) this.first;
                Function1 doc = (Function1) this.fourth;
                Function0 onDismiss = (Function0) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Second is cast to List inline, and it sits between the order and the two
                // callbacks taken from fourth and third.
                OrderScreensKt.OrderTransitionDialog(order, (List) this.second, doc, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 28: {
                StockLengthOption option = (StockLengthOption) this.first;
                StockLengthsUiState state = (StockLengthsUiState) this.second;
                CurrencyMeta currency = (CurrencyMeta) this.third;
                StockLengthViewModel viewModel = (StockLengthViewModel) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Passes option, state, currency and view model in their stored order to
                // StockLengthCard.
                StockLengthScreensKt.StockLengthCard(option, state, currency, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            // Any kind without its own case, including any value above 28 or below 0, runs here,
            // so first must hold a ReadyState and fourth a StockLengthViewModel.
            default: {
                ReadyState options = (ReadyState) this.first;
                StockLengthsUiState state = (StockLengthsUiState) this.second;
                CurrencyMeta currency = (CurrencyMeta) this.third;
                StockLengthViewModel viewModel = (StockLengthViewModel) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // ShowStockLengthContent receives options, state and view model; third must still
                // cast to CurrencyMeta.
                OrderScreensKt.showStockLengthContent(options, state, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
        }
        // Every path returns Unit.INSTANCE, since Function2 requires an Object result.
        return Unit.INSTANCE;
    }
}
