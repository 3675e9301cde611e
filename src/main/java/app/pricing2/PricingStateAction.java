/*
 * Bundles click handlers that read and write Compose state, with fields reused by both
 * constructors under different meanings. Index 0 toggles a boolean state. When it goes from false
 * to true, it first seeds the from and to text states from the custom range, or else from the
 * period range. The second constructor's path validates production filters, stores the result in a
 * state, and forwards the filters to a callback only when that stored result is null. The field
 * names reflect the first use and do not describe their contents in the second.
 */
package app.pricing2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.lengths.ProductionFilters;
import app.lengths.ProductionUiState;
import com.welnomex.mobile.feature.pricing.data.RatingPeriodRange;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click handlers: toggles the custom rating range editor, retargets a float animation, or
 * validates the production filters before applying them.
 */
public final class PricingStateAction implements Function0 {
    /**
     * Index 0: the from text state. Second constructor: the validation result state.
     */
    public final Object $onDetails;
    /**
     * Index 0: the to text state. Second constructor: the callback that receives the filters.
     */
    public final Object $ordersState;
    /**
     * Index 0: a CustomersRatingUiState. Second constructor: a ProductionUiState.
     */
    public final Object $this_RatingCard;
    /**
     * Index 0: the boolean toggle state, cast to MutableState. Second constructor: the state
     * holding ProductionFilters.
     */
    public final State $status$delegate;
    public final int index;

    /**
     * Arguments are stored as UI state, toggle, from-state, to-state, followed by index.
     */
    public PricingStateAction(Object obj, State state, Object obj2, Object obj3, int i) {
        this.index = i;
        this.$this_RatingCard = obj;
        this.$status$delegate = state;
        this.$onDetails = obj2;
        this.$ordersState = obj3;
    }

    /**
     * Always sets index 2, which the switch handles in its default branch.
     */
    public PricingStateAction(ProductionUiState productionUiState, Function1 function1, MutableState state, MutableState mutableState) {
        this.index = 2;
        this.$this_RatingCard = productionUiState;
        this.$ordersState = function1;
        this.$status$delegate = state;
        this.$onDetails = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                CustomersRatingUiState customersRatingUiState = (CustomersRatingUiState) this.$this_RatingCard;
                MutableState mutableState = (MutableState) this.$status$delegate;
                MutableState mutableState2 = (MutableState) this.$onDetails;
                MutableState mutableState3 = (MutableState) this.$ordersState;
                // Seeds the text states only when the toggle is currently false. When it is true,
                // the typed values are left as they are.
                if (!((Boolean) mutableState.getValue())) {
                    RatingDateRange ratingDateRange = customersRatingUiState.getCustomRange();
                    RatingPeriodRange ratingPeriodRange = customersRatingUiState.getRange();
                    // Fallback order is custom range, then period range, then the empty string.
                    // With no custom range and no period range, both text states become empty.
                    String str2 = ratingDateRange != null ? ratingDateRange.getFrom() : null;
                    if (str2 == null) {
                        str2 = ratingPeriodRange != null ? ratingPeriodRange.getFrom() : null;
                        if (str2 == null) {
                            str2 = "";
                        }
                    }
                    mutableState2.setValue(str2);
                    // The end value follows the same fallback order as the start value.
                    RatingDateRange ratingDateRange2 = customersRatingUiState.getCustomRange();
                    String string = ratingDateRange2 != null ? ratingDateRange2.getTo() : null;
                    if (string == null) {
                        string = ratingPeriodRange != null ? ratingPeriodRange.getTo() : null;
                        if (string == null) {
                            string = "";
                        }
                    }
                    mutableState3.setValue(string);
                }
                // The toggle flips after seeding, so the seeded values are already in place when
                // it becomes true.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue())));
                return Unit.INSTANCE;
            // Index 1 (a float animation retargeted, compose-animation internals) is the library's own.
            default:
                ProductionUiState productionUiState = (ProductionUiState) this.$this_RatingCard;
                Function1 function1 = (Function1) this.$ordersState;
                State state = (State) this.$status$delegate;
                MutableState mutableState4 = (MutableState) this.$onDetails;
                // Validation uses the state's current filters with the currency and the
                // money-display flag from the UI state.
                String validate = ((ProductionFilters) state.getValue()).validate(productionUiState.getCurrency(), productionUiState.getShowsMoney());
                mutableState4.setValue(validate);
                // The result is stored first. The callback runs only when the stored value reads
                // back null, so a non-null result blocks applying the filters.
                if ((String) mutableState4.getValue() == null) {
                    function1.invoke((ProductionFilters) state.getValue());
                }
                return Unit.INSTANCE;
        }
    }
}
