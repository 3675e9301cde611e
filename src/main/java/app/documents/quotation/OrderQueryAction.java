/*
 * Re-invokes one of two offer composables over the captured models. Index 0 gives
 * OfferCreationContent, and any other index gives OfferContent. Every branch passes the constant 9
 * through Updater.updateChangedFlags and ignores the incoming int.
 */
package app.documents.quotation;

import app.flow.Composer;
import app.flow.Updater;
import ka.Unit;
import za.Function2;

/** Recomposes the offer creation content or the offer content. */
public final class OrderQueryAction implements Function2 {
    public final int index;
    public final OrderDocumentsModels $models;

    /**
     * The last argument picks the composable. Index 1 and any larger or negative value behave
     * alike.
     */
    public OrderQueryAction(OrderDocumentsModels orderDocumentsModels, int i, int i2) {
        this.index = i2;
        this.$models = orderDocumentsModels;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
            case 0:
                int updateChangedFlags = Updater.updateChangedFlags(9);
                CommercialOfferScreensKt.OfferCreationContent(this.$models, composer, updateChangedFlags);
                break;
            case 1:
                int updateChangedFlags2 = Updater.updateChangedFlags(9);
                CommercialOfferScreensKt.OfferContent(this.$models, composer, updateChangedFlags2);
                break;
            // Same call as case 1, so every index except 0 is interchangeable.
            default:
                int updateChangedFlags3 = Updater.updateChangedFlags(9);
                CommercialOfferScreensKt.OfferContent(this.$models, composer, updateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
