/*
 * Re-invokes ComposeUiHelpers.RatingList with the captured ApiClient and RatingPaging, passing the
 * stored changed flags with bit 0 set. All three branches make the same call, so every index draws
 * the same list.
 */
package app.pricing2;

import app.flow.Composer;
import app.flow.Updater;
import app.formula.ComposeUiHelpers;
import app.order.ApiClient;
import com.welnomex.mobile.feature.pricing.data.RatingPaging;
import ka.Unit;
import za.Function2;

/** Recomposes the rating list. */
public final class RatingPagingAction implements Function2 {
    /**
     * Flags from the creating composition, reused on each invoke.
     */
    public final int changed;
    public final ApiClient $client;
    public final RatingPaging $paging;
    public final int index;

    /**
     * Argument order is client, paging, flags, index.
     */
    public RatingPagingAction(ApiClient apiClient, RatingPaging ratingPaging, int i, int i2) {
        this.index = i2;
        this.$client = apiClient;
        this.$paging = ratingPaging;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
            case 0:
                // For example, stored flags 8 become 9 before updateChangedFlags.
                int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
                ApiClient apiClient = this.$client;
                RatingPaging ratingPaging = this.$paging;
                ComposeUiHelpers.RatingList(apiClient, ratingPaging, composer, updateChangedFlags);
                break;
            // Same call as case 0.
            case 1:
                int updateChangedFlags2 = Updater.updateChangedFlags(this.changed | 1);
                ApiClient apiClient2 = this.$client;
                RatingPaging ratingPaging2 = this.$paging;
                ComposeUiHelpers.RatingList(apiClient2, ratingPaging2, composer, updateChangedFlags2);
                break;
            // Same call again, so any index value gives the same result.
            default:
                int updateChangedFlags3 = Updater.updateChangedFlags(this.changed | 1);
                ApiClient apiClient3 = this.$client;
                RatingPaging ratingPaging3 = this.$paging;
                ComposeUiHelpers.RatingList(apiClient3, ratingPaging3, composer, updateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
