/*
 * Stores three captured objects and an int of flags. On invoke it forwards them, with the received
 * Composer, to one of thirty target functions chosen by kind, and returns Unit.a. The general
 * constructor takes kind from the caller, while two typed constructors fix it at 1 and 16. The
 * casts in each branch decide what first, second and third must hold for that kind; a mismatch
 * throws ClassCastException when invoke runs, not when the object is built. Every branch passes
 * b1.u_2.H of changedFlags with bit 0 set as its last argument.
 */
package app.orders.ui;

import app.calculation2.CalcWizardUiState;
import app.calculation2.CalculationScreens;
import app.calculation2.CalculationWizardViewModel;
import app.calculation2.MaterialsSheet;
import app.calculation2.RibbonComponentsKt;
import app.components.ReportComposables;
import app.components.ScreenComposables;
import app.components.SharedComposables;
import app.documents.quotation.OrderDocumentsModels;
import app.lengths.ProductionUiState;
import app.lengths.StockLengthViewModel;
import app.lengths.StockLengthsUiState;
import app.mapping.ActionHolder;
import app.navigation3.NavHostState;
import app.navigation3.NavItemSpec;
import app.observers.ObserverKey;
import app.observers.OwnerKey;
import app.orderitems.OrderItemData;
import app.pricing.ContractPriceSource;
import app.selection.SelectorComposables;
import app.summary.PriceSummary;
import app.widgets.WidgetComposables;
import app.widgets.WidgetState;
import app.flow.Composer;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.calculations.data.CalculationListItem;
import com.welnomex.mobile.feature.finance.data.ProfitReportResponse;
import com.welnomex.mobile.feature.orders.data.InternalExpense;
import com.welnomex.mobile.feature.orders.data.OrderDetail;
import com.welnomex.mobile.feature.orders.data.OrderListItem;
import com.welnomex.mobile.feature.orders.data.OrderPaymentEntry;
import com.welnomex.mobile.feature.production.data.CuttableMaterial;
import java.util.List;
import ka.Unit;
import za.Function0;
import za.Function1;
import za.Function2;

/** Restart lambda that re-invokes one of several composables, selected by {@code kind}, with its captured arguments. */
public final class ScreenRestartLambda implements Function2 {
    /**
     * Values 0 to 28 select their own branch; any other value, such as 29 or -1, falls through to
     * the CuttableMaterialRow default.
     */
    public final int kind;
    /**
     * Typed as Object so that one class serves every branch; kinds 9, 17 and 25 expect a List
     * here, kind 8 a Long and kind 24 an Integer.
     */
    public final Object first;
    /**
     * Kinds 13 and 25 pass this value on as a plain Object, so those branches do no type check on
     * it.
     */
    public final Object second;
    /**
     * Must be a Function2 for kind 16 and an InternalExpenseEditor for kinds 2 and 3.
     */
    public final Object third;
    /**
     * Bit 0 is ORed in at each call, so a stored 0 reaches b1.u_2.H as 1 and a stored 3 stays 3.
     */
    public final int changedFlags;

