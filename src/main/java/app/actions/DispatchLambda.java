package app.actions;

import api.result.CustomerScreensKt;
import app.billing.model.BillingBlocks;
import app.billing.model.ClaimState;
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
import app.dialogs.DialogState;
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
import app.mapping.ActionHolder;
import app.mapping2.UserRole;
import app.messages.MessageHost;
import app.navigation.RouteController;
import app.navigation3.FrameChrome;
import app.navigation3.MainScreenKt;
import app.order.ActionGuard;
import app.order.ApiClient;
import app.order.ui.CatalogScreens;
import app.orders.ui.OrderActionsUiState;
import app.orders.ui.OrderDetailComposablesKt;
import app.orders.ui.OrderDetailContent;
import app.orders.ui.OrderPaymentsState;
import app.orders.ui.OrderPriceEditor;
import app.orders.ui.PaymentDraft;
import app.orders.ui.PaymentTotals;
import app.pricing.BendingType;
import app.pricing2.SurchargeEditViewModel;
import app.pricing2.SurchargesUiState;
import app.recovery.PasswordRecoveryViewModel;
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
import app.support.RecoveryScreens;
import app.support2.SupportReplyState;
import app.support2.SupportViewModel;
import app.support2.TicketContent;
import app.transfer.NegotiatedConfirm;
import app.ui.AppUtils;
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

/**
 * Each instance performs one composable call, chosen by kind, with up to four stored arguments.
 * The slots are typed Object and cast back in invoke, so the objects given to a constructor must
 * have the types that kind's case casts to. Otherwise invoke throws ClassCastException.
 */
public final class DispatchLambda implements za.p_2 {

    // Selects which composable call this instance performs.
    public final int kind;

    /**
     * What this slot holds depends on kind. For example, it is the app name for kind 0, a UserRole
     * for kind 2 and a modifier for kind 20.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Holds a callback for most kinds, but a BendingType for kind 19, a DialogState for kind 13
     * and a StockLengthViewModel for kinds 28 and above.
     */
    public final Object fourth;

    /**
     * Most kinds forward this with its low bit set. Kind 2 forwards it unchanged as the last
     * argument. Kind 7 sets the low bit after the call to b1.u_2.H instead of before.
     */
    public final int flags;

