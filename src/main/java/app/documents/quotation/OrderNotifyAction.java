/*
 * Re-invokes OfferStatusContent with the models, message and refresh action captured at
 * construction. The stored changed flags are passed with bit 0 set. The two switch branches issue
 * the same call, so every index renders the same content.
 */
package app.documents.quotation;

import app.flow.Composer;
import app.flow.Updater;
import ka.Unit;
import za.Function2;

/** Recomposes the offer status content. */
public final class OrderNotifyAction implements Function2 {
    /**
     * Flags from the creating composition. They are only read, OR-ed with 1, in invoke.
     */
    public final int changed;
    public final String $message;
    public final String $refreshAction;
    public final int index;
    public final OrderDocumentsModels $models;

    /**
     * Argument order is models, message, refresh action, flags, index, so index comes last.
     */
    public OrderNotifyAction(OrderDocumentsModels orderDocumentsModels, String str, String str2, int i, int i2) {
        this.index = i2;
        this.$models = orderDocumentsModels;
        this.$message = str;
        this.$refreshAction = str2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
            case 0:
                // For example, stored flags 0 give updateChangedFlags(1), and stored flags 1 stay
                // 1.
                int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
                OrderDocumentsModels orderDocumentsModels = this.$models;
                String str = this.$message;
                String str2 = this.$refreshAction;
                CommercialOfferScreensKt.OfferStatusContent(orderDocumentsModels, str, str2, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = Updater.updateChangedFlags(this.changed | 1);
                OrderDocumentsModels orderDocumentsModels2 = this.$models;
                String str3 = this.$message;
                String str4 = this.$refreshAction;
                CommercialOfferScreensKt.OfferStatusContent(orderDocumentsModels2, str3, str4, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
