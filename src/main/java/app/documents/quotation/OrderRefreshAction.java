/*
 * Re-invokes PrintPreviewComponents.PrintDialog with the captured event sink and the constant
 * flags 9. Both branches make the same call, so the index makes no difference to what is drawn.
 */
package app.documents.quotation;

import app.flow.Composer;
import app.flow.Updater;
import ka.Unit;
import za.Function2;

/** Recomposes the print dialog. */
public final class OrderRefreshAction implements Function2 {
    public final int index;
    /**
     * Receiver for the dialog's actions. It is passed unchanged to PrintDialog on each invoke.
     */
    public final OrderEventSink $onAction;

    public OrderRefreshAction(OrderEventSink orderEventSink, int i, int i2) {
        this.index = i2;
        this.$onAction = orderEventSink;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
            case 0:
                int updateChangedFlags = Updater.updateChangedFlags(9);
                PrintPreviewComponents.PrintDialog(this.$onAction, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = Updater.updateChangedFlags(9);
                PrintPreviewComponents.PrintDialog(this.$onAction, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
