package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.sketch.BoardComposables;
import app.sketch.ConstructorEditorActions;
import app.sketch.OrderPanels;
import app.sketch.SketchEditorActions;
import app.ui.AppUtils;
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
import app.order.ui.CatalogScreens;
import app.lengths.StockLengthViewModel;
import app.selrevio.ExtrasHeader;
import app.selrevio.ExtrasSheetContent;
import app.selrevio.SystemPickerKt;
import app.sliding.ProfileSheetRow;
import app.placeholder.PlaceholderComposables;
import app.placeholder.data.PlaceholderModel;
import app.support.SupportScreensKt;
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
/* WrappedCall's kinds 4, 5 and 6 (the placeholder label, the board's action row and edit toolbar), moved out unchanged so the rest builds; tools/left-out.txt names what each needs */
final class WrappedCallRest implements Function2 {
    /**
     * kind picks the branch in invoke, and target must have the type that branch casts it to. A
     * mismatch fails with ClassCastException only when the lambda runs.
     */
    public final int kind;
    public final Object target;
    /**
     * For kinds 2 and 3 this is a global item index, not a flag mask. For kind 1 it is handed to
     * MembersFooter as a plain argument.
     */
    public final int changedBits;

    /**
     * This overload always builds kind 1 and does not read its third argument.
     */
    WrappedCallRest(TeamUiState target, int changedBits, int unused) {
        this.kind = 1;
        this.target = target;
        this.changedBits = changedBits;
    }

    WrappedCallRest(Object target, int changedBits, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 4: {
                PlaceholderComposables.PlaceholderLabel((PlaceholderModel) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                BoardComposables.renderActionRow((SketchEditorActions) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                OrderPanels.EditToolbar((ConstructorEditorActions) target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