    // The fifth argument is not stored; this kind always passes 1 as its changed flags.
    public DispatchLambda(UserRole first, za.l_2 fourth, s1.p_2 second, UserRole third, int changed, int flags) {
        this.kind = 2;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Here the caller chooses kind, and the argument order matches the field order, unlike the
     * typed constructors.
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
     * The third parameter is stored in fourth and the fourth in third. A za.l_2 passed third ends
     * up in slot fourth.
     */
    public DispatchLambda(Object first, Object second, za.l_2 fourth, ka.e_2 third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Builds kind 0. List is the second parameter but is stored in third, and case 0 forwards
     * second before third.
     */
    public DispatchLambda(String first, List third, String second, za.l_2 fourth, int flags) {
        this.kind = 0;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Builds kind 6. The list is the first parameter but is stored in third; case 6 still forwards
     * it first.
     */
    public DispatchLambda(List third, ActionGuard first, SelectionHolder second, za.l_2 fourth, int flags) {
        this.kind = 6;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Builds kind 19. The String given last is kept in first and is forwarded last by case 19.
     */
    public DispatchLambda(SurchargesUiState second, SurchargeEditViewModel third, BendingType fourth, String first, int flags) {
        this.kind = 19;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.flags = flags;
    }

    /**
     * Builds kind 8. The String is kept in first, but case 8 forwards it third, after second and
     * fourth.
     */
    public DispatchLambda(za.a_2 second, za.l_2 fourth, String first, PasswordRecoveryViewModel third, int flags) {
        this.kind = 8;
        this.second = second;
        this.fourth = fourth;
        this.first = first;
        this.third = third;
        this.flags = flags;
    }

    /**
     * changed must be a non-null Integer. It is unboxed and discarded, so null throws
     * NullPointerException and any other type throws ClassCastException. The result is always
     * ka.z_2.a, whatever kind ran.
     */
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0: {
                String appName = (String) this.first;
                List complianceUrls = (List) this.third;
                String work = (String) this.second;
                za.l_2 onAction = (za.l_2) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                // Unlike the other kinds, the flags value and composer come first here, ahead of
                // the content arguments.
                CustomerScreensKt.SelectorRow(b1.u_2.H(this.flags | 1), composer, appName, work, complianceUrls, onAction);
                break;
            }
            case 1: {
                TenantSettingsUiState session = (TenantSettingsUiState) this.first;
                TenantSettingsViewModel viewModel = (TenantSettingsViewModel) this.second;
                LinkedHashMap values = (LinkedHashMap) this.third;
                za.a_2 onAction = (za.a_2) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                TenantSettingsScreens.lengthHintSection(session, viewModel, values, onAction, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 2: {
                UserRole role = (UserRole) this.first;
                za.l_2 onAction = (za.l_2) this.fourth;
                s1.p_2 modifier = (s1.p_2) this.second;
                UserRole session = (UserRole) this.third;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                // this.flags goes out as the trailing argument without its low bit set.
                TenantSettingsScreens.CategoryChipRow(role, onAction, modifier, session, composer, b1.u_2.H(1), this.flags);
                break;
            }
            case 3: {
                String name = (String) this.first;
                ActionChoice items = (ActionChoice) this.second;
                s1.p_2 modifier = (s1.p_2) this.third;
                SketchEditorActions actions = (SketchEditorActions) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                BoardComposables.drawCard(name, items, modifier, actions, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 4: {
                TicketContent ticket = (TicketContent) this.first;
                SupportReplyState replyState = (SupportReplyState) this.second;
                SupportViewModel session = (SupportViewModel) this.third;
                za.a_2 onAction = (za.a_2) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                CustomerScreensKt.TicketScreen(ticket, replyState, session, onAction, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 5: {
                CustomerDetail detail = (CustomerDetail) this.first;
                CustomerDetailState state = (CustomerDetailState) this.second;
                CustomerDetailViewModel session = (CustomerDetailViewModel) this.third;
                za.l_2 onAction = (za.l_2) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                CustomerScreensKt.CustomerDetailContent(detail, state, session, onAction, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 6: {
                List items = (List) this.third;
                ActionGuard state = (ActionGuard) this.first;
                SelectionHolder display = (SelectionHolder) this.second;
                za.l_2 onAction = (za.l_2) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                ComposeHelpers.CustomerList(items, state, display, onAction, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 7: {
                ((Integer) changed).intValue();
                ((m1.d_2) this.first).f(this.second, this.third, this.fourth, (b1.n_2) composerObject, b1.u_2.H(this.flags) | 1);
                break;
            }
            case 8: {
                za.a_2 message = (za.a_2) this.second;
                za.l_2 scheduleCheck = (za.l_2) this.fourth;
                String currentUrl = (String) this.first;
                PasswordRecoveryViewModel viewModel = (PasswordRecoveryViewModel) this.third;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                RecoveryScreens.PasswordRecoveryScreen(message, scheduleCheck, currentUrl, viewModel, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 9: {
                DashboardUiState state = (DashboardUiState) this.first;
                DashboardViewModel block = (DashboardViewModel) this.second;
                za.l_2 newToken = (za.l_2) this.fourth;
                za.q isActive = (za.q) this.third;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                AppUtils.DashboardContent(state, block, newToken, isActive, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 10: {
                OrderPaymentsState state = (OrderPaymentsState) this.first;
                PaymentDraft editor = (PaymentDraft) this.second;
                OrderPriceEditor priceEditor = (OrderPriceEditor) this.third;
                za.a_2 totals = (za.a_2) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                OrderDetailComposablesKt.PaymentSection(state, editor, priceEditor, totals, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 11: {
                Integer value = (Integer) this.first;
                OrderDetail detail = (OrderDetail) this.second;
                OrderActionsUiState state = (OrderActionsUiState) this.third;
                ActionHolder onAction = (ActionHolder) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                OrderDetailComposablesKt.showMarkupResetDialog(value, detail, state, onAction, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 12: {
                OrderDetail detail = (OrderDetail) this.first;
                CurrencyMeta totals = (CurrencyMeta) this.second;
                PaymentTotals currency = (PaymentTotals) this.third;
                za.a_2 onAction = (za.a_2) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                OrderDetailContent.OrderDetailSection(detail, totals, currency, onAction, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 13: {
                NegotiatedConfirm negotiate = (NegotiatedConfirm) this.first;
                CurrencyMeta currencyMeta = (CurrencyMeta) this.second;
                OrderActionsUiState actionsState = (OrderActionsUiState) this.third;
                DialogState dialogState = (DialogState) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                OrderDetailComposablesKt.renderOrderChangedWarning(negotiate, currencyMeta, actionsState, dialogState, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 14: {
                RouteController state = (RouteController) this.first;
                FrameChrome data = (FrameChrome) this.second;
                za.l_2 showSnackbar = (za.l_2) this.fourth;
                za.a_2 logout = (za.a_2) this.third;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                MainScreenKt.MainContent(state, data, showSnackbar, logout, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 15: {
                ClaimState claimState = (ClaimState) this.first;
                BillingBlocks billingState = (BillingBlocks) this.second;
                za.p_2 onRefresh = (za.p_2) this.third;
                s1.p_2 onSubmit = (s1.p_2) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                // The third slot takes any za.p_2. That includes another DispatchLambda, since
                // this class implements that interface.
                FileUtilsKt.ClaimSection(claimState, billingState, onRefresh, onSubmit, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 16: {
                BillingUiState summary = (BillingUiState) this.first;
                BillingBlocks snackbar = (BillingBlocks) this.second;
                za.a_2 onRefresh = (za.a_2) this.third;
                za.a_2 onOpenPlans = (za.a_2) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                StockUiKt.paymentDetailsContent(summary, snackbar, onRefresh, onOpenPlans, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 17: {
                ClaimFormUiState summary = (ClaimFormUiState) this.first;
                PlanDetailsViewModel viewModel = (PlanDetailsViewModel) this.second;
                MessageHost showSnackbar = (MessageHost) this.third;
                lb.a0_2 scope = (lb.a0_2) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                CatalogScreens.showReceiptForm(summary, viewModel, showSnackbar, scope, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 18: {
                DocumentItem onSuccess = (DocumentItem) this.first;
                CurrencyMeta entry = (CurrencyMeta) this.second;
                OrderDocumentsModels state = (OrderDocumentsModels) this.third;
                QuotationCardGates auditEvent = (QuotationCardGates) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                CommercialOfferScreensKt.DocumentRow(onSuccess, entry, state, auditEvent, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 19: {
                SurchargesUiState state = (SurchargesUiState) this.second;
                SurchargeEditViewModel churchType = (SurchargeEditViewModel) this.third;
                BendingType onAction = (BendingType) this.fourth;
                String onType = (String) this.first;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                CatalogScreens.showBendingOption(state, churchType, onAction, onType, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 20: {
                s1.p_2 modifier = (s1.p_2) this.first;
                v0.v_2 tabs = (v0.v_2) this.second;
                za.l_2 onTabSelected = (za.l_2) this.fourth;
                m1.d_2 indicator = (m1.d_2) this.third;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                // The third slot must be an m1.d_2, the same type that kind 7 requires in its
                // first slot.
                v0.u0_2.c(modifier, tabs, onTabSelected, indicator, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 21: {
                Boolean saveState = (Boolean) this.first;
                androidx.lifecycle.v_2 onState = (androidx.lifecycle.v_2) this.third;
                za.l_2 content = (za.l_2) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                // The second slot is forwarded without a cast, so kind 21 accepts any object
                // there. A null Boolean in first passes the cast.
                FileUtilsKt.bindLifecycleWithKey(saveState, this.second, onState, content, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 22: {
                CalcWizardUiState state = (CalcWizardUiState) this.first;
                MaterialsCatalog categories = (MaterialsCatalog) this.second;
                za.l_2 onGlazingChange = (za.l_2) this.fourth;
                za.l_2 onProfileChange = (za.l_2) this.third;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                CalculationScreens.ProfileSection(state, categories, onGlazingChange, onProfileChange, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 23: {
                CalcWizardUiState state = (CalcWizardUiState) this.first;
                CalculationWizardViewModel session = (CalculationWizardViewModel) this.second;
                ProductConfiguratorViewModel configurator = (ProductConfiguratorViewModel) this.third;
                SketchEditorUiState sketchState = (SketchEditorUiState) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                CalculationScreens.CalculationDetails(state, session, configurator, sketchState, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 24: {
                CalculationsListUiState currencyMeta = (CalculationsListUiState) this.first;
                CurrencyMeta dismissError = (CurrencyMeta) this.second;
                za.l_2 onRetry = (za.l_2) this.fourth;
                za.a_2 onDismissError = (za.a_2) this.third;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                CalculationScreens.renderCurrencyMeta(currencyMeta, dismissError, onRetry, onDismissError, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 25: {
                ApiClient session = (ApiClient) this.first;
                CurrencyMeta appearance = (CurrencyMeta) this.second;
                za.l_2 block = (za.l_2) this.fourth;
                za.a_2 newStatus = (za.a_2) this.third;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                CommonUtils.OrdersContent(session, appearance, block, newStatus, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 26: {
                ReportState state = (ReportState) this.first;
                CurrencyMeta currency = (CurrencyMeta) this.second;
                za.a_2 onDismissError = (za.a_2) this.third;
                za.p_2 onRetry = (za.p_2) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                CommonUtils.ProfitReportContent(state, currency, onDismissError, onRetry, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 27: {
                ProductionOrder order = (ProductionOrder) this.first;
                za.l_2 doc = (za.l_2) this.fourth;
                za.a_2 onDismiss = (za.a_2) this.third;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                // The second slot is cast to List only at the call. A non-list value fails here,
                // not at construction.
                OrderScreensKt.OrderTransitionDialog(order, (List) this.second, doc, onDismiss, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 28: {
                StockLengthOption option = (StockLengthOption) this.first;
                StockLengthsUiState state = (StockLengthsUiState) this.second;
                CurrencyMeta currency = (CurrencyMeta) this.third;
                StockLengthViewModel viewModel = (StockLengthViewModel) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                CatalogScreens.StockLengthCard(option, state, currency, viewModel, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            // Every kind other than 0 to 28 lands here. It throws ClassCastException unless first
            // is a ReadyState or null.
            default: {
                ReadyState options = (ReadyState) this.first;
                StockLengthsUiState state = (StockLengthsUiState) this.second;
                CurrencyMeta currency = (CurrencyMeta) this.third;
                StockLengthViewModel viewModel = (StockLengthViewModel) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                OrderComposables.showCuttingOrderContent(options, state, currency, viewModel, composer, b1.u_2.H(this.flags | 1));
                break;
            }
        }
        return ka.z_2.a;
    }
}
