package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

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
public final class DispatchLambda implements Function2 {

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
     * argument.
     */
    public final int flags;

    // The fifth argument is not stored; this kind always passes 1 as its changed flags.
    public DispatchLambda(UserRole first, Function1 fourth, Modifier second, UserRole third, int changed, int flags) {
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
     * The third parameter is stored in fourth and the fourth in third. A Function1 passed third ends
     * up in slot fourth.
     */
    public DispatchLambda(Object first, Object second, Function1 fourth, kotlin.Function third, int flags, int kind) {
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
    public DispatchLambda(String first, List third, String second, Function1 fourth, int flags) {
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
    public DispatchLambda(List third, ActionGuard first, SelectionHolder second, Function1 fourth, int flags) {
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
    public DispatchLambda(Function0 second, Function1 fourth, String first, PasswordRecoveryViewModel third, int flags) {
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
     * Unit.INSTANCE, whatever kind ran.
     */
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0: {
                String appName = (String) this.first;
                List complianceUrls = (List) this.third;
                String work = (String) this.second;
                Function1 onAction = (Function1) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Unlike the other kinds, the flags value and composer come first here, ahead of
                // the content arguments.
                CustomerScreensKt.SelectorRow(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, appName, work, complianceUrls, onAction);
                break;
            }
            case 1: {
                TenantSettingsUiState session = (TenantSettingsUiState) this.first;
                TenantSettingsViewModel viewModel = (TenantSettingsViewModel) this.second;
                LinkedHashMap values = (LinkedHashMap) this.third;
                Function0 onAction = (Function0) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                TenantSettingsScreens.lengthHintSection(session, viewModel, values, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 2: {
                UserRole role = (UserRole) this.first;
                Function1 onAction = (Function1) this.fourth;
                Modifier modifier = (Modifier) this.second;
                UserRole session = (UserRole) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // this.flags goes out as the trailing argument without its low bit set.
                TenantSettingsScreens.CategoryChipRow(role, onAction, modifier, session, composer, RecomposeScopeImplKt.updateChangedFlags(1), this.flags);
                break;
            }
            case 3: {
                String name = (String) this.first;
                ActionChoice items = (ActionChoice) this.second;
                Modifier modifier = (Modifier) this.third;
                SketchEditorActions actions = (SketchEditorActions) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                BoardComposables.drawCard(name, items, modifier, actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 4: {
                TicketContent ticket = (TicketContent) this.first;
                SupportReplyState replyState = (SupportReplyState) this.second;
                SupportViewModel session = (SupportViewModel) this.third;
                Function0 onAction = (Function0) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                CustomerScreensKt.TicketScreen(ticket, replyState, session, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 5: {
                CustomerDetail detail = (CustomerDetail) this.first;
                CustomerDetailState state = (CustomerDetailState) this.second;
                CustomerDetailViewModel session = (CustomerDetailViewModel) this.third;
                Function1 onAction = (Function1) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                CustomerScreensKt.CustomerDetailContent(detail, state, session, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 6: {
                List items = (List) this.third;
                ActionGuard state = (ActionGuard) this.first;
                SelectionHolder display = (SelectionHolder) this.second;
                Function1 onAction = (Function1) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                ComposeHelpers.CustomerList(items, state, display, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 8: {
                Function0 message = (Function0) this.second;
                Function1 scheduleCheck = (Function1) this.fourth;
                String currentUrl = (String) this.first;
                PasswordRecoveryViewModel viewModel = (PasswordRecoveryViewModel) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                RecoveryScreens.PasswordRecoveryScreen(message, scheduleCheck, currentUrl, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 9: {
                DashboardUiState state = (DashboardUiState) this.first;
                DashboardViewModel block = (DashboardViewModel) this.second;
                Function1 newToken = (Function1) this.fourth;
                Function3 isActive = (Function3) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                AppUtils.DashboardContent(state, block, newToken, isActive, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 10: {
                OrderPaymentsState state = (OrderPaymentsState) this.first;
                PaymentDraft editor = (PaymentDraft) this.second;
                OrderPriceEditor priceEditor = (OrderPriceEditor) this.third;
                Function0 totals = (Function0) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                OrderDetailComposablesKt.PaymentSection(state, editor, priceEditor, totals, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 11: {
                Integer value = (Integer) this.first;
                OrderDetail detail = (OrderDetail) this.second;
                OrderActionsUiState state = (OrderActionsUiState) this.third;
                ActionHolder onAction = (ActionHolder) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                OrderDetailComposablesKt.showMarkupResetDialog(value, detail, state, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 12: {
                OrderDetail detail = (OrderDetail) this.first;
                CurrencyMeta totals = (CurrencyMeta) this.second;
                PaymentTotals currency = (PaymentTotals) this.third;
                Function0 onAction = (Function0) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                OrderDetailContent.OrderDetailSection(detail, totals, currency, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 13: {
                NegotiatedConfirm negotiate = (NegotiatedConfirm) this.first;
                CurrencyMeta currencyMeta = (CurrencyMeta) this.second;
                OrderActionsUiState actionsState = (OrderActionsUiState) this.third;
                DialogState dialogState = (DialogState) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                OrderDetailComposablesKt.renderOrderChangedWarning(negotiate, currencyMeta, actionsState, dialogState, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 14: {
                RouteController state = (RouteController) this.first;
                FrameChrome data = (FrameChrome) this.second;
                Function1 showSnackbar = (Function1) this.fourth;
                Function0 logout = (Function0) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                MainScreenKt.MainContent(state, data, showSnackbar, logout, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 15: {
                ClaimState claimState = (ClaimState) this.first;
                BillingBlocks billingState = (BillingBlocks) this.second;
                Function2 onRefresh = (Function2) this.third;
                Modifier onSubmit = (Modifier) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The third slot takes any Function2. That includes another DispatchLambda, since
                // this class implements that interface.
                FileUtilsKt.ClaimSection(claimState, billingState, onRefresh, onSubmit, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 16: {
                BillingUiState summary = (BillingUiState) this.first;
                BillingBlocks snackbar = (BillingBlocks) this.second;
                Function0 onRefresh = (Function0) this.third;
                Function0 onOpenPlans = (Function0) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                StockUiKt.paymentDetailsContent(summary, snackbar, onRefresh, onOpenPlans, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 17: {
                ClaimFormUiState summary = (ClaimFormUiState) this.first;
                PlanDetailsViewModel viewModel = (PlanDetailsViewModel) this.second;
                MessageHost showSnackbar = (MessageHost) this.third;
                lb.a0_2 scope = (lb.a0_2) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                CatalogScreens.showReceiptForm(summary, viewModel, showSnackbar, scope, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 18: {
                DocumentItem onSuccess = (DocumentItem) this.first;
                CurrencyMeta entry = (CurrencyMeta) this.second;
                OrderDocumentsModels state = (OrderDocumentsModels) this.third;
                QuotationCardGates auditEvent = (QuotationCardGates) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                CommercialOfferScreensKt.DocumentRow(onSuccess, entry, state, auditEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 19: {
                SurchargesUiState state = (SurchargesUiState) this.second;
                SurchargeEditViewModel churchType = (SurchargeEditViewModel) this.third;
                BendingType onAction = (BendingType) this.fourth;
                String onType = (String) this.first;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                CatalogScreens.showBendingOption(state, churchType, onAction, onType, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 21: {
                Boolean saveState = (Boolean) this.first;
                androidx.lifecycle.v_2 onState = (androidx.lifecycle.v_2) this.third;
                Function1 content = (Function1) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The second slot is forwarded without a cast, so kind 21 accepts any object
                // there. A null Boolean in first passes the cast.
                FileUtilsKt.bindLifecycleWithKey(saveState, this.second, onState, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 22: {
                CalcWizardUiState state = (CalcWizardUiState) this.first;
                MaterialsCatalog categories = (MaterialsCatalog) this.second;
                Function1 onGlazingChange = (Function1) this.fourth;
                Function1 onProfileChange = (Function1) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                CalculationScreens.ProfileSection(state, categories, onGlazingChange, onProfileChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 23: {
                CalcWizardUiState state = (CalcWizardUiState) this.first;
                CalculationWizardViewModel session = (CalculationWizardViewModel) this.second;
                ProductConfiguratorViewModel configurator = (ProductConfiguratorViewModel) this.third;
                SketchEditorUiState sketchState = (SketchEditorUiState) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                CalculationScreens.CalculationDetails(state, session, configurator, sketchState, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 24: {
                CalculationsListUiState currencyMeta = (CalculationsListUiState) this.first;
                CurrencyMeta dismissError = (CurrencyMeta) this.second;
                Function1 onRetry = (Function1) this.fourth;
                Function0 onDismissError = (Function0) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                CalculationScreens.renderCurrencyMeta(currencyMeta, dismissError, onRetry, onDismissError, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 25: {
                ApiClient session = (ApiClient) this.first;
                CurrencyMeta appearance = (CurrencyMeta) this.second;
                Function1 block = (Function1) this.fourth;
                Function0 newStatus = (Function0) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                CommonUtils.OrdersContent(session, appearance, block, newStatus, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 26: {
                ReportState state = (ReportState) this.first;
                CurrencyMeta currency = (CurrencyMeta) this.second;
                Function0 onDismissError = (Function0) this.third;
                Function2 onRetry = (Function2) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                CommonUtils.ProfitReportContent(state, currency, onDismissError, onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 27: {
                ProductionOrder order = (ProductionOrder) this.first;
                Function1 doc = (Function1) this.fourth;
                Function0 onDismiss = (Function0) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The second slot is cast to List only at the call. A non-list value fails here,
                // not at construction.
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
                CatalogScreens.StockLengthCard(option, state, currency, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            // Every kind other than 0 to 28 lands here. It throws ClassCastException unless first
            // is a ReadyState or null.
            default: {
                ReadyState options = (ReadyState) this.first;
                StockLengthsUiState state = (StockLengthsUiState) this.second;
                CurrencyMeta currency = (CurrencyMeta) this.third;
                StockLengthViewModel viewModel = (StockLengthViewModel) this.fourth;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                OrderComposables.showCuttingOrderContent(options, state, currency, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
