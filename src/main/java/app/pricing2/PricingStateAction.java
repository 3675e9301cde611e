package app.pricing2;

import app.flow.MutableState;
import app.flow.State;
import app.lengths.ProductionFilters;
import app.lengths.ProductionUiState;
import app.mapping3.ApiService;
import app.mapping3.DeletionScreens;
import app.mapping3.PanelLayouts;
import app.mapping3.SpringDefaults;
import com.welnomex.mobile.feature.pricing.data.RatingPeriodRange;
import ka.Unit;
import za.Function0;
import za.Function1;

/**
 * Click handlers: toggles the custom rating range editor, retargets a float animation, or
 * validates the production filters before applying them.
 */
public final class PricingStateAction implements Function0 {
    public final Object $onDetails;
    public final Object $ordersState;
    public final Object $this_RatingCard;
    public final State $status$delegate;
    public final int index;

    /**
     * Index 0 expects a CustomersRatingUiState and three MutableState values. Index 1 expects a
     * Float, DeletionScreens, a Float and an ApiService. Both take them in the order obj, state,
     * obj2, obj3.
     */
    public PricingStateAction(Object obj, State state, Object obj2, Object obj3, int i) {
        this.index = i;
        this.$this_RatingCard = obj;
        this.$status$delegate = state;
        this.$onDetails = obj2;
        this.$ordersState = obj3;
    }

    /**
     * This constructor fixes index 2. function1 is stored in $ordersState, the filter state in
     * $status$delegate, and the error holder in $onDetails.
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
                // The from/to fields are seeded only when the editor is about to open. The custom
                // range is used first, then the preset range, then "". Closing keeps whatever was
                // typed.
                if (!((Boolean) mutableState.getValue())) {
                    RatingDateRange ratingDateRange = customersRatingUiState.customRange;
                    RatingPeriodRange ratingPeriodRange = customersRatingUiState.range;
                    String str2 = ratingDateRange != null ? ratingDateRange.from : null;
                    if (str2 == null) {
                        str2 = ratingPeriodRange != null ? ratingPeriodRange.getFrom() : null;
                        if (str2 == null) {
                            str2 = "";
                        }
                    }
                    mutableState2.setValue(str2);
                    RatingDateRange ratingDateRange2 = customersRatingUiState.customRange;
                    String string = ratingDateRange2 != null ? ratingDateRange2.to : null;
                    if (string == null) {
                        string = ratingPeriodRange != null ? ratingPeriodRange.getTo() : null;
                        if (string == null) {
                            string = "";
                        }
                    }
                    mutableState3.setValue(string);
                }
                // The flag is flipped after seeding, so the fields already hold values when the
                // editor opens.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue())));
                return Unit.INSTANCE;
            case 1:
                Float f = (Float) this.$this_RatingCard;
                DeletionScreens deletionScreens = (DeletionScreens) this.$status$delegate;
                Float f2 = (Float) this.$onDetails;
                ApiService apiService = (ApiService) this.$ordersState;
                // Float.equals treats NaN as equal to NaN and 0.0f as different from -0.0f.
                // Unchanged bounds leave the running job in place.
                if (!f.equals(deletionScreens.min) || !f2.equals(deletionScreens.max)) {
                    deletionScreens.min = f;
                    deletionScreens.max = f2;
                    // A new job replaces the old one. The flags then mark the result as loading,
                    // not ready, and stale.
                    deletionScreens.job = new PanelLayouts(apiService, SpringDefaults.defaultSpec, f, f2, null);
                    deletionScreens.holder.loading.setValue(Boolean.TRUE);
                    deletionScreens.ready = false;
                    deletionScreens.stale = true;
                }
                return Unit.INSTANCE;
            default:
                ProductionUiState productionUiState = (ProductionUiState) this.$this_RatingCard;
                Function1 function1 = (Function1) this.$ordersState;
                State state = (State) this.$status$delegate;
                MutableState mutableState4 = (MutableState) this.$onDetails;
                // The validation result is stored so the UI can show it. A null result counts as
                // valid.
                String validate = ((ProductionFilters) state.getValue()).validate(productionUiState.currency, productionUiState.showsMoney);
                mutableState4.setValue(validate);
                // The filters are passed on only when no error was recorded.
                if ((String) mutableState4.getValue() == null) {
                    function1.invoke((ProductionFilters) state.getValue());
                }
                return Unit.INSTANCE;
        }
    }
}
