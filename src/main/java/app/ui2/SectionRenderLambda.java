/*
 * Stores the arguments of one composable call together with a case index, and on invoke repeats
 * that call with the supplied composer. The case index picks both the target function and the
 * types that content and argument are cast to, so whoever builds an instance must pair the index
 * with matching values. Every case passes changedFlags with bit 0x1 set through updateChangedFlags
 * and returns Unit. Several cases also build an extra argument on the spot.
 */
package app.ui2;

import app.billing.model.Pay;
import app.billing.ui.ClaimFormUiState;
import app.billing.ui.PlanDetailsViewModel;
import app.calculation2.CalcWizardUiState;
import app.calculation2.CalculationScreens;
import app.calculation2.CalculationWizardViewModel;
import app.calculation2.CalculationsListUiState;
import app.calculation2.PassportSheetViewModel;
import app.customers.CustomerScreensKt;
import app.orders.ui.PaymentScreensKt;
import app.customers.CustomerDetailViewModel;
import app.customers.CustomerEditViewModel;
import app.customers.CustomerSuggestViewModel;
import app.customers.EditingState;
import app.customers.FilterKt;
import app.customers.NewCustomerUiState;
import app.ui.util.AbstractValueDecoder;
import app.documents.quotation.CommercialOfferScreensKt;
import app.documents.quotation.OrderDocumentsModels;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.pricing2.RatingScreensKt;
import app.billing.ui.PaymentStepSectionKt;
import app.legal2.CompanyLegalUiState;
import app.mapping.ActionHolder;
import app.mapping3.ItemRenderer;
import app.order.ui.CatalogScreens;
import app.orders.ui.NewOrderUiState;
import app.orders.ui.OrderDetailComposablesKt;
import app.orders.ui.OrderPaymentsState;
import app.orders.ui.OrderPositionComposablesKt;
import app.orders.ui.OrderPaymentViewModel;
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import app.billing.ui.ClaimFormKt;
import app.calculation2.CalculationsListScreenKt;
import app.documents.quotation.CreationState;
import app.documents.quotation.OrderDocumentsSectionKt;

// Restart block that re-invokes one of several composables, selected by caseIndex.
public final class SectionRenderLambda implements Function2 {
    /**
     * These are the flags from the original call; 0x1 is added on each invoke and the stored value
     * itself never changes.
     */
    public final int changedFlags;
    /**
     * This is the first payload value. For most cases it becomes the first argument of the target
     * call, but case 1 passes it second, case 21 wraps it in rememberDocumentsScreen, and case 24
     * passes only its quotations, as the second argument.
     */
    public final Object content;
    /**
     * Selects the target; values 1 to 5, 7 to 15 and 18 to 28 have their own cases.
     */
    public final int caseIndex;
    /**
     * This is the second payload value, typed per case like content; in case 27 it is passed on
     * without a cast.
     */
    public final Object argument;

