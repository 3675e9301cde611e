/*
 * Re-invokes OfferActionButton with the text, enabled flag, description and models captured at
 * construction. Both branches of invoke make the same call, so the index stored from the last
 * constructor argument does not change what is drawn.
 */
package app.documents.quotation;

import app.flow.Composer;
import app.flow.Updater;
import ka.Unit;
import za.Function2;

/** Recomposes an offer action button. */
public final class OrderFlagAction implements Function2 {
    public final String $description;
    public final boolean $enabled;
    public final int index;
    public final OrderDocumentsModels $models;
    public final String $text;

    /**
     * The last argument becomes index. The flags handed to OfferActionButton come from a constant,
     * not from these arguments.
     */
    public OrderFlagAction(String str, boolean z, String str2, OrderDocumentsModels orderDocumentsModels, int i, int i2) {
        this.index = i2;
        this.$text = str;
        this.$enabled = z;
        this.$description = str2;
        this.$models = orderDocumentsModels;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
            case 0:
                // The flags are the fixed constant 4097 on every call, whatever int the caller
                // passes to invoke.
                int updateChangedFlags = Updater.updateChangedFlags(4097);
                CommercialOfferScreensKt.OfferActionButton(this.$text, this.$enabled, this.$description, this.$models, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = Updater.updateChangedFlags(4097);
                CommercialOfferScreensKt.OfferActionButton(this.$text, this.$enabled, this.$description, this.$models, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
