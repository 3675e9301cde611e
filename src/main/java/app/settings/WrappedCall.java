/*
 * Holds one target object, a changed mask and a kind, and on invoke casts the target to the type
 * the chosen composable needs before calling it with the given composer. Most kinds pass
 * updateChangedFlags(changedBits | 1), while kind 1 passes changedBits as data instead. The
 * target's type is checked only by these casts, so a target that does not fit its kind fails with
 * ClassCastException when Compose invokes the lambda, not at construction.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.sketch.BoardComposables;
import app.sketch.ConstructorEditorActions;
import app.sketch.SketchEditorActions;
import app.ui3.Dialogs;
import app.calculation.ContentState;
import app.orders.ui.InternalExpensesUiState;
import app.orders.ui.OrderDetailComposablesKt;
import app.documents.quotation.CommercialOfferScreensKt;
import app.documents.quotation.OrderDetailViewModel;
import app.documents.quotation.OrderDocumentsModels;
import app.formula.OrderComposables;
import app.formula.OrderScreensKt;
import app.pricing2.PricingScreensKt;
import app.lengths.StockLengthViewModel;
import app.selrevio.ExtrasHeader;
import app.selrevio.ExtrasSheetContent;
import app.selrevio.SystemPickerKt;
import app.sliding.ProfileSheetRow;
import com.welnomex.mobile.feature.billing.data.PaymentWallet;
import com.welnomex.mobile.feature.documents.data.DocumentItem;
import com.welnomex.mobile.feature.inventory.data.Remnant;
import com.welnomex.mobile.feature.inventory.data.StockMovement;
import com.welnomex.mobile.feature.orders.data.CuttingSuggestion;
import com.welnomex.mobile.feature.orders.data.OrderListItem;
import com.welnomex.mobile.feature.orders.data.OrderMoneyQuote;
import com.welnomex.mobile.feature.orders.data.OrderStatusHistoryItem;
import com.welnomex.mobile.feature.orders.data.RemnantSummaryResponse;
import com.welnomex.mobile.feature.pricing.data.LanviTixMarkup;
import com.welnomex.mobile.feature.production.data.StockLengthSuggestionResponse;
import com.welnomex.mobile.feature.settings.data.TeamMember;
import com.welnomex.mobile.feature.support.data.SupportAttachmentView;
import com.welnomex.mobile.feature.support.data.SupportMessageView;
import java.util.List;

// Restart lambdas of several composables; kind selects which one is re-invoked.
public final class WrappedCall implements Function2 {
    public final int kind;
    /**
     * Target is typed Object so one class can carry a team member, a ui state, a list, a boxed
     * Integer or a view model; its real type must agree with kind.
     */
    public final Object target;
    public final int changedBits;

    /**
     * This overload ignores its third int and fixes kind 1, so a TeamUiState passed through it
     * always reaches MembersFooter.
     */
    public WrappedCall(TeamUiState target, int changedBits, int unused) {
        this.kind = 1;
        this.target = target;
        this.changedBits = changedBits;
    }

    /**
     * The general form takes kind as given and does not check that target suits the case that kind
     * selects.
     */
    public WrappedCall(Object target, int changedBits, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Cases appear out of numeric order, but the switch matches by value, so their order here
        // does not matter.
        switch (kind) {
            case 0: {
                // Or-ing in 1 sets the lowest bit of the mask, which forces the restarted call;
                // with changedBits 2 the member card gets updateChangedFlags(3).
                TenantSettingsScreens.memberCard((TeamMember) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                // Here changedBits goes to MembersFooter as its own argument and the changed mask
                // is the constant updateChangedFlags(1), so for this kind the stored int is data
                // rather than flags.
                TeamScreenKt.MembersFooter((TeamUiState) target, changedBits, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 10: {
                // Kinds 10 to 15 all restart order detail composables, each with its own target
                // type: internal expenses state, remnant summary, cutting suggestion, status
                // history item, order list item and money quote.
                OrderDetailComposablesKt.ShowMessages((InternalExpensesUiState) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                OrderDetailComposablesKt.RemnantSummary((RemnantSummaryResponse) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                OrderDetailComposablesKt.CuttingSuggestionSection((CuttingSuggestion) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                OrderDetailComposablesKt.StatusHistoryRow((OrderStatusHistoryItem) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                OrderDetailComposablesKt.OrderItemStatus((OrderListItem) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                OrderDetailComposablesKt.QuoteDetails((OrderMoneyQuote) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                // Kind 16 carries a Function2 as its target and hands it to DialogFooter.
                Dialogs.DialogFooter((Function2) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                app.billing.ui.BillingScreensKt.PaymentWalletItem((PaymentWallet) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                PricingScreensKt.MarkupItem((LanviTixMarkup) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                // Kinds 7 and 8 both target support views, a message for 7 and an attachment for
                // 8, though their cases sit far apart.
                app.support2.SupportScreens.SupportMessageCard((SupportMessageView) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                app.lengths.StockLengthScreensKt.renderStockLengthSuggestion((StockLengthSuggestionResponse) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 24: {
                // The target must be a boxed Integer; an int passed to the Object constructor is
                // autoboxed, so kind 24 can be built from a plain int.
                ExtrasHeader.INSTANCE.drawValueBadge((Integer) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                // Kinds 24 and 25 call through the INSTANCE singletons of ExtrasHeader and
                // ExtrasSheetContent rather than through static functions.
                ExtrasSheetContent.INSTANCE.drawWarning((ProfileSheetRow) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 26: {
                // The list is passed to showEmptyState as a raw List, so its element type is not
                // tested here.
                SystemPickerKt.showEmptyState((List) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                app.remnants.InventoryScreensKt.RemnantItem((Remnant) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                CommercialOfferScreensKt.RemoveQuotationDialog((OrderDetailViewModel) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                // Kinds 18 to 20 restart quotation screen pieces: 18 takes a view model, while 19
                // and 20 take a document item and a documents model.
                CommercialOfferScreensKt.PdfButton((DocumentItem) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                CommercialOfferScreensKt.DiscountInput((OrderDocumentsModels) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                // Kind 9 reads breakdown, currency and cost note from the ContentState at invoke
                // time, so each restart sees the values the state holds at that moment.
                ContentState cost = (ContentState) target;
                app.ui.OrderCostScreenKt.CostBreakdown(cost.getBreakdown(), cost.getCurrency(), cost.getCostNote(), (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                app.formula.OrderScreensKt.OrderStockLengthsScreen((StockLengthViewModel) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                app.support2.SupportScreens.AttachmentItem((SupportAttachmentView) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Kinds 4 to 6 stand unchanged in WrappedCallRest.java (left out); 2 and 3 were
            // compose-foundation's (src/lib-halves).
            // Every kind outside 0 to 27, negatives included, ends here and needs a StockMovement
            // target.
            default: {
                app.remnants.InventoryScreensKt.MovementRow((StockMovement) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