    /**
     * Argument o is the composer and o2 the changed bits, which no case reads. Content
     * and argument must have the types the chosen case casts them to, or the cast throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The cases appear in no numeric order. Since each one returns at once, the order has no
        // effect, and an index without a case, including any negative value or one above 28, falls
        // to default.
        switch (this.caseIndex) {
            case 28: {
                CalculationScreens.INSTANCE.PositionPanel((CalcWizardUiState)this.content, (CalculationWizardViewModel)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 20: {
                ClaimFormKt.showPaymentFields((ClaimFormUiState)this.content, (PlanDetailsViewModel)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 27: {
                ((ItemRenderer)this.content).render(this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 13: {
                // Cases 11, 13, 14 and 25 all take a CurrencyMeta as argument.
                OrderDetailComposablesKt.ServiceDetails((OrderService)this.content, (CurrencyMeta)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 14: {
                OrderDetailComposablesKt.showAmountRow((TransferAmount)this.content, (CurrencyMeta)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 10: {
                PaymentScreensKt.showRateSection((OrderPaymentsState)this.content, (OrderPaymentViewModel)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 3: {
                // Here argument is a no-argument callback rather than a view model.
                CustomerScreensKt.CustomerItem((CustomerListItem)this.content, (Function0)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 23: {
                // Here content is a plain String and argument a one-argument callback; cases 7 and
                // 8 also take a one-argument callback.
                CommercialOfferScreensKt.DiscountField((String)this.content, (Function1)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 15: {
                OrderPositionComposablesKt.renderPositionRow((OrderPosition)this.content, (Modifier)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 4: {
                // Both payload values are callbacks, given to the dialog in stored order.
                AbstractValueDecoder.LeaveWithoutSavingDialog((Function0)this.content, (Function0)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 25: {
                CommercialOfferScreensKt.QuotationSummary((DocumentItem)this.content, (CurrencyMeta)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 24: {
                // A new CreationState.Failed is built from argument as a String, with false, on
                // every invoke, and only the quotations read from content are passed on.
                CommercialOfferScreensKt.CreationFailed(new CreationState.Failed((String)this.argument, false), ((OrderDocumentsModels)this.content).getQuotations(), (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 19: {
                CatalogScreens.ErrorMessage((ClaimFormUiState)this.content, (Function0)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                // The order is swapped here: argument, the CustomerDetailViewModel, goes first,
                // and content, the CustomerDetail, goes second.
                CustomerScreensKt.ArchiveButton((CustomerDetailViewModel)this.argument, (CustomerDetail)this.content, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 26: {
                // Here argument must be a two-argument function; the same holds in case 18.
                RatingScreensKt.PeriodPicker((CustomersRatingUiState)this.content, (Function2)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 18: {
                PaymentStepSectionKt.DoorFormSection((Pay)this.content, (Function2)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 9: {
                // A content that is not a NewOrderUiState, or an argument that is not a
                // PaymentDraftViewModel, throws at the cast before drawCustomerForm is reached.
                OrderDetailComposablesKt.drawCustomerForm((NewOrderUiState)this.content, (PaymentDraftViewModel)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 22: {
                // rememberDocumentsScreen is called with the same composer, and 0 as its flags,
                // before the tab itself, so it runs again on every invoke.
                CommercialOfferScreensKt.OrderDocumentsTab((OrderDetail)this.content, OrderDocumentsSectionKt.rememberDocumentsScreen((OrderDocumentsModels)this.argument, (Composer)o, 0), (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 5: {
                FilterKt.searchSection((NewCustomerUiState)this.content, (CustomerSuggestViewModel)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 21: {
                // As in case 22, the documents screen is remembered first with flags 0, but here
                // it is built from content, while argument is the callback.
                CommercialOfferScreensKt.OrderStaleEffect(OrderDocumentsSectionKt.rememberDocumentsScreen((OrderDocumentsModels)this.content, (Composer)o, 0), (Function0)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 12: {
                // Here content is a boxed Integer; a null stored there passes the cast unchanged.
                OrderDetailComposablesKt.ServiceCountLabel((Integer)this.content, (ActionHolder)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 7: {
                ComposeHelpers.AcknowledgementSection((CompanyLegalUiState)this.content, (Function1)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 2: {
                CustomerScreensKt.ContactFields((EditingState)this.content, (CustomerEditViewModel)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 8: {
                ComposeHelpers.LegalDocumentList((CompanyLegalState)this.content, (Function1)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 11: {
                OrderDetailComposablesKt.ExpenseDetails((InternalExpense)this.content, (CurrencyMeta)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            // The app's indexes have their own cases (0, 6, 16 and 17, library restarts, stay out); any other lands
            // here and renders OrderOfferSources.
            default: {
                // Casts content to CalculationsListUiState and argument to PassportSheetViewModel,
                // so only values of those types can reach this branch without throwing.
                CalculationsListScreenKt.calculationsHeaderContent((CalculationsListUiState)this.content, (PassportSheetViewModel)this.argument, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The parameter order is content, argument, changedFlags, caseIndex, which differs from the
     * field order. renderItems, for example, passes its text, list, flags n and case index 0.
     */
    public SectionRenderLambda(final Object content, final Object argument, final int changedFlags, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }
}
