/*
 * Re-invokes one of two composables that take an ApiClient and a refresh callback. Index 0 draws
 * the create-offer button, and any other index draws the markups content from the pricing screens.
 * Each call passes Updater.updateChangedFlags(1) and ignores the incoming int.
 */
package app.documents.quotation;

import app.flow.Composer;
import app.flow.Updater;
import app.order.ApiClient;
import app.pricing2.PricingScreensKt;
import ka.Unit;
import za.Function0;
import za.Function2;

/** Recomposes the create-offer button or the markups content. */
public final class OrderStepAction implements Function2 {
    public final ApiClient $client;
    /**
     * The callback is handed on unchanged to whichever composable runs. This class never invokes
     * it itself.
     */
    public final Function0 $onRefreshRequested;
    public final int index;

    public OrderStepAction(ApiClient apiClient, Function0 function0, int i, int i2) {
        this.index = i2;
        this.$client = apiClient;
        this.$onRefreshRequested = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
            case 0:
                int updateChangedFlags = Updater.updateChangedFlags(1);
                ApiClient apiClient = this.$client;
                Function0<Unit> function0 = this.$onRefreshRequested;
                CommercialOfferScreensKt.CreateOfferButton(apiClient, function0, composer, updateChangedFlags);
                break;
            // This branch crosses into the pricing package: every index other than 0 reaches
            // PricingScreensKt.MarkupsContent.
            default:
                int updateChangedFlags2 = Updater.updateChangedFlags(1);
                ApiClient apiClient2 = this.$client;
                Function0<Unit> function02 = this.$onRefreshRequested;
                PricingScreensKt.MarkupsContent(apiClient2, function02, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