    /**
     * Takes the flags and kind before the three objects; the caller must choose objects whose
     * types match the branch for that kind.
     */
    public ScreenRestartLambda(int changedFlags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 1, storing the documents model in third and the actions in second; branch 1
     * then passes first, third, second, which follows this parameter order.
     */
    public ScreenRestartLambda(OrderDetailViewModel first, OrderDocumentsModels third, OrderCardActions second, int changedFlags) {
        this.kind = 1;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 16, the NavigationScaffold branch, with the Function2 in third.
     */
    public ScreenRestartLambda(NavHostState first, NavItemSpec second, Function2 third, int changedFlags) {
        this.kind = 16;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch reads the second argument through an Integer cast, so null or a non-Integer
        // throws before the target runs; the flags passed on come from changedFlags, not from that
        // argument.
        switch (this.kind) {
            case 0:
                {
                    OrderContent first = (OrderContent) this.first;
                    OrderCardActions second = (OrderCardActions) this.second;
                    OrderCardRights third = (OrderCardRights) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    OrderDetailComposablesKt.OrderContentSection(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 1:
                {
                    OrderDetailViewModel first = (OrderDetailViewModel) this.first;
                    OrderDocumentsModels third = (OrderDocumentsModels) this.third;
                    OrderCardActions second = (OrderCardActions) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // third is passed before second, so OrderDocumentsSection receives the view
                    // model, then the documents model, then the actions.
                    OrderDetailComposablesKt.OrderDocumentsSection(first, third, second, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 2:
                {
                    InternalExpense first = (InternalExpense) this.first;
                    InternalExpensesUiState second = (InternalExpensesUiState) this.second;
                    InternalExpenseEditor third = (InternalExpenseEditor) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Kinds 2 and 3 share the InternalExpensesUiState and InternalExpenseEditor in
                    // second and third; they differ only in first, an InternalExpense for the
                    // footer or a CurrencyMeta for the card.
                    OrderDetailComposablesKt.ExpenseFooter(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 3:
                {
                    CurrencyMeta first = (CurrencyMeta) this.first;
                    InternalExpensesUiState second = (InternalExpensesUiState) this.second;
                    InternalExpenseEditor third = (InternalExpenseEditor) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    OrderDetailComposablesKt.InternalExpensesCard(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 4:
                {
                    // Kinds 4 and 6 both hold an OrderActionsUiState in second; kind 4 pairs it
                    // with an OrderDetail and an ActionHolder, kind 6 with a CurrencyMeta and a
                    // ContractPriceSource.
                    OrderDetail first = (OrderDetail) this.first;
                    OrderActionsUiState second = (OrderActionsUiState) this.second;
                    ActionHolder third = (ActionHolder) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    OrderDetailComposablesKt.OrderActionsSection(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 5:
                {
                    // Kind 5 keeps its CurrencyMeta in second, while kinds 3 and 6 keep theirs in
                    // first.
                    ServicesSectionState first = (ServicesSectionState) this.first;
                    CurrencyMeta second = (CurrencyMeta) this.second;
                    ServicesHandlers third = (ServicesHandlers) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    OrderDetailComposablesKt.ServicesSection(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 6:
                {
                    CurrencyMeta first = (CurrencyMeta) this.first;
                    OrderActionsUiState second = (OrderActionsUiState) this.second;
                    ContractPriceSource third = (ContractPriceSource) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    OrderDetailComposablesKt.ContractPriceCard(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 7:
                {
                    OrderPaymentEntry first = (OrderPaymentEntry) this.first;
                    List second = (List) this.second;
                    Function1 third = (Function1) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // second is cast to a raw List, so its element types are not checked here.
                    PaymentScreens.PaymentEntryRow(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 8:
                {
                    // Kinds 8 and 24 hold boxed numbers in first and second: two Long amounts
                    // here, and two Integer values for StepRibbon.
                    Long first = (Long) this.first;
                    Long second = (Long) this.second;
                    CurrencyMeta third = (CurrencyMeta) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    PaymentSummaryKt.AmountSummary(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 9:
                {
                    OrderListState second = (OrderListState) this.second;
                    OrderListActions third = (OrderListActions) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = b1.u_2.H(changedFlags | 1);
                    // first is cast inline to List and passed along with the OrderListState and
                    // the OrderListActions.
                    OrderDetailComposablesKt.OrderList((List) this.first, second, third, composer, flags);
                    break;
                }
            case 10:
                {
                    // Kinds 10, 18, 23 and 26 share one shape: an item or summary in first, a
                    // CurrencyMeta in second and a Function0 in third.
                    OrderListItem first = (OrderListItem) this.first;
                    CurrencyMeta second = (CurrencyMeta) this.second;
                    Function0 third = (Function0) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    OrderDetailComposablesKt.OrderListRow(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 11:
                {
                    OrderFilterState first = (OrderFilterState) this.first;
                    String second = (String) this.second;
                    Function1 third = (Function1) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    OrderDetailComposablesKt.OrderFilterField(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 12:
                {
                    n0.g_2 first = (n0.g_2) this.first;
                    r0.d_2 second = (r0.d_2) this.second;
                    Function0 third = (Function0) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The target is p0.l_2.c; this branch supplies only the three captured values,
                    // the composer and the flags, in that order.
                    p0.l_2.c(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 13:
                {
                    p1.d_2 first = (p1.d_2) this.first;
                    m1.d_2 third = (m1.d_2) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = b1.u_2.H(changedFlags | 1);
                    // Instead of a static call, this branch calls d on the captured first object,
                    // passing second uncast, then third, the composer and the flags.
                    first.d(this.second, third, composer, flags);
                    break;
                }
            case 14:
                {
                    WidgetState first = (WidgetState) this.first;
                    Function0 second = (Function0) this.second;
                    s1.p_2 third = (s1.p_2) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    WidgetComposables.Widget(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 15:
                {
                    // Kind 15 expects an s1.p_2 in first, whereas kind 14 keeps one in third.
                    s1.p_2 first = (s1.p_2) this.first;
                    b1.y1_2 second = (b1.y1_2) this.second;
                    m1.d_2 third = (m1.d_2) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    SharedComposables.StateContent(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 16:
                {
                    NavHostState first = (NavHostState) this.first;
                    NavItemSpec second = (NavItemSpec) this.second;
                    Function2 third = (Function2) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = b1.u_2.H(changedFlags | 1);
                    // s1.m_2.b is inserted as a fourth argument between the captured values and
                    // the composer; it is read from a static field, not from this object.
                    ScreenComposables.NavigationScaffold(first, second, third, s1.m_2.b, composer, flags);
                    break;
                }
            case 17:
                {
                    List first = (List) this.first;
                    Integer second = (Integer) this.second;
                    Function1 third = (Function1) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    SelectorComposables.OptionSelector(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 18:
                {
                    PriceSummary first = (PriceSummary) this.first;
                    CurrencyMeta second = (CurrencyMeta) this.second;
                    Function0 third = (Function0) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    SharedComposables.PriceSummaryCard(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 19:
                {
                    // Kinds 13, 15 and 19 each hold an m1.d_2 in third.
                    v0.n_2 first = (v0.n_2) this.first;
                    s1.d_2 second = (s1.d_2) this.second;
                    m1.d_2 third = (m1.d_2) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The target is v0.u0_2.a, on the same class that DataDispatchLambda calls for
                    // its kinds 5 and 6.
                    v0.u0_2.a(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 20:
                {
                    // Kinds 20 and 21 both take an androidx.lifecycle.v_2 in first and a Function1
                    // in third; the key type in second decides between KeyObserverEffect and
                    // OwnerObserverEffect.
                    androidx.lifecycle.v_2 first = (androidx.lifecycle.v_2) this.first;
                    ObserverKey second = (ObserverKey) this.second;
                    Function1 third = (Function1) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    ScreenComposables.KeyObserverEffect(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 21:
                {
                    androidx.lifecycle.v_2 first = (androidx.lifecycle.v_2) this.first;
                    OwnerKey second = (OwnerKey) this.second;
                    Function1 third = (Function1) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    ScreenComposables.OwnerObserverEffect(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 22:
                {
                    // Kind 22 needs the wizard state in first and its view model in second;
                    // swapping them makes these casts throw.
                    CalcWizardUiState first = (CalcWizardUiState) this.first;
                    CalculationWizardViewModel second = (CalculationWizardViewModel) this.second;
                    Function0 third = (Function0) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    CalculationScreens.WizardContent(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 23:
                {
                    CalculationListItem first = (CalculationListItem) this.first;
                    CurrencyMeta second = (CurrencyMeta) this.second;
                    Function0 third = (Function0) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    CalculationScreens.CalculationRow(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 24:
                {
                    Integer first = (Integer) this.first;
                    Integer second = (Integer) this.second;
                    String third = (String) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The two Integer values and the String go to StepRibbon in their stored
                    // order.
                    RibbonComponentsKt.StepRibbon(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 25:
                {
                    List first = (List) this.first;
                    Function1 third = (Function1) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int flags = b1.u_2.H(changedFlags | 1);
                    // second goes to MaterialsList uncast, so any object is accepted in it; first
                    // must be a List and third a Function1.
                    MaterialsSheet.MaterialsList(first, this.second, third, composer, flags);
                    break;
                }
            case 26:
                {
                    OrderItemData first = (OrderItemData) this.first;
                    CurrencyMeta second = (CurrencyMeta) this.second;
                    Function0 third = (Function0) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    ReportComposables.OrderItemRow(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 27:
                {
                    // Only this branch and kind 16 need a Function2 in third.
                    ProfitReportResponse first = (ProfitReportResponse) this.first;
                    CurrencyMeta second = (CurrencyMeta) this.second;
                    Function2 third = (Function2) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    ReportComposables.ProfitReportCard(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            case 28:
                {
                    // Kind 28 is the only branch with a Function1 in second and a Function0 in
                    // third.
                    StockLengthsUiState first = (StockLengthsUiState) this.first;
                    Function1 second = (Function1) this.second;
                    Function0 third = (Function0) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    SharedComposables.StockLengthsPanel(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
            default:
                {
                    // Reached for kind 29 and any other value outside 0 to 28.
                    CuttableMaterial first = (CuttableMaterial) this.first;
                    ProductionUiState second = (ProductionUiState) this.second;
                    StockLengthViewModel third = (StockLengthViewModel) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    ReportComposables.CuttableMaterialRow(first, second, third, composer, b1.u_2.H(changedFlags | 1));
                    break;
                }
        }
        // Every branch breaks to here, so the result is Unit.a whichever kind ran.
        return Unit.a;
    }
}
