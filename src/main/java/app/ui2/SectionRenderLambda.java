package app.ui2;

import app.billing.model.Pay;
import app.billing.ui.ClaimFormUiState;
import app.billing.ui.PlanDetailsViewModel;
import app.calculation2.CalcWizardUiState;
import app.calculation2.CalculationScreens;
import app.calculation2.CalculationWizardViewModel;
import app.calculation2.CalculationsListUiState;
import app.calculation2.PassportSheetViewModel;
import app.chart.CatalogEditScreen;
import app.customerdetail.CustomerDetailComposables;
import app.customers.CustomerDetailViewModel;
import app.customers.CustomerEditViewModel;
import app.customers.CustomerSuggestViewModel;
import app.customers.EditingState;
import app.customers.NewCustomerComposables;
import app.customers.NewCustomerUiState;
import app.ui.util.AbstractValueDecoder;
import app.documents.quotation.CommercialOfferScreensKt;
import app.documents.quotation.OrderDocumentsModels;
import app.flow.Composer;
import app.flow.Updater;
import app.formula.CommonUtils;
import app.formula.FileUtilsKt;
import app.legal2.CompanyLegalUiState;
import app.mapping.ActionHolder;
import app.mapping.AnnotatedString;
import app.mapping3.ItemRenderer;
import app.order.ui.CatalogScreens;
import app.orders.ui.NewOrderUiState;
import app.orders.ui.OrderDetailComposablesKt;
import app.orders.ui.OrderPaymentsState;
import app.orders.ui.OrderPositionComposablesKt;
import app.orders.ui.OrderPriceEditor;
import app.orders.ui.PaymentDraftViewModel;
import app.pricing2.CustomersRatingUiState;
import app.shared.ComposeHelpers;
import app.transfer.TransferAmount;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.auth.data.CompanyLegalState;
import com.welnomex.mobile.feature.customers.data.CustomerDetail;
import com.welnomex.mobile.feature.customers.data.CustomerListItem;
import com.welnomex.mobile.feature.documents.data.DocumentItem;
import com.welnomex.mobile.feature.orders.data.InternalExpense;
import com.welnomex.mobile.feature.orders.data.OrderDetail;
import com.welnomex.mobile.feature.orders.data.OrderPosition;
import com.welnomex.mobile.feature.orders.data.OrderService;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import java.util.List;
import lambdas.ComposableLambda;
import lang.Unit;
import layout.WeightModifier;
import org.koin.compose.KoinApplicationKt;
import org.koin.compose.scope.KoinScopeKt;
import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;

// Restart block that re-invokes one of several composables, selected by caseIndex.
public final class SectionRenderLambda implements Function2 {
    /**
     * Incoming change bits are kept unforced; every restart call below either ORs in 0x1 or
     * forwards them raw.
     */
    public final int changedFlags;
    public final Object content;
    public final int caseIndex;
    public final Object argument;

    /**
     * Argument o is the composer and o2 the changed bits. Only cases 16 and 17 read o2. Content
     * and argument must have the types the chosen case casts them to, or the cast throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.caseIndex) {
            case 28: {
                // OR-ing 0x1 sets the low bit. In renderItems that bit makes (flags & 0x13) !=
                // 0x12 always true, so the re-run body never skips for unchanged parameters.
                CalculationScreens.PositionContent((CalcWizardUiState)this.content, (CalculationWizardViewModel)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 20: {
                CatalogScreens.showPaymentFields((ClaimFormUiState)this.content, (PlanDetailsViewModel)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 27: {
                ((ItemRenderer)this.content).render(this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 0: {
                // Case 0 is the index renderItems registers, with its annotated string and range
                // list, as its own restart block.
                ListItemsKt.renderItems((AnnotatedString)this.content, (List)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 13: {
                OrderDetailComposablesKt.ServiceDetails((OrderService)this.content, (CurrencyMeta)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 14: {
                OrderDetailComposablesKt.showAmountRow((TransferAmount)this.content, (CurrencyMeta)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 16: {
                // Unlike most cases, this one passes changedFlags unforced, forwards o2 unboxed
                // and returns the callee's result instead of Unit.
                return KoinApplicationKt.f((KoinApplication)this.content, (Function2)this.argument, this.changedFlags, (Composer)o, (int)o2);
            }
            case 10: {
                OrderDetailComposablesKt.PriceEditor((OrderPaymentsState)this.content, (OrderPriceEditor)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 3: {
                ComposeHelpers.CustomerItem((CustomerListItem)this.content, (Function0)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 23: {
                CommercialOfferScreensKt.DiscountField((String)this.content, (Function1)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 15: {
                OrderPositionComposablesKt.renderPositionRow((OrderPosition)this.content, (WeightModifier)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 4: {
                AbstractValueDecoder.confirmExitDialog((Function0)this.content, (Function0)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 25: {
                CommercialOfferScreensKt.DocumentSummary((DocumentItem)this.content, (CurrencyMeta)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 24: {
                CommercialOfferScreensKt.ErrorState((OrderDocumentsModels)this.content, (String)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 19: {
                CatalogScreens.ErrorMessage((ClaimFormUiState)this.content, (Function0)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 17: {
                // Same forwarding shape as case 16: raw flags, unboxed o2 and the callee's return
                // value.
                return KoinScopeKt.a((Scope)this.content, (Function2)this.argument, this.changedFlags, (Composer)o, (int)o2);
            }
            case 1: {
                CustomerDetailComposables.ArchiveConfirmDialog((CustomerDetail)this.content, (CustomerDetailViewModel)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 26: {
                CommonUtils.PeriodPicker((CustomersRatingUiState)this.content, (Function2)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 18: {
                FileUtilsKt.DoorFormSection((Pay)this.content, (Function2)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 9: {
                OrderDetailComposablesKt.drawCustomerForm((NewOrderUiState)this.content, (PaymentDraftViewModel)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 22: {
                CommercialOfferScreensKt.OrderOfferContent((OrderDetail)this.content, (OrderDocumentsModels)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 5: {
                NewCustomerComposables.customerForm((NewCustomerUiState)this.content, (CustomerSuggestViewModel)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 21: {
                CommercialOfferScreensKt.StaleOrderBanner((OrderDocumentsModels)this.content, (Function0)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 12: {
                // The content is cast to a boxed Integer, so whatever is stored here must be an
                // Integer or null.
                OrderDetailComposablesKt.ServiceCountLabel((Integer)this.content, (ActionHolder)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 7: {
                ComposeHelpers.AcknowledgementSection((CompanyLegalUiState)this.content, (Function1)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 6: {
                ((ComposableLambda)this.content).invoke(this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags) | 0x1);
                return Unit.INSTANCE;
            }
            case 2: {
                CatalogEditScreen.ContactFields((EditingState)this.content, (CustomerEditViewModel)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 8: {
                ComposeHelpers.LegalDocumentList((CompanyLegalState)this.content, (Function0)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 11: {
                OrderDetailComposablesKt.ExpenseDetails((InternalExpense)this.content, (CurrencyMeta)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            // Every index from 0 to 28 has its own case, so only an index outside that range lands
            // here and renders OrderOfferSources.
            default: {
                CalculationScreens.OrderOfferSources((CalculationsListUiState)this.content, (PassportSheetViewModel)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The order is content, argument, flags, then case index, as in the call from renderItems.
     */
    public SectionRenderLambda(final Object content, final Object argument, final int changedFlags, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }
}
